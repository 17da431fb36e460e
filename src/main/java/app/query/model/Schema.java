package app.query.model;

/**
 * The table a Lookup or SchemaGroup node refers to.
 */
public class Schema {
}
