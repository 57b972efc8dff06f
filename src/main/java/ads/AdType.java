/*
 * Holds eleven public string constants. Each one is computed once, when the class initializes, by
 * passing a byte array and a key string to decoder.StringDecoder.decode.
 */
package ads;

public class AdType {
    /**
     * The values are fixed at class load, so any failure inside decode shows up as an
     * initialization error the first time AdType is touched.
     */
    public static final String BANNER = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String NATIVE = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String INTERSTITIAL = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String VIDEO = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String APP_OPEN = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String REQUEST = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String IMPRESSION = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String CLICK = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String REVENUE = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String REWARDED = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String CLOSE = decoder.StringDecoder.decode(new byte[]{}, "");
}
