package config;

import crypto.StringDecoder;
import evvaTec.LogUtils;

/** The game server's address and the debug flag. The system property "game.server" (a ws:// URL) sets the address. */
public class AppConfig {
    public static String getServerUrl() {
        return System.getProperty("game.server", StringDecoder.decode(new byte[]{}, ""));
    }

    public static boolean getDebug() {
        return LogUtils.getDebug();
    }
}
