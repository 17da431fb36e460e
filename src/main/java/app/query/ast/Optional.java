/*
 * One-operand tree node whose accept dispatches to the visitor's visitOptional method.
 */
package app.query.ast;

public class Optional extends UnaryNode {
    public Optional(Expr operand) {
        super(operand);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitOptional(this);
    }
}
