/*
 * A node holding a Schema instead of child expressions; accept dispatches to visitGroup, not
 * visitGroupNode.
 */
package app.query.ast;

import app.query.model.Schema;

/**
 * Holds a Schema rather than an expression; dispatches to visitGroup.
 */
public class SchemaGroup extends Node {

    private Schema schema;

    public SchemaGroup(Schema schema) {
        this.schema = schema;
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitGroup(this);
    }

    public Schema getSchema() {
        return schema;
    }
}
