/*
 * Abstract base for tree nodes with two operand expressions, set once in the constructor and read
 * through getters. Subclasses add only their own accept dispatch.
 */
package app.query.ast;

public abstract class BinaryNode extends Node {

    private final Expr left;

    private final Expr right;

    public BinaryNode(Expr left, Expr right) {
        this.left = left;
        this.right = right;
    }

    public Expr getLeft() {
        return left;
    }

    public Expr getRight() {
        return right;
    }
}
