package app.query.ast;

/**
 * Extends Node directly, so code handling UnaryNode generically won't match it.
 */
public class Repetition extends Node {

    private final Expr operand;

    public Repetition(Expr operand) {
        this.operand = operand;
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitRepetition(this);
    }

    public Expr getOperand() {
        return operand;
    }
}
