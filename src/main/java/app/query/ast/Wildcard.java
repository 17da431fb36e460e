/*
 * Leaf tree node with no state that dispatches to visitWildcard.
 */
package app.query.ast;

public class Wildcard extends Node {
    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitWildcard(this);
    }
}
