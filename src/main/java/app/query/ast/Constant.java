/*
 * Literal tree node that keeps the source text exactly as written, together with a Class naming
 * the value's type.
 */
package app.query.ast;

public class Constant extends Node {

    private final String text;

    /**
     * Unlike text this field is not final, although no setter exists for it.
     */
    private Class<?> type;

    public Constant(String input, Class<?> type) {
        this.text = input;
        this.type = type;
    }


    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitConstant(this);
    }

    public Class<?> getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the raw literal text, so a printed tree shows the constant as it was written.
     */
    @Override
    public String toString() {
        return text;
    }

}
