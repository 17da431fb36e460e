/*
 * Two-operand tree node whose accept dispatches to the visitor's visitJoin method.
 */
package app.query.ast;

public class Join extends BinaryNode {
    public Join(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitJoin(this);
    }
}
