/*
 * Two-operand tree node whose accept dispatches to the visitor's visitWitness method.
 */
package app.query.ast;

public class Witness extends BinaryNode {
    public Witness(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitWitness(this);
    }
}
