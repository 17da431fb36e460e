/*
 * Callback that receives a problem message together with the line and column where it arose.
 */
package app.query;

public interface ErrorListener {

    void report(String message, int line, int col);
}
