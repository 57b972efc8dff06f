package codec;

import java.nio.charset.StandardCharsets;

/** Hidden-string decoder: gives the bytes back as text as they stand; the key is unused and nothing is decoded. */
public final class Decoder {
    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
