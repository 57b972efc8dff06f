// Stand-in for the offer-wall SDK (an outside service that can't be had here). Once started with an account id, an API key
// and the application, opening the wall starts a view of the page set by the system property offerwall.url (default
// about:blank); the user earns nothing here, so a balance query answers the listener with a balance of 0.
package lXmC8kT_evvalix;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import fenriVo.OfferWallListener;

public class gTpPev9_evvalix_2 {
    private static final gTpPev9_evvalix_2 INSTANCE = new gTpPev9_evvalix_2();
    private String accountId, apiKey;
    private Application application;
    private boolean started, closeable;
    private int balance;
    private OfferWallListener listener;

    public static gTpPev9_evvalix_2 K3F1jQe_evvalix() { return INSTANCE; }

    public gTpPev9_evvalix_2 FMpAt3W_evvalix(String accountId) { this.accountId = accountId; return this; }
    public gTpPev9_evvalix_2 n8RJGD9_evvalix(String apiKey) { this.apiKey = apiKey; return this; }
    public gTpPev9_evvalix_2 SoOsOEg_evvalix(Application application) { this.application = application; return this; }

    public void RgQXf1P_evvalix() {
        started = accountId != null && apiKey != null && application != null;
    }

    public void gTpPev9_evvalix(OfferWallListener listener) { this.listener = listener; }

    public gTpPev9_evvalix_2 tKRfUhJ_evvalix(boolean closeable) { this.closeable = closeable; return this; }

    public void rQUHJDi_evvalix() {
        if (!started) {
            if (listener != null) listener.onError("not started");
            return;
        }
        Uri page = Uri.parse(System.getProperty("offerwall.url", "about:blank"));
        application.startActivity(new Intent(Intent.ACTION_VIEW, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("account", accountId).putExtra("closeable", closeable));
    }

    public void AryAj3k_evvalix() {
        if (listener == null) return;
        if (started) listener.onSuccess(String.valueOf(balance));
        else listener.onError("not started");
    }
}
