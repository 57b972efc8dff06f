/*
 * Returns a user-agent string decoded from stored bytes on every call.
 */
package draroTo;

import strings.StringDecoder;

public final class UserAgent {
  private UserAgent() {
  }

  public static String userAgent() {
    String string = StringDecoder.decode(new byte[] { },"");
    return string;
  }
}
