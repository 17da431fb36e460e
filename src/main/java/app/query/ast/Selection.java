/*
 * Two-operand tree node whose accept dispatches to the visitor's visitSelection method.
 */
package app.query.ast;

public class Selection extends BinaryNode {
    public Selection(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitSelection(this);
    }
}
