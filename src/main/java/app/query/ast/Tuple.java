/*
 * Two-operand tree node whose accept dispatches to the visitor's visitTuple method.
 */
package app.query.ast;

public class Tuple extends BinaryNode {
    public Tuple(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitTuple(this);
    }
}
