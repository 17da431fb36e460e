/*
 * One-operand tree node whose accept dispatches to the visitor's visitCapture method.
 */
package app.query.ast;

public class Capture extends UnaryNode {
    public Capture(Expr operand) {
        super(operand);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitCapture(this);
    }
}
