/*
 * Character input that is read one value at a time and reports its current line, column, text and
 * source name.
 */
package app.query;

import java.io.IOException;

public interface TextSource {

    int lineNumber();

    int columnNumber();

    String text();

    int read() throws IOException;

    String sourceName();
}
