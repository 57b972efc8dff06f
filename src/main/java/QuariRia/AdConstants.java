/*
 * Holds two shared string constants, each built by the decoder when the class loads.
 */
package QuariRia;

public class AdConstants {

    public static final String mediationType = text.StringDecoder.decode(new byte[]{}, "");
    public static final String miscType = text.StringDecoder.decode(new byte[]{}, "");
}
