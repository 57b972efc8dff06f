package sdk;

import adstatus.AdStatusListener;

import report.AdEventReporter;

import android.view.ViewGroup;

import com.appsflyer.DallaTor_2;

/******************************
 *** Class: SdkInitializer
 ******************************/
public class SdkInitializer {

    private static final SdkInitializer INSTANCE = new SdkInitializer();

    public static final SdkInitializer getInstance() {
        return SdkInitializer.INSTANCE;
    }

    private SdkInitializer() {
    }

    public void init(android.app.Activity activity, ViewGroup viewGroup) {



        // Left to join: the rewarded listener's "shown" (now in SdkInitializer) also told
                            display.AdDisplayTracker
                                    .getInstance()
                                    .onRewardedShown();

        com.appsflyer.ad.SoOsOEg_evvalix_2.t8Zlvm2_evvalix().gTpPev9_evvalix(
                new AdStatusListener() {
                    @Override
                    public void onStarted(String s) {
                        AdEventReporter
                                .getInstance()
                                .onAdStatus(s);

                    }

                    @Override
                    public void onFinished(String s) {
                        AdEventReporter
                                .getInstance()
                                .onAdStatus(s);

                    }

                    @Override
                    public void onFailed(String s) {
                        AdEventReporter
                                .getInstance()
                                .onAdStatus(s);

                    }

                    @Override
                    public void onSkipped(String s) {
                        AdEventReporter
                                .getInstance()
                                .onAdStatus(s);

                    }
                }
        );


        com.appsflyer.ad.SoOsOEg_evvalix_2.t8Zlvm2_evvalix().gTpPev9_evvalix(
                new adrequest.AdRequestListener() {
                    @Override
                    public void onRequestStarted(String s) {
                        AdEventReporter
                                .getInstance()
                                .onAdRequestStarted(s);
                    }

                    @Override
                    public void onRequestFinished(String s) {
                        AdEventReporter
                                .getInstance()
                                .onAdRequestFinished(s);
                    }
                }
        );
    }
}
