package app.query.ast;

import java.util.List;

/**
 * Arguments must be Node2, so a Sequence cannot be passed directly.
 */
public class Call extends Node2 {

    private String name;

    private List<Node2> arguments;

    public Call(String name, List<Node2> arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitCall(this);
    }

}
