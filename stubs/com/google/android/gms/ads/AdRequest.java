// Stand-in for Google Mobile Ads (app-open ads), an outside ad service that can't be had here: it lets the app's ad code run.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
