/*
 * Tree node that pairs a Schema from the model package with a key expression. Both are fixed at
 * construction, and the node is handed to visitLookup.
 */
package app.query.ast;

import app.query.model.Schema;

public class Lookup extends Node {

    /**
     * The schema is held directly rather than as an Expr, so visitors do not traverse it.
     */
    private final Schema table;

    private final Expr key;

    public Lookup(Schema table, Expr key) {
        this.table = table;
        this.key = key;
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitLookup(this);
    }

    public Expr getKey() {
        return key;
    }

    public Schema getTable() {
        return table;
    }
}
