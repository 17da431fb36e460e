/*
 * Two-operand node, separate from Intersect, that dispatches to the visitor's visitIntersection
 * method.
 */
package app.query.ast;

public class Intersection extends BinaryNode {
    public Intersection(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitIntersection(this);
    }
}
