package app.rpc;

import e.b.c.e_2;

/**
 * Subclasses implement accept; handle first parses the raw result with arrayType, for example
 * Foo[].class.
 */
public abstract class ArrayResponseHandler<T> implements ArrayCallback<T> {

    private final e_2 mapper = new e_2();
    private Class<T[]> arrayType;

    public ArrayResponseHandler(Class<T[]> arrayType) {
        this.arrayType = arrayType;
    }

    void handle(String json) {
        accept(parse(json));
    }

    T[] parse(String json) {
        return mapper.i(json, arrayType);
    }
}
