/*
 * Tree node built with no arguments whose string value is filled in later through setValue.
 */
package app.query.ast;

public class Placeholder extends Node {

    /**
     * Stays null until setValue is called, and no getter exposes it.
     */
    private String value;

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitPlaceholder(this);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
