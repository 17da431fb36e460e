/*
 * Adds typed calls on top of JsonRpcClient: params objects are serialized to JSON by Gson and
 * sent, and each reply is routed through its handler's handle method, which parses it before
 * calling accept. notify passes no listener, so no id is attached and no reply is awaited.
 */
package app.rpc;

import com.google.gson.Gson;

public abstract class RpcCaller extends JsonRpcClient {

    private final Gson mapper = new Gson();

    public RpcCaller(Process process, NotificationListener listener) {
        super(process, listener);
    }

    protected void notify(String method, Object params) {
        send(method, new Param<>(params).toJson(), null);
    }

    protected RequestId requestArray(String method, Object params,
                                     ArrayResponseHandler handler) {
        // handler::handle serves as the ResultListener, so the raw result is parsed only when the
        // reply arrives on the reader thread; params must serialize to a JSON object.
        return send(method, new Param(params).toJson(), handler::handle);
    }

    protected RequestId request(String method, Object params,
                                ResponseHandler handler) {
        return send(method, new Param(params).toJson(), handler::handle);
    }

    class Param<T> {
        final T value;

        Param(T value) {
            this.value = value;
        }

        String toJson() {
            return mapper.toJson(value);
        }
    }
}
