/*
 * Parses a JSON reply with Gson into one object of the class given at construction, then hands it
 * to the subclass's accept.
 */
package app.rpc;

import com.google.gson.Gson;

public abstract class ResponseHandler<T> implements Callback<T> {

    private final Gson mapper = new Gson();
    private Class<T> type;

    public ResponseHandler(Class<T> type) {
        this.type = type;
    }

    void handle(String json) {
        accept(parse(json));
    }

    T parse(String json) {
        return mapper.fromJson(json, type);
    }
}
