/*
 * One-operand tree node whose accept dispatches to the visitor's visitPossessive method.
 */
package app.query.ast;

public class Possessive extends UnaryNode {
    public Possessive(Expr operand) {
        super(operand);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitPossessive(this);
    }
}
