/*
 * Unchecked parse error that carries an optional line, column and source name, and appends them to
 * its message when they are set.
 */
package app.query;

public class ParseException extends RuntimeException {

    private String source;

    /**
     * A value of -1 means no position is known; getMessage then leaves out the bracketed part.
     */
    private int line = -1;

    private int column = -1;


    public ParseException(String message, int line, int column) {
        super(message);
        this.line = line;
        this.column = column;
    }

    /**
     * Can be called after construction, for example once the thrower knows which input it was
     * reading.
     */
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String getMessage() {

        StringBuilder builder = new StringBuilder(super.getMessage());

        if (line >= 0) {
            builder.append(" @[");
            builder.append(line);
            if (column >= 0) {
                builder.append(',');
                builder.append(column);
            }
            builder.append(']');
        }

        if (source != null) {
            builder.append(" in ");
            builder.append(source);
        }

        return builder.toString();
    }


}
