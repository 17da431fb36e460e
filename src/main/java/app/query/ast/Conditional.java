/*
 * Three-operand tree node holding a condition and two branch expressions, all fixed at
 * construction. Its accept hands the whole node to visitConditional.
 */
package app.query.ast;

public class Conditional extends Node {

    private final Expr condition;

    private final Expr whenTrue;

    private final Expr whenFalse;

    public Conditional(Expr condition, Expr whenTrue, Expr whenFalse) {
        this.condition = condition;
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }

    /**
     * The visitor receives the node itself and reads the condition and branches through the
     * getters. Any order of evaluation is up to the visitor.
     */
    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitConditional(this);
    }

    public Expr getCondition() {
        return condition;
    }

    public Expr getWhenFalse() {
        return whenFalse;
    }

    public Expr getWhenTrue() {
        return whenTrue;
    }
}
