/*
 * Abstract base for tree nodes with one operand expression, fixed at construction.
 */
package app.query.ast;

public abstract class UnaryNode extends Node {

    private final Expr operand;

    public UnaryNode(Expr operand) {
        this.operand = operand;
    }

    public Expr getOperand() {
        return operand;
    }
}
