/*
 * Provides static character set and stream helpers for this package: read a Reader fully into a
 * String, empty a directory recursively, and close a Closeable while ignoring checked failures.
 */
package ioutil;

import strings.StringDecoder;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

final class IoUtils {
  /**
   * Both charsets are looked up by name when the class loads.
   */
  static final Charset US_ASCII = Charset.forName(StringDecoder.decode(new byte[]{}, ""));
  static final Charset UTF_8 = Charset.forName(StringDecoder.decode(new byte[]{}, ""));

  private IoUtils() {
  }

  static String readToString(Reader r) throws IOException {
    try {
      StringWriter buffer = new StringWriter();
      char[] data = new char[1024];
      int i;
      // Reads in 1024-character chunks until read returns -1, and the finally block closes the
      // reader even when a read fails.
      while ((i = r.read(data)) != -1) {
        buffer.write(data, 0, i);
      }
      return buffer.toString();
    } finally {
      r.close();
    }
  }

  static void deleteContents(File dir) throws IOException {
    File[] files = dir.listFiles();
    // listFiles returns null when dir is not a directory or cannot be listed, and that case is
    // reported as an IOException.
    if (files == null) {
      throw new IOException(StringDecoder.decode(new byte[]{}, "") + dir);
    }
    for (File file : files) {
      if (file.isDirectory()) {
        // A subdirectory is emptied before it is deleted, because delete fails on a non-empty
        // directory. The first failure stops the walk, leaving files already deleted gone, and dir
        // itself is kept.
        deleteContents(file);
      }
      if (!file.delete()) {
        throw new IOException(StringDecoder.decode(new byte[]{}, "") + file);
      }
    }
  }

  static void closeQuietly(/*Nullable*/ Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (RuntimeException rethrown) {
        // Runtime exceptions still propagate, and only checked exceptions from close are
        // swallowed.
        throw rethrown;
      } catch (Exception ignored) {
      }
    }
  }
}
