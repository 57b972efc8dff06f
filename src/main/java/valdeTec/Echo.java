/*
 * Holds the type string for the echo request.
 */
package valdeTec;

public class Echo {
    public static final String c2sEcho = "C2S_echo";
}
