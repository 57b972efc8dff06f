/*
 * Holds a singleton filter with a private set of allowed hosts, plus a static helper that strips a
 * marker from URLs. Only isAllowed consults the set. Every other check returns a fixed result
 * whatever its arguments: true for the pair, port and header checks, and false for shouldBlock.
 */
package filter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import strings.StringDecoder;

public class HostFilter {
  private static final int LEVEL_ONE = 1;

  private static final int LEVEL_TWO = 2;

  private static final HostFilter INSTANCE = new HostFilter();

  private final Set<String> allowedHosts = new HashSet<String>();

  private HostFilter() {
  }

  public static String stripMarker(String url) {
    // String.replace matches literally rather than as a regex, and it removes every occurrence of
    // the decoded marker.
    url = url.replace(StringDecoder.decode(new byte[] { },"") ,"");
    return url;
  }

  public static HostFilter getInstance() {
    return INSTANCE;
  }

  public boolean isAllowed(String host) {
    return allowedHosts.contains(host);
  }

  public boolean checkOther(String address, String otherAddr) {
    return true;
  }

  public boolean isPortAllowed(String address, int port) {
    return true;
  }

  public boolean checkPair(String addr1, String addr2) {
    return true;
  }

  public boolean check(String address, Map<String, Object> headers) {
    return true;
  }

  public boolean shouldBlock() {
    return false;
  }
}
