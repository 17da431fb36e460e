/*
 * Receives one parsed result object, as ResponseHandler.handle delivers it.
 */
package app.rpc;

public interface Callback<T> {
	void accept(T object);
}
