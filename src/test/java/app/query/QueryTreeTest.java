/*
 * Checks two things about the query AST package. First, each node's accept calls the Visitor
 * method named after the node's class. Second, ParseException builds its message from two position
 * numbers and a source name.
 */
package app.query;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.query.ast.*;
import app.query.model.Schema;

public class QueryTreeTest {
    /**
     * A dynamic proxy implements every Visitor method by returning the called method's name. What
     * accept returns therefore tells which method it dispatched to.
     */
    private final Visitor<String> visitedMethod = (Visitor<String>) Proxy.newProxyInstance(
            Visitor.class.getClassLoader(), new Class<?>[]{Visitor.class}, (proxy, method, args) -> method.getName());

    @Test
    public void eachNodeDispatchesToItsOwnVisitorMethod() {
        Text a = new Text("a"), b = new Text("b");
        // One node of each kind, mostly built from the two Text leaves.
        List<Expr> nodes = Arrays.asList(
                new Alternation(a, b), new Atomic(a), new Call("f", new ArrayList<>()), new Capture(a),
                new Comparison(a, b), new Concatenation(a, b), new Conditional(a, b, a), new Constant("1", Integer.class),
                new Difference(a, b), new Division(a, b), new Equality(a, b), new ExclusiveOr(a, b),
                new Intersect(a, b), new Intersection(a, b), new Inversion(a), new Join(a, b), new Lazy(a),
                new Lookup(new Schema(), a), new Merge(a, b), new Optional(a), new Pair(a, b), new Placeholder(),
                new Possessive(a), new Ratio(a, b), new Reference(a), new Remainder(a, b), new Repetition(a),
                new Selection(a, b), new Sequence(Arrays.asList(a, b)), new Substitution(a, "x", b), new Sum(a, b),
                new Text("t"), new Tuple(a, b), new Union(a, b), new Wildcard(), new Witness(a, b));
        // For example, a Sum node must return "visitSum".
        for (Expr node : nodes)
            assertEquals("visit" + node.getClass().getSimpleName(), node.accept(visitedMethod));
        // The two group nodes are the exceptions the Visitor names.
        assertEquals("visitGroup", new SchemaGroup(new Schema()).accept(visitedMethod));
        assertEquals("visitGroupNode", new Group(a).accept(visitedMethod));
    }

    @Test
    public void parseExceptionMessageShowsPositionAndSource() {
        ParseException full = new ParseException("bad token", 3, 7);
        full.setSource("main");
        // Both position numbers and the source produce "@[3,7] in main" after the text.
        assertEquals("bad token @[3,7] in main", full.getMessage());
        // A second number of -1 leaves only the first in the brackets.
        assertEquals("bad token @[3]", new ParseException("bad token", 3, -1).getMessage());
        // A first number of -1 drops the whole position, even though a second number is given.
        assertEquals("bad token", new ParseException("bad token", -1, 7).getMessage());
    }
}
