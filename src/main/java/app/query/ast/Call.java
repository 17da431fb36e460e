package app.query.ast;

import java.util.List;

/**
 * Arguments must be Node, so a Sequence cannot be passed directly.
 */
public class Call extends Node {

    private String name;

    private List<Node> arguments;

    public Call(String name, List<Node> arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public <U> U accept(Visitor<U> visitor) {
        return visitor.visitCall(this);
    }

}
