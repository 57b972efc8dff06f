/*
 * Turns a string into gzip output held in a string, and back again, using a named charset between
 * bytes and text. Null or empty input is returned unchanged, without compressing.
 */
package utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    public static String compress(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        // getBytes() without an argument uses the platform default charset, unlike the named
        // charset used elsewhere here.
        gzip.write(str.getBytes());
        // close() writes the gzip trailer, so it must come before reading out or the data is cut
        // short.
        gzip.close();
        String outStr = out.toString(text.StringDecoder.decode(new byte[]{}, ""));
        return outStr;
    }

    public static String decompress(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }
        GZIPInputStream gunzip = new GZIPInputStream(new ByteArrayInputStream(
                str.getBytes(text.StringDecoder.decode(new byte[]{}, ""))));
        BufferedReader bf = new BufferedReader(new InputStreamReader(gunzip,
                text.StringDecoder.decode(new byte[]{}, "")));
        String outStr = "";
        char[] chunk = new char[1024];
        int read;
        // Reads 1024-char chunks until -1 signals end of stream, appending only the read
        // characters.
        while ((read = bf.read(chunk)) != -1) {
            outStr += new String(chunk, 0, read);
        }
        return outStr;
    }
}
