/*
 * Receives a parsed array of results, as ArrayResponseHandler.handle delivers it.
 */
package app.rpc;

public interface ArrayCallback<T> {
	void accept(T[] object);
}
