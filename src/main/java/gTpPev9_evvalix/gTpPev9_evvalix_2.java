package gTpPev9_evvalix;

import java.nio.charset.StandardCharsets;

/** Hidden-string decoder: gives the bytes back as text as they stand; the key is unused and nothing is decoded. */
public final class gTpPev9_evvalix_2 {
    public static String ZalsaTra(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
