// Stand-in for the Play Install Referrer library, outside code that can't be had here.
// It answers the referrer it is set up with (the system property install.referrer, or a test's call to
// setReferrer), installed at the time it was set; with none set it answers FEATURE_NOT_SUPPORTED.
package com.android.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    public static final int OK = 0;
    public static final int FEATURE_NOT_SUPPORTED = 2;

    private static String referrer = System.getProperty("install.referrer");
    private static long installSeconds = System.currentTimeMillis() / 1000;

    public static void setReferrer(String installReferrer) {
        referrer = installReferrer;
        installSeconds = System.currentTimeMillis() / 1000;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(referrer == null ? FEATURE_NOT_SUPPORTED : OK);
    }

    public ReferrerDetails getInstallReferrer() {
        return new ReferrerDetails(referrer, installSeconds);
    }

    public void endConnection() {
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
