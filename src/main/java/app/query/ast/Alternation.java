/*
 * Two-operand tree node whose accept dispatches to the visitor's visitAlternation method.
 */
package app.query.ast;

public class Alternation extends BinaryNode {
    public Alternation(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitAlternation(this);
    }
}
