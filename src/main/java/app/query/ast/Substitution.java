/*
 * Tree node holding two expressions joined by a plain string name, all set in the constructor and
 * handed together to visitSubstitution.
 */
package app.query.ast;

public class Substitution extends Node {

    /**
     * These fields are not final, but no setter changes them after construction.
     */
    private Expr first;

    /**
     * Kept as a raw string, not an Expr, so visitors do not visit it as a child.
     */
    private String name;

    private Expr second;

    public Substitution(Expr first, String name, Expr second) {
        this.first = first;
        this.name = name;
        this.second = second;
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitSubstitution(this);
    }

    public Expr getSecond() {
        return second;
    }

    public Expr getFirst() {
        return first;
    }

    public String getName() {
        return name;
    }
}
