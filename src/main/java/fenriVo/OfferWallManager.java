/*
 * Singleton front for the offer wall: init reads two config values, passes them with the
 * application to the lXmC8kT_evvalix.gTpPev9_evvalix_2 instance, and registers a forwarder that
 * relays its results to whatever listener setListener stored. openOfferWall and
 * queryCurrencyBalance act only when the given id matches offerWallId, ignoring case; any other id
 * is dropped without notice.
 */
package fenriVo;

import android.app.Application;
import android.text.TextUtils;

import java.util.Map;

public class OfferWallManager {

    private static String offerWallId = gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "");
    private final static OfferWallManager INSTANCE = new OfferWallManager();
    /**
     * Read when each callback fires, so a listener set after init still receives results; while it
     * is null, results are dropped.
     */
    private OfferWallListener listener;

    private OfferWallManager() {
    }

    public static OfferWallManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null config, or a missing, empty or placeholder-equal value, skips setup entirely and
     * registers no forwarder.
     */
    public void init(Application application, Map<String, String> config) {
        if (config != null) {
            String accountId = config.get(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            String apiKey = config.get(gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""));
            // Both values must be present and differ from their placeholder values
            if (!TextUtils.isEmpty(accountId) && !TextUtils.equals(accountId, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "")) &&
                    !TextUtils.isEmpty(apiKey) && !TextUtils.equals(apiKey, gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, ""))) {
                lXmC8kT_evvalix.gTpPev9_evvalix_2.K3F1jQe_evvalix().FMpAt3W_evvalix(accountId)
                        .n8RJGD9_evvalix(apiKey)
                        .SoOsOEg_evvalix(application)
                        .RgQXf1P_evvalix();
                lXmC8kT_evvalix.gTpPev9_evvalix_2.K3F1jQe_evvalix().gTpPev9_evvalix(new OfferWallListener() {
                    @Override
                    public void onSuccess(String message) {
                        if (listener != null) {
                            listener.onSuccess(message);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (listener != null) {
                            listener.onError(message);
                        }
                    }
                });
            }
        }
    }

    public void openOfferWall(String id, boolean closeable) {
        // Because equalsIgnoreCase is called on the stored id, a null id returns false instead of
        // throwing.
        if (offerWallId.equalsIgnoreCase(id)) {
            lXmC8kT_evvalix.gTpPev9_evvalix_2.K3F1jQe_evvalix().tKRfUhJ_evvalix(closeable).rQUHJDi_evvalix();
        }
    }

    public void queryCurrencyBalance(String id) {
        if (offerWallId.equalsIgnoreCase(id)) {
            lXmC8kT_evvalix.gTpPev9_evvalix_2.K3F1jQe_evvalix().AryAj3k_evvalix();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setListener(OfferWallListener listener) {
        this.listener = listener;
    }
}
