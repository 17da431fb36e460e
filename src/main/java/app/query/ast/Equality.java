/*
 * Two-operand tree node whose accept dispatches to the visitor's visitEquality method.
 */
package app.query.ast;

public class Equality extends BinaryNode {
    public Equality(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitEquality(this);
    }
}
