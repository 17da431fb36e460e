/*
 * One-operand tree node that dispatches to visitGroupNode, not to visitGroup.
 */
package app.query.ast;

public class Group extends UnaryNode {
    public Group(Expr operand) {
        super(operand);
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitGroupNode(this);
    }
}
