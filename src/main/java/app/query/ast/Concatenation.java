/*
 * Two-operand tree node whose accept dispatches to the visitor's visitConcatenation method.
 */
package app.query.ast;

public class Concatenation extends BinaryNode {
    public Concatenation(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitConcatenation(this);
    }
}
