/*
 * Lets a caller attach an ErrorListener to an object through a single setter.
 */
package app.query;

public interface Listenable {

    void setListener(ErrorListener delegate);
}
