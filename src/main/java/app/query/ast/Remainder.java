/*
 * Two-operand tree node whose accept dispatches to the visitor's visitRemainder method.
 */
package app.query.ast;

public class Remainder extends BinaryNode {
    public Remainder(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitRemainder(this);
    }
}
