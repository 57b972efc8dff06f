/*
 * Holds one string constant, built by a StringDecoder.decode call when the class is initialized.
 */
package ObreFen;

import util.StringDecoder;

public class EventNames {

    public static final String APP_LAUNCH_EVENT = StringDecoder.decode(new byte[]{}, "");
}
