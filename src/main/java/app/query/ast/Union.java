/*
 * Two-operand tree node whose accept dispatches to the visitor's visitUnion method.
 */
package app.query.ast;

public class Union extends BinaryNode {
    public Union(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitUnion(this);
    }
}
