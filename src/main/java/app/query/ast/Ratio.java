/*
 * Two-operand tree node whose accept dispatches to the visitor's visitRatio method.
 */
package app.query.ast;

public class Ratio extends BinaryNode {
    public Ratio(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitRatio(this);
    }
}
