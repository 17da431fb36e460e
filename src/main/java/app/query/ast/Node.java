/*
 * Abstract base adding no members to Expr; it gives Call arguments the common type they require.
 */
package app.query.ast;

public abstract class Node implements Expr {

}
