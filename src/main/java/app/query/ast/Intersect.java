/*
 * Two-operand node, separate from Intersection, that dispatches to the visitor's visitIntersect
 * method.
 */
package app.query.ast;

public class Intersect extends BinaryNode {
    public Intersect(Expr left, Expr right) {
        super(left, right);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitIntersect(this);
    }
}
