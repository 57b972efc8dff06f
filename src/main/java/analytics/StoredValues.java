/*
 * Reads three values from preferences through PrefsHelper with the shared AppContext, each under
 * its own decoded key. When a key is absent, the two string getters return an empty string and
 * getStoredLong returns -1.
 */
package analytics;

import ObreFen.PrefsHelper;
import meldeZa.AppContext;

public class StoredValues {


    public static String getUid(){
        return PrefsHelper.getByKey(AppContext.getContext(), codec.Decoder.decode(new byte[]{}, ""), "");
    }

    public static long getStoredLong(){
        return PrefsHelper.getByKey(AppContext.getContext(), codec.Decoder.decode(new byte[]{}, ""), -1L);
    }

    public static String getStoredString(){
        return PrefsHelper.getByKey(AppContext.getContext(), codec.Decoder.decode(new byte[]{}, ""), "");
    }
}
