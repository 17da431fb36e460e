/*
 * Two-operand tree node whose accept dispatches to the visitor's visitMerge method.
 */
package app.query.ast;

public class Merge extends BinaryNode {
    public Merge(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitMerge(this);
    }
}
