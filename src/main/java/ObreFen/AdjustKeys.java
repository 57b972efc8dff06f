/*
 * Holds five string constants. Each is built by a StringDecoder.decode call when the class is
 * initialized, and the ObreFen code uses them as lookup keys.
 */
package ObreFen;

import util.StringDecoder;

public class AdjustKeys {

    public static final String KEY_NO_ORGANIC_NETWORK = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_NETWORK = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_ATTRIBUTION_TIME = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_RD_TYPE = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_OAID = StringDecoder.decode(new byte[]{}, "");
}
