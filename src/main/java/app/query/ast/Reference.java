/*
 * One-operand tree node whose accept dispatches to the visitor's visitReference method.
 */
package app.query.ast;

public class Reference extends UnaryNode {
    public Reference(Expr operand) {
        super(operand);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitReference(this);
    }
}
