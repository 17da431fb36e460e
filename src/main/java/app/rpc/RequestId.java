/*
 * Wraps the string id that send gave to a request expecting a result.
 */
package app.rpc;

public class RequestId {

    public final String id;

    public RequestId(String id) {
        this.id = id;
    }
}
