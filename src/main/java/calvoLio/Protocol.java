/*
 * Holds the string keys and values of a JSON handshake protocol, filled once by a static
 * initializer, and builds the handshake object from them.
 */
package calvoLio;

import decoder.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Protocol {
    public static String libName;
    public static String libVersion;
    public static String headerKey;
    public static String typeKey;
    public static String libVersionKey;

    public static final String HEARTBEAT_KEY;

    // Keys used in the json protocol
    public static final String dictKey;
    public static final String protosKey;

    public static final String versionKey;
    public static final String serverKey;
    public static final String clientKey;
    public static String userKey;
    public static final String codeKey;

    public static final int CODE_OK = 200;
    public static final int CODE_ERROR_500 = 500;
    public static final int CODE_ERROR_501 = 501;


    static {
        typeKey = "type";
        libVersionKey = "version";
        userKey = "user";
        libName = "java-websocket";
        libVersion = "";
        headerKey = "";

        // These assignments run after the literals above, so the decoded values are the ones
        // buildHandshake sees.
        libName = StringDecoder.decode(new byte[] {}, "");
        libVersion = StringDecoder.decode(new byte[] {}, "");

        headerKey = StringDecoder.decode(new byte[] {}, "");
        typeKey = StringDecoder.decode(new byte[] {}, "");
        libVersionKey = StringDecoder.decode(new byte[] {}, "");
        HEARTBEAT_KEY = StringDecoder.decode(new byte[] {}, "");

        dictKey = StringDecoder.decode(new byte[] {}, "");
        protosKey = StringDecoder.decode(new byte[] {}, "");

        versionKey = StringDecoder.decode(new byte[] {}, "");
        serverKey = StringDecoder.decode(new byte[] {}, "");
        clientKey = StringDecoder.decode(new byte[] {}, "");
        userKey = StringDecoder.decode(new byte[] {}, "");
        codeKey = StringDecoder.decode(new byte[] {}, "");
    }

    /**
     * Builds a header object holding libName under typeKey and libVersion under libVersionKey, and
     * places it under headerKey. An empty object is added under userKey. The static fields are
     * read at call time, so reassigning any of the non-final ones changes later handshakes.
     */
    public static JSONObject buildHandshake() throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject header = new JSONObject();
        header.put(typeKey, libName);
        header.put(libVersionKey, libVersion);

        result.put(headerKey, header);
        result.put(userKey, new JSONObject());

        return result;
    }
}
