// Stand-in for the proxy library's (v2rayNG) Utils: the proxy isn't here, so it has opened no TCP sockets
// and there are none to close.
package com.v2ray.ang.util;

public class Utils {
    public static void closeAllTcpSockets() {
    }
}
