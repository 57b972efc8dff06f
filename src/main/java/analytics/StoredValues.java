package analytics;

public class StoredValues {


    public static String getUid(){
        return Prefs.getByKey(AppContext.getContext(), codec.Decoder.decode(new byte[]{}, ""), "");
    }

    public static long getStoredLong(){
        return Prefs.getByKey(AppContext.getContext(), codec.Decoder.decode(new byte[]{}, ""), -1L);
    }

    public static String getStoredString(){
        return Prefs.getByKey(AppContext.getContext(), codec.Decoder.decode(new byte[]{}, ""), "");
    }
}
