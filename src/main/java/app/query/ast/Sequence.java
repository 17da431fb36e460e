package app.query.ast;

import java.util.List;

/**
 * Implements Expr directly, not Node, so it can't be a Call argument.
 */
public class Sequence implements Expr {

    private List<Expr> items;

    /**
     * Keeps the given list itself, so later changes to it show here.
     */
    public Sequence(List<Expr> items) {
        this.items = items;
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitSequence(this);
    }

    public List<Expr> getItems() {
        return items;
    }
}
