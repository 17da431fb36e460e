/*
 * One-operand tree node whose accept dispatches to the visitor's visitAtomic method.
 */
package app.query.ast;

public class Atomic extends UnaryNode {
    public Atomic(Expr operand) {
        super(operand);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitAtomic(this);
    }
}
