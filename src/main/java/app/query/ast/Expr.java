/*
 * Root type of every tree element; its accept method drives double dispatch into Visitor.
 */
package app.query.ast;

public interface Expr {

    <U> U accept(Visitor<U> visitor);
}
