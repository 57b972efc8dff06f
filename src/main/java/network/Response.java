/*
 * A response's status code and body text, fixed when it is built.
 */
package network;

public class Response {
    public final int code;
    public final String body;

    public Response(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
