/*
 * Starts the app's SDK stack in two phases on a shared eager singleton. The Application phase sets
 * debug flags and registers with ObreFen_2, which runs in every process. In the main process it
 * then initialises config, analytics, the JSON mapper and the ad facade, checks the package name,
 * reports launch and optionally runs the detector. The Activity phase wires ad revenue, status,
 * request, rewarded, interstitial, banner and GSpace callbacks into EventDispatcher and the
 * revenue components. It starts the ad facade with the given activity and container between those
 * registrations.
 */
package sdk;

import adstatus.AdStatusListener;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.appsflyer.DallaTor_2;
import com.appsflyer.AdSdkSetup;
import com.appsflyer.Rk6yiTC_evvalix_2;
import com.appsflyer.ObreFen_2;
import com.appsflyer.JsonMapper;
import com.appsflyer.ad.AdEventNameListener;

import evvaTec.LogUtils;
import util.ProcessUtils;

public class SdkInitializer {

    private static String TAG = "" ;

    static{
        // Runs once at class load, before INSTANCE below is built, so TAG is set before any Log.e
        // call in init.
        TAG = text.StringCipher.decrypt(new byte[]{ }, "");
    }

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * Created eagerly when the class initialises, so getInstance never returns null and needs no
     * locking.
     */
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private SdkInitializer() {}

    public void init(Application application) {
        // Both debug flags are cleared before any other SDK call in this method.
        LogUtils.setIsDebug(false);
        Rk6yiTC_evvalix_2.setIsDebug(false);
        ObreFen_2.ZalsaTra(application);
        // Non-main processes leave here, so in them only the debug flags and ObreFen_2.ZalsaTra
        // have run.
        if (!ProcessUtils.isMainProcess(application)) {
            return;
        }
        //Android9.0及以上适配webview多进程兼容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28, which is why it sits inside the
            // SDK_INT check.
            String processName = Application.getProcessName();
            if (!application.getPackageName().equals(processName)) {
                // WebView requires the data directory suffix to be set before any WebView is
                // created in the process. Processes whose name differs from the package name get
                // their own directory.
                WebView.setDataDirectorySuffix(processName);
            }
        }
        ObreFen_2.gTpPev9_evvalix(application);
        // ConfigManager must be initialised here, before getConfiguredPackageName is read in the
        // package check below.
        config.ConfigManager.getInstance().init();
        analytics.AnalyticsManager.getInstance().init(application);
        // The SDK config from AppUtils is passed to JsonMapper together with the application.
        JsonMapper.init(application, util.AppUtils.getSdkConfig(application));
        com.appsflyer.ad.AdSdkFacade.getInstance().init(application);
        // Compared with the configured name using TextUtils.equals, which treats two nulls as
        // equal and one null as a mismatch.
        String sdkInThePackageName = util.AppUtils.getPackageName(application);
        // Exit when the running package does not match the configured one
        if (!TextUtils.equals(sdkInThePackageName, config.ConfigManager.getInstance().getConfiguredPackageName())){
            // The message is two decrypted fragments joined with the running and the configured
            // package names. It is logged and shown as a toast.
            sdkInThePackageName = text.StringCipher.decrypt(new byte[]{ }, "") + sdkInThePackageName
                    + text.StringCipher.decrypt(new byte[]{ }, "") + config.ConfigManager.getInstance().getConfiguredPackageName();
            Log.e(TAG, sdkInThePackageName);
            Toast.makeText(application, sdkInThePackageName, Toast.LENGTH_LONG).show();
            // The 5000 ms delay outlasts a LENGTH_LONG toast, so the message is visible before
            // System.exit(1). Meanwhile the rest of init keeps running.
            ObreFen_2.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(1);
                }
            }, 5000);
        }
        // This is a second, independent exit path. If both conditions hold, two exits are
        // scheduled and the first one to run ends the process.
        if(DallaTor_2.bAKeX1W_evvalix()){
            Log.e(TAG, text.StringCipher.decrypt(new byte[]{ }, ""));
            Toast.makeText(application, text.StringCipher.decrypt(new byte[]{ }, ""), Toast.LENGTH_LONG).show();
            ObreFen_2.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(1);
                }
            }, 5000);
        }
            // Launch is reported whether or not an exit was scheduled above.
            analytics.AnalyticsManager.getInstance().reportLaunch();
        // The detector runs only when RenleRia returns true. Its boolean result selects one of two
        // decoded strings, and that string goes to sendRootStatus.
        if (DallaTor_2.RenleRia()) {
            detector.Detector.getInstance().detect(
                    new detection.DetectionCallback() {
                        @Override
                        public void onResult(boolean b) {
                            String decoded = (b) ? crypto.StringDecoder.decode(new byte[0], "")
                                    : crypto.StringDecoder.decode(new byte[0], "");
                            EventDispatcher.getInstance().sendRootStatus(
                                    decoded
                            );
                        }
                    }
            );
        }
    }

    /**
     * Second phase, called with an activity and the ViewGroup handed to the ad facade. It assumes
     * the Application phase has already initialised the facade.
     */
    public void init(android.app.Activity activity, ViewGroup viewGroup) {
        // Both revenue components are initialised before the ad event listener is set, so events
        // reaching onData and trackPurchase find them ready.
        report.RevenueReporter.getInstance().init();
        analytics.RevenueTracker.getInstance().init();
        // Each ad event name is passed, in this order, to EventDispatcher.sendAdRevenue,
        // RevenueTracker.trackPurchase and RevenueReporter.onData.
        AdSdkSetup.setAdEventListener(
                new AdEventNameListener() {
                    @Override
                    public void onAdEvent(String event) {
                        EventDispatcher
                                .getInstance()
                                .sendAdRevenue(event);

                        analytics
                                .RevenueTracker
                                .getInstance()
                                .trackPurchase(event);

                        report
                                .RevenueReporter
                                .getInstance()
                                .onData(event);


                    }
                }
        );

        // registered before the start, so that they hear the ad loads it sends
        com.appsflyer.ad.AdSdkFacade.getInstance().setStatusListener(
                new AdStatusListener() {
                    @Override
                    public void onStarted(String s) {
                        EventDispatcher
                                .getInstance()
                                .sendStatus(s);

                    }

                    @Override
                    public void onFinished(String s) {
                        EventDispatcher
                                .getInstance()
                                .sendStatus(s);

                    }

                    @Override
                    public void onFailed(String s) {
                        EventDispatcher
                                .getInstance()
                                .sendStatus(s);

                    }

                    @Override
                    public void onSkipped(String s) {
                        EventDispatcher
                                .getInstance()
                                .sendStatus(s);

                    }
                }
        );

        // Like the status listener, this is set before initialize, so request start and finish
        // events are forwarded to EventDispatcher.
        com.appsflyer.ad.AdSdkFacade.getInstance().setRequestListener(
                new adrequest.AdRequestListener() {
                    @Override
                    public void onRequestStarted(String s) {
                        EventDispatcher
                                .getInstance()
                                .onAdRequestStarted(s);
                    }

                    @Override
                    public void onRequestFinished(String s) {
                        EventDispatcher
                                .getInstance()
                                .onAdRequestFinished(s);
                    }
                }
        );

        // Called after the revenue, status and request listeners are in place but before the
        // AdsHelper and GSpace listeners below.
        com.appsflyer.ad.AdSdkFacade.getInstance().initialize(activity, viewGroup);

        // Only the AdsHelper and GSpace registrations are guarded. If one throws, the stack trace
        // is printed and every registration after it is skipped.
        try {
            // Load and failure events for rewarded ads are ignored. Click, reward, open and close
            // events are forwarded.
            ads.AdsHelper.getInstance().setRewardedListener(
                    new adlistener.AdEventListener() {
                        @Override
                        public void onAdLoaded(String s) {
                        }

                        @Override
                        public void onAdClicked(String s) {
                            EventDispatcher
                                    .getInstance()
                                    .onRewardedVideoAdClicked(s);
                        }

                        @Override
                        public void onAdRewarded(String s) {
                            EventDispatcher
                                    .getInstance()
                                    .onRewardedVideoAdRewarded(s);
                        }

                        @Override
                        public void onAdFailed(String s) {

                        }

                        @Override
                        public void onAdShown(String s) {
                            // Showing a rewarded ad also updates AdsHelper's last interstitial
                            // time before the open event is dispatched.
                            ads.AdsHelper
                                    .getInstance()
                                    .updateLastInterstitialTime();

                            EventDispatcher
                                    .getInstance()
                                    .onRewardedVideoAdOpened(s);
                        }

                        @Override
                        public void onAdClosed(String s) {

                            EventDispatcher
                                    .getInstance()
                                    .onRewardedVideoAdClosed(s);

                        }
                    }
            );


            // Load, failure and reward callbacks are empty for interstitials. Click, open and
            // close events are forwarded to EventDispatcher.
            ads.AdsHelper.getInstance().setInterstitialListener(
                    new adlistener.AdEventListener() {
                        @Override
                        public void onAdLoaded(String s) {

                        }

                        @Override
                        public void onAdClicked(String s) {
                            EventDispatcher
                                    .getInstance()
                                    .onInterstitialAdClicked(s);

                        }

                        @Override
                        public void onAdRewarded(String s) {

                        }

                        @Override
                        public void onAdFailed(String s) {
                        }

                        @Override
                        public void onAdShown(String s) {
                            EventDispatcher
                                    .getInstance()
                                    .onInterstitialAdOpened(s);
                        }

                        @Override
                        public void onAdClosed(String s) {

                            EventDispatcher
                                    .getInstance()
                                    .onInterstitialAdClosed(s);

                        }
                    }

            );
            // Banners forward click, shown and closed events. Load, reward and failure callbacks
            // do nothing.
            ads.AdsHelper.getInstance().setBannerListener(
                    new adlistener.AdEventListener() {
                        @Override
                        public void onAdLoaded(String s) {

                        }

                        @Override
                        public void onAdClicked(String s) {
                            EventDispatcher
                                    .getInstance()
                                    .onBannerAdClicked(s);
                        }

                        @Override
                        public void onAdRewarded(String s) {

                        }

                        @Override
                        public void onAdFailed(String s) {

                        }

                        @Override
                        public void onAdShown(String s) {
                            EventDispatcher
                                    .getInstance()
                                    .onBannerAdShown(s);

                        }

                        @Override
                        public void onAdClosed(String s) {

                            EventDispatcher
                                    .getInstance()
                                    .onBannerAdClosed(s);

                        }
                    }
            );


            // GSpace events are forwarded unchanged to EventDispatcher.onGSpaceEvent.
            com.appsflyer.ad.AdSdkFacade.getInstance().setGSpaceListener(
                    new gspace.GSpaceListener() {
                        @Override
                        public void onGSpaceEvent(String s) {
                            EventDispatcher
                                    .getInstance()

                                    .onGSpaceEvent(s);
                        }
                    }
            );

        } catch (Exception e) {
            // The exception is only printed and not rethrown, so this method still returns
            // normally.
            e.printStackTrace();
        }
    }
}
