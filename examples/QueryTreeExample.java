/*
 * Builds one fixed expression tree in main and renders it to a string by passing this class as the
 * visitor to the root's accept, then prints the result. Each visit method returns the text for one
 * node kind. Only the Constant, Sequence, Lookup and Conditional cases look inside their node. The
 * last three recurse by calling accept with this same visitor on their children. Every other case
 * returns just a bare name, so anything below such a node is never visited.
 */
import app.query.ast.*;
import app.query.model.Quantifier;
import app.query.model.Schema;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Builds a small query tree and walks it with a Visitor that prints each node
 * (README: "The query tree").
 */
public class QueryTreeExample implements Visitor<String> {
    public static void main(String[] args) {
        // The root is a Sequence of three items: a typed Constant, a Conditional whose condition
        // is an Equality of two Text nodes, and a Lookup of a Schema by a Text key. Because
        // visitEquality returns a bare name, the two Text operands never appear in the output.
        Expr tree = new Sequence(Arrays.asList(
                new Constant("42", Integer.class),
                new Conditional(new Equality(new Text("a"), new Text("b")), new Wildcard(), new Placeholder()),
                new Lookup(new Schema(), new Text("id"))));
        System.out.println(tree.accept(new QueryTreeExample()));
    }

    /**
     * Shows the constant's text and the simple name of its Java type, so the first item prints as
     * Constant(42: Integer).
     */
    @Override public String visitConstant(Constant constant) { return "Constant(" + constant.getText() + ": " + constant.getType().getSimpleName() + ")"; }
    @Override public String visitComparison(Comparison comparison) { return "Comparison"; }
    @Override public String visitWildcard(Wildcard wildcard) { return "Wildcard"; }
    @Override public String visitTuple(Tuple tuple) { return "Tuple"; }
    @Override public String visitEquality(Equality equality) { return "Equality"; }
    @Override public String visitDifference(Difference difference) { return "Difference"; }
    @Override public String visitUnion(Union union) { return "Union"; }
    @Override public String visitReference(Reference reference) { return "Reference"; }
    @Override public String visitSubstitution(Substitution substitution) { return "Substitution"; }
    /**
     * Each item is rendered through this visitor and collected into a List, whose toString
     * supplies the brackets and commas, giving text such as Sequence[A, B].
     */
    @Override public String visitSequence(Sequence sequence) { return "Sequence" + sequence.getItems().stream().map(item -> item.accept(this)).collect(Collectors.toList()); }
    @Override public String visitIntersect(Intersect intersect) { return "Intersect"; }
    @Override public String visitPossessive(Possessive possessive) { return "Possessive"; }
    @Override public String visitRatio(Ratio ratio) { return "Ratio"; }
    @Override public String visitOptional(Optional optional) { return "Optional"; }
    @Override public String visitIntersection(Intersection intersection) { return "Intersection"; }
    @Override public String visitAlternation(Alternation alternation) { return "Alternation"; }
    @Override public String visitDivision(Division division) { return "Division"; }
    @Override public String visitCall(Call call) { return "Call"; }
    @Override public String visitMerge(Merge merge) { return "Merge"; }
    @Override public String visitLazy(Lazy lazy) { return "Lazy"; }
    /**
     * Receives SchemaGroup, which dispatches to visitGroup; the Group node has its own case,
     * visitGroupNode.
     */
    @Override public String visitGroup(SchemaGroup schemaGroup) { return "SchemaGroup"; }
    @Override public String visitInversion(Inversion inversion) { return "Inversion"; }
    @Override public String visitRepetition(Repetition repetition) { return "Repetition"; }
    @Override public String visitSelection(Selection selection) { return "Selection"; }
    @Override public String visitAtomic(Atomic atomic) { return "Atomic"; }
    @Override public String visitExclusiveOr(ExclusiveOr exclusiveOr) { return "ExclusiveOr"; }
    @Override public String visitSum(Sum sum) { return "Sum"; }
    @Override public String visitPair(Pair pair) { return "Pair"; }
    @Override public String visitGroupNode(Group group) { return "Group"; }
    /**
     * Prints the table's runtime class name rather than its contents, so a Schema table prints as
     * Schema.
     */
    @Override public String visitLookup(Lookup lookup) { return "Lookup(" + lookup.getTable().getClass().getSimpleName() + ", " + lookup.getKey().accept(this) + ")"; }
    @Override public String visitConditional(Conditional conditional) { return "Conditional(" + conditional.getCondition().accept(this) + " ? " + conditional.getWhenTrue().accept(this) + " : " + conditional.getWhenFalse().accept(this) + ")"; }
    @Override public String visitQuantifier(Quantifier quantifier) { return "Quantifier"; }
    @Override public String visitJoin(Join join) { return "Join"; }
    @Override public String visitRemainder(Remainder remainder) { return "Remainder"; }
    @Override public String visitConcatenation(Concatenation concatenation) { return "Concatenation"; }
    @Override public String visitWitness(Witness witness) { return "Witness"; }
    @Override public String visitPlaceholder(Placeholder placeholder) { return "Placeholder"; }
    @Override public String visitText(Text text) { return "Text"; }
    @Override public String visitCapture(Capture capture) { return "Capture"; }
}
