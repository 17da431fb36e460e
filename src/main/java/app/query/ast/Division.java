/*
 * Two-operand tree node whose accept dispatches to the visitor's visitDivision method.
 */
package app.query.ast;

public class Division extends BinaryNode {
    public Division(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitDivision(this);
    }
}
