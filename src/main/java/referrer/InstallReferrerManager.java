package referrer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.ObreFen_2;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ObreFen.PrefsHelper;
import analytics.Analytics;
import util.EventTracker;

import decoder.StringDecoder;

public class InstallReferrerManager {
    public static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static boolean referrerReceived = false;
    private static int retryCount = 0;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private InstallReferrerClient referrerClient;
    private ReferrerListener listener;
    private Runnable runnable = null;

    private InstallReferrerManager() {
    }

    private static class Holder {
        private static final InstallReferrerManager INSTANCE = new InstallReferrerManager();
    }

    public static InstallReferrerManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init(final Context context) {
        if (context.isRestricted()) {
            return;
        }
        this.referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        this.referrerClient.startConnection(new InstallReferrerStateListener() {

            @Override // com.android.installreferrer.api.InstallReferrerStateListener
            public void onInstallReferrerSetupFinished(int i) {
                if (i == 0) {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    try {
                        ReferrerDetails installReferrer = InstallReferrerManager.this.referrerClient.getInstallReferrer();
                        if (installReferrer.getInstallBeginTimestampSeconds() > 0 || installReferrer.getReferrerClickTimestampSeconds() > 0) {
                            String installReferrer2 = installReferrer.getInstallReferrer();
                            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + installReferrer2);
                            if (!TextUtils.isEmpty(installReferrer2)) {
                                InstallReferrerManager.this.handleReferrer(context.getApplicationContext(), installReferrer2);
                                InstallReferrerManager.referrerReceived = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (i == 1) {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                } else if (i == 2) {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }
                if (InstallReferrerManager.this.referrerClient != null) {
                    InstallReferrerManager.this.referrerClient.endConnection();
                }
            }

            @Override // com.android.installreferrer.api.InstallReferrerStateListener
            public void onInstallReferrerServiceDisconnected() {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                if (InstallReferrerManager.this.referrerClient != null) {
                    InstallReferrerManager.this.referrerClient.endConnection();
                }
                // Reconnect at once for the first 100 attempts, then every three minutes until 120 attempts
                if (InstallReferrerManager.referrerReceived || InstallReferrerManager.retryCount >= 100) {
                    InstallReferrerManager.retryCount++;
                    if (InstallReferrerManager.retryCount < 120) {
                        if (InstallReferrerManager.this.runnable == null) {
                            InstallReferrerManager.this.runnable = new Runnable() {

                                @Override // java.lang.Runnable
                                public void run() {
                                    InstallReferrerManager.this.init(context.getApplicationContext());
                                }
                            };
                        }
                        InstallReferrerManager.handler.postDelayed(InstallReferrerManager.this.runnable, 180000);
                        return;
                    }
                    if (InstallReferrerManager.this.runnable != null) {
                        InstallReferrerManager.handler.removeCallbacks(InstallReferrerManager.this.runnable);
                        InstallReferrerManager.this.runnable = null;
                        return;
                    }
                    return;
                }
                InstallReferrerManager.retryCount++;
                InstallReferrerManager.this.init(context.getApplicationContext());
            }
        });
    }

    public void setListener(ReferrerListener listener) {
        this.listener = listener;
    }

    public String getInstallReferrer() {
        return PrefsHelper.getByKey(ObreFen_2.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public void reportSavedReferrer() {
        String installReferrer = getInstallReferrer();
        if (!TextUtils.isEmpty(installReferrer)) {
            reportReferrer(installReferrer);
        }
    }

    private void reportReferrer(String str) {
        try {
            Analytics.sendStringEvent(StringDecoder.decode(new byte[]{}, ""), str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleReferrer(Context context, String str) {
        try {
            parseReferrerParams(context, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportReferrer(str);
        PrefsHelper.putAndCommitKey(context, StringDecoder.decode(new byte[]{}, ""), str);
        ReferrerListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onReferrer(str);
        }
    }

    private void parseReferrerParams(Context context, String str) {
        Uri parse = Uri.parse(StringDecoder.decode(new byte[]{}, "") + context.getPackageName() + StringDecoder.decode(new byte[]{}, "") + str);
        List<String> asList = Arrays.asList(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        for (String str2 : asList) {
            putQueryParameter(parse, str2, linkedHashMap);
        }
        for (Map.Entry entry : linkedHashMap.entrySet()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + ((String) entry.getKey()) + StringDecoder.decode(new byte[]{}, "") + ((String) entry.getValue()));
        }
        EventTracker.trackMap(context, StringDecoder.decode(new byte[]{}, ""), linkedHashMap);
    }

    private void putQueryParameter(Uri uri, String str, Map<String, String> map) {
        String queryParameter = uri.getQueryParameter(str);
        if (!TextUtils.isEmpty(queryParameter)) {
            map.put(str, queryParameter);
        }
    }
}
