/*
 * Two-operand tree node whose accept dispatches to the visitor's visitComparison method.
 */
package app.query.ast;

public class Comparison extends BinaryNode {
    public Comparison(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitComparison(this);
    }
}
