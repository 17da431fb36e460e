/*
 * Double-dispatch interface with one method per tree element. Each element's accept calls exactly
 * its own method, so an implementation must supply all of them to compile. The type parameter U
 * lets one implementation compute any result type, for example strings for printing.
 */
package app.query.ast;

import app.query.model.Quantifier;

/**
 * Adding a new node type means adding a method here, and every implementing class must then be
 * updated.
 */
public interface Visitor<U> {
    U visitConstant(Constant constant);

    U visitComparison(Comparison comparison);

    U visitWildcard(Wildcard wildcard);

    U visitTuple(Tuple tuple);

    U visitEquality(Equality equality);

    U visitDifference(Difference difference);

    U visitUnion(Union union);

    U visitReference(Reference reference);

    U visitSubstitution(Substitution substitution);

    /**
     * Sequence arrives here even though it is an Expr and not a Node.
     */
    U visitSequence(Sequence sequence);

    /**
     * Intersect and Intersection are distinct nodes with distinct methods, and both must be
     * handled.
     */
    U visitIntersect(Intersect intersect);

    U visitPossessive(Possessive possessive);

    U visitRatio(Ratio ratio);

    U visitOptional(Optional optional);

    U visitIntersection(Intersection intersection);

    U visitAlternation(Alternation alternation);

    U visitDivision(Division division);

    U visitCall(Call call);

    U visitMerge(Merge merge);

    U visitLazy(Lazy lazy);

    /**
     * Takes SchemaGroup, not Group; Group goes through visitGroupNode instead.
     */
    U visitGroup(SchemaGroup schemaGroup);

    U visitInversion(Inversion inversion);

    /**
     * Repetition reaches this method but is not a UnaryNode, so shared unary handling does not
     * cover it.
     */
    U visitRepetition(Repetition repetition);

    U visitSelection(Selection selection);

    U visitAtomic(Atomic atomic);

    U visitExclusiveOr(ExclusiveOr exclusiveOr);

    U visitSum(Sum sum);

    U visitPair(Pair pair);

    /**
     * Group.accept calls this method; visitGroup is a different method, for SchemaGroup.
     */
    U visitGroupNode(Group group);

    U visitLookup(Lookup lookup);

    U visitConditional(Conditional conditional);

    /**
     * The parameter is the model package's Quantifier rather than a node from this package.
     */
    U visitQuantifier(Quantifier quantifier);

    U visitJoin(Join join);

    U visitRemainder(Remainder remainder);

    U visitConcatenation(Concatenation concatenation);

    U visitWitness(Witness witness);

    U visitPlaceholder(Placeholder placeholder);

    U visitText(Text text);

    U visitCapture(Capture capture);
}
