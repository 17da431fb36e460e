/*
 * Two-operand tree node whose accept dispatches to the visitor's visitSum method.
 */
package app.query.ast;

public class Sum extends BinaryNode {
    public Sum(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitSum(this);
    }
}
