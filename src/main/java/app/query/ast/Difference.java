/*
 * Two-operand tree node whose accept dispatches to the visitor's visitDifference method.
 */
package app.query.ast;

public class Difference extends BinaryNode {
    public Difference(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitDifference(this);
    }
}
