/*
 * Static entry points that show ads by posting a Runnable onto the handler from
 * ObreFen_2.getHandler() and returning before the ad call runs. Each Runnable forwards the
 * activity, placement id and layout values to the AdSdkFacade singleton. Interstitials are also
 * gated by a config flag and a minimum gap since the last one. Both values are read when the
 * Runnable runs. showRewardedVideoIfReady checks availability on the caller's thread and reports
 * whether a show was queued. The class itself keeps only a log tag.
 */
package velmetro;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.ObreFen_2;

import java.util.Date;

public class VelmeTro {
    private static String TAG = codec.StringDecoder.decode(new byte[]{},"");


    /**
     * The position is forwarded unchanged to showBannerAd. That call happens later on the
     * handler's thread, after this method has returned.
     */
    public static void showAdAt(final Activity act, final int position) {
        Log.v(TAG, codec.StringDecoder.decode(new byte[]{},""));
        ObreFen_2.getHandler().post(new Runnable() {
            public void run() {
                com.appsflyer.ad.AdSdkFacade.getInstance().showBannerAd(act, position);
            }
        });
    }

    public static void showInterstitialAd(final Activity act, final String placementId) {
        Log.v(TAG, codec.StringDecoder.decode(new byte[]{},""));
        ObreFen_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Skip when the configured flag does not allow interstitials.
                if (!util.AppUtils.isEnabled(sdk.SdkManager.getInstance().getInterstitialConfig())) {
                    Log.v(TAG,codec.StringDecoder.decode(new byte[]{},""));
                    return;
                }

                // Skip while the configured interval since the last interstitial has not passed.
                if (((new Date().getTime()) - (ads.AdsHelper.getInstance().getLastInterstitialTime())) < (sdk.SdkManager.getInstance().getInterstitialIntervalSeconds() * 1000.0F)) {
                    Log.v(TAG,codec.StringDecoder.decode(new byte[]{},""));
                    return;
                }

                com.appsflyer.ad.AdSdkFacade.getInstance().showInterstitialAd(act, placementId);
            }
        });
    }


    public static void showRewardedVideoAd(final Activity act, final String placementId) {
        Log.v(TAG, codec.StringDecoder.decode(new byte[]{},""));
        ObreFen_2.getHandler().post(new Runnable() {
            public void run() {
                com.appsflyer.ad.AdSdkFacade.getInstance().showRewardedVideo(act, placementId);

            }
        });
    }

    /**
     * Unlike the other entry points, the event tracking and the readiness check run at once on the
     * caller's thread, and only the show is posted. A true result means a show was queued, not
     * that one was displayed.
     */
    public static boolean showRewardedVideoIfReady(final Activity act, final String placementId) {
        Log.v(TAG, codec.StringDecoder.decode(new byte[]{},""));
        // This runs before the readiness check, so the event is tracked even when the method
        // returns false.
        com.appsflyer.ad.AdSdkFacade.getInstance().trackSecondaryEvent(placementId);
        if (com.appsflyer.ad.AdSdkFacade.getInstance().hasRewardedVideo(placementId)) {
            ObreFen_2.getHandler().post(new Runnable() {
                public void run() {
                    com.appsflyer.ad.AdSdkFacade.getInstance().showRewardedOrInterstitial(act,placementId);
                }
            });

            return true;
        } else {
            return false;
        }
    }

    /**
     * Width, height, left and top are forwarded as given, in that order, with no range check here.
     */
    public static void mediationShowIconAd(final Activity act, final String placementId, final int width, final int height, final int left, final int top) {
        Log.v(TAG, codec.StringDecoder.decode(new byte[]{},""));
        ObreFen_2.getHandler().post(new Runnable() {
            public void run() {
                com.appsflyer.ad.AdSdkFacade.getInstance().mediationShowIconAd(act,placementId, width, height,left,top);
            }
        });
    }

    public static void okSpinShowIconAd(final Activity act, final String placementId, final int width, final int height, final int left, final int top) {
        Log.v(TAG, codec.StringDecoder.decode(new byte[]{},"")+placementId);
        ObreFen_2.getHandler().post(new Runnable() {
            public void run() {
                com.appsflyer.ad.AdSdkFacade.getInstance().okSpinShowIconAd(act, placementId, width, height,left,top);
            }
        });
    }

    /**
     * issuitch is forwarded unchanged as the last argument. It and the facade method called are
     * the only differences from the other icon-ad methods.
     */
    public static void adFlyShowIconAd(final Activity act, final String placementId, final int width, final int height, final int left, final int top,final boolean issuitch) {
        Log.v(TAG, codec.StringDecoder.decode(new byte[]{},"")+placementId);
        ObreFen_2.getHandler().post(new Runnable() {
            public void run() {
                com.appsflyer.ad.AdSdkFacade.getInstance().adFlyShowIconAd(act, placementId, width, height,left,top,issuitch);
            }
        });
    }

    public static void cashCatShowIconAd(final Activity act, final String placementId, final int width, final int height, final int left, final int top) {
        Log.v(TAG, codec.StringDecoder.decode(new byte[]{},"")+placementId);
        ObreFen_2.getHandler().post(new Runnable() {
            public void run() {
                com.appsflyer.ad.AdSdkFacade.getInstance().cashCatShowIconAd(act, placementId, width, height,left,top);
            }
        });
    }

    /**
     * Same post-and-forward pattern as the other icon variants, but routed to flatAdsShowIconAd.
     */
    public static void flatAdsShowIconAd(final Activity act, final String placementId, final int width, final int height, final int left, final int top) {
        Log.v(TAG, codec.StringDecoder.decode(new byte[]{},"")+placementId);
        ObreFen_2.getHandler().post(new Runnable() {
            public void run() {
                com.appsflyer.ad.AdSdkFacade.getInstance().flatAdsShowIconAd(act, placementId, width, height,left,top);
            }
        });
    }
}
