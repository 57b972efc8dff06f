/*
 * Holds the ad-related string constants as static fields, each produced by StringDecoder.decode
 * when the class loads. Because they are computed at class initialization rather than written as
 * literals, they are not compile-time constants and cannot be used as switch case labels.
 */
package ads;

import strings.StringDecoder;

public class AdConstants {


    public final static String IMPRESSION = StringDecoder.decode(new byte[]{}, "");

    public final static String CLICK = StringDecoder.decode(new byte[]{}, "");

    public final static String REWARDED = StringDecoder.decode(new byte[]{}, "");

    public final static String REWARDED_CLICK = StringDecoder.decode(new byte[]{}, "");

    public final static String EMPTY = StringDecoder.decode(new byte[]{}, "");

    public final static String STORE = StringDecoder.decode(new byte[]{}, "");

    public final static String URL = StringDecoder.decode(new byte[]{}, "");

    public final static String BOX = StringDecoder.decode(new byte[]{}, "");

    public final static String APPLUCK = StringDecoder.decode(new byte[]{}, "");
}
