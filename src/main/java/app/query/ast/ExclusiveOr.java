/*
 * Two-operand tree node whose accept dispatches to the visitor's visitExclusiveOr method.
 */
package app.query.ast;

public class ExclusiveOr extends BinaryNode {
    public ExclusiveOr(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitExclusiveOr(this);
    }
}
