package app.rpc;

import e.b.c.e_2;

/**
 * Subclasses implement accept; handle first parses the raw result string with type.
 */
public abstract class ResponseHandler<T> implements Callback<T> {

    private final e_2 mapper = new e_2();
    private Class<T> type;

    public ResponseHandler(Class<T> type) {
        this.type = type;
    }

    void handle(String json) {
        accept(parse(json));
    }

    T parse(String json) {
        return mapper.i(json, type);
    }
}
