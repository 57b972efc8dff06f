/*
 * Parses and formats dates in UTC with one strict primary pattern and a list of fallback patterns
 * tried in order. The primary format lives in a ThreadLocal because SimpleDateFormat is not
 * thread-safe, so each thread gets its own non-lenient instance. parse first requires the primary
 * pattern to consume the whole string. If it does not, parse walks the fallbacks under a lock,
 * building each format on first use and caching it in a shared array.
 */
package date.util;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

  private static final ThreadLocal<DateFormat> THREAD_LOCAL_FORMAT =
      new ThreadLocal<DateFormat>() {
        @Override protected DateFormat initialValue() {
          DateFormat format =
              new SimpleDateFormat(strings.StringDecoder.decode(new byte[]{}, ""), Locale.US);
          // Non-lenient parsing rejects out-of-range fields, such as a month of 13, instead of
          // rolling them into the next year.
          format.setLenient(false);
          format.setTimeZone(okhttp3.internal.Util.UTC);
          return format;
        }
      };

  /** 9999-12-31T23:59:59.999Z in milliseconds. */
  public static final long MAX_DATE = 253402300799999L;

  private static final String[] FALLBACK_PATTERNS = {
      strings.StringDecoder.decode(new byte[]{}, ""),
      strings.StringDecoder.decode(new byte[]{}, ""),
      strings.StringDecoder.decode(new byte[]{}, ""),
      strings.StringDecoder.decode(new byte[]{}, ""),
      strings.StringDecoder.decode(new byte[]{}, ""),
      strings.StringDecoder.decode(new byte[]{}, ""),
      strings.StringDecoder.decode(new byte[]{}, ""),
      strings.StringDecoder.decode(new byte[]{}, ""),
      strings.StringDecoder.decode(new byte[]{}, ""),
      strings.StringDecoder.decode(new byte[]{}, ""),
      strings.StringDecoder.decode(new byte[]{}, ""),
      strings.StringDecoder.decode(new byte[]{}, ""),
      strings.StringDecoder.decode(new byte[]{}, ""),
      strings.StringDecoder.decode(new byte[]{}, ""),
      strings.StringDecoder.decode(new byte[]{}, ""),
  };

  /**
   * Slots stay null until parse first needs that pattern; they are read and written only inside
   * the lock on FALLBACK_PATTERNS.
   */
  private static final DateFormat[] fallbackFormats = new DateFormat[FALLBACK_PATTERNS.length];

  public static Date parse(String value) {
    // An empty string returns null, while a null value throws NullPointerException here.
    if (value.length() == 0) {
      return null;
    }
    ParsePosition position = new ParsePosition(0);
    Date date = THREAD_LOCAL_FORMAT.get().parse(value, position);
    // Success needs the whole input consumed: if a 20-character string is parsed only up to index
    // 19, the index is 19 and not 20, so the fallbacks are tried.
    if (position.getIndex() == value.length()) {
      return date;
    }
    synchronized (FALLBACK_PATTERNS) {
      // Try the fallback patterns in order; their formats are created lazily and shared under this lock.
      for (int i = 0, length = FALLBACK_PATTERNS.length; i < length; i++) {
        DateFormat format = fallbackFormats[i];
        if (format == null) {
          // Fallback formats keep the default lenient setting, unlike the primary format.
          format = new SimpleDateFormat(FALLBACK_PATTERNS[i], Locale.US);
          format.setTimeZone(okhttp3.internal.Util.UTC);
          fallbackFormats[i] = format;
        }
        // The shared position is reset because the primary attempt may have advanced it. A
        // fallback accepts any match that consumes at least one character, even if text remains.
        position.setIndex(0);
        date = format.parse(value, position);
        if (position.getIndex() != 0) {
          return date;
        }
      }
    }
    // Null means neither the primary pattern nor any fallback pattern matched.
    return null;
  }

  public static String format(Date date) {
    // Formatting always uses the primary pattern in UTC, whatever pattern the date was parsed
    // with.
    return THREAD_LOCAL_FORMAT.get().format(date);
  }

  private DateUtils() {}
}
