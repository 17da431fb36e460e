/*
 * Two-operand tree node whose accept dispatches to the visitor's visitPair method.
 */
package app.query.ast;

public class Pair extends BinaryNode {
    public Pair(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitPair(this);
    }
}
