package app.query.model;

/**
 * A repetition count in the model, visited through Visitor.visitQuantifier.
 */
public class Quantifier {
}
