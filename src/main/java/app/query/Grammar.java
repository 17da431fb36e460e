/*
 * Combines character input that tracks its position with the ability to accept an ErrorListener,
 * so one object can both be read and report problems.
 */
package app.query;

public interface Grammar extends TextSource, Listenable {
}
