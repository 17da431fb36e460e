/*
 * One-operand tree node whose accept dispatches to the visitor's visitInversion method.
 */
package app.query.ast;

public class Inversion extends UnaryNode {
    public Inversion(Expr operand) {
        super(operand);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitInversion(this);
    }
}
