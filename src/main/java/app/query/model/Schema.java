package app.query.model;

/**
 * The table a Lookup or Group2 node refers to.
 */
public class Schema {
}
