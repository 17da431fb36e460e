/*
 * One-operand tree node whose accept dispatches to the visitor's visitLazy method.
 */
package app.query.ast;

public class Lazy extends UnaryNode {
    public Lazy(Expr operand) {
        super(operand);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitLazy(this);
    }
}
