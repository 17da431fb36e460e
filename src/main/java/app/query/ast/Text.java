/*
 * Leaf node holding an immutable string, handed to visitText; unlike Constant it carries no type.
 */
package app.query.ast;

public class Text extends Node {

    private final String text;

    public Text(String text) {
        this.text = text;
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitText(this);
    }

    public String getText() {
        return text;
    }
}
