/*
 * Turns a JSON array reply into T[] with Gson, using the array class given at construction, then
 * passes the result to accept, which subclasses implement.
 */
package app.rpc;

import com.google.gson.Gson;

public abstract class ArrayResponseHandler<T> implements ArrayCallback<T> {

    private final Gson mapper = new Gson();
    private Class<T[]> arrayType;

    public ArrayResponseHandler(Class<T[]> arrayType) {
        this.arrayType = arrayType;
    }

    void handle(String json) {
        accept(parse(json));
    }

    T[] parse(String json) {
        return mapper.fromJson(json, arrayType);
    }
}
