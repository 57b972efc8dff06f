/*
 * Tracks how often an ad has been shown, both in the current loop and today, and says whether
 * another show is capped. The constructor reads the daily count from preferences under the
 * subclass's key(). addShowCount bumps both counters and writes the daily one back. onNewDay
 * clears both counters. A limit of zero or below turns that cap off, which is why both limits
 * start at -1.
 */
package QuariRia;

import android.content.Context;
import android.util.Log;

public abstract class BaseAd {
    private final String TAG = text.StringDecoder.decode(new byte[]{}, "");
    // the total count limit of all count
    private int dailyLimit = -1;
    // limit in a loop
    private int loopLimit = -1;

    private int loopCount = 0;
    private int dailyCount = 0;
    protected String sdk = "";
    private String network = "";
    private String placement = "";
    private String adType = "";

    private boolean needResetLoopCountAfterShow = false;

    private Context context;

    public BaseAd(Context context, String sdk) {
        this.context = context;
        this.sdk = sdk;
        // key() is a subclass method running before the subclass constructor body, so it may rely
        // only on sdk, set just above, and on static state.
        this.dailyCount = ObreFen.PrefsHelper.getByKey(context, key(), 0);
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return placement;
    }

    public String getSdk() {
        return sdk;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getNetwork() {
        return this.network;
    }

    protected void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * Preference key under which the daily show count is stored.
     */
    abstract String key();

    /**
     * Only dailyCount is stored; loopCount lives in memory and starts at zero for every new
     * instance.
     */
    private void saveCounts() {
        ObreFen.PrefsHelper.putAndCommitKey(context, key(), dailyCount);
    }

    /**
     * For example, loopLimit 3 with loopCount 3 gives true, while a dailyLimit of -1 never blocks
     * whatever the count.
     */
    public boolean isLimited() {
        boolean isLimited = false;
        boolean over1  = loopLimit > 0 && loopCount >= loopLimit;
        boolean over2  = dailyLimit > 0 && dailyCount >= dailyLimit;
        isLimited = over1 || over2;

        Log.v(TAG, text.StringDecoder.decode(new byte[]{}, "") + adType + text.StringDecoder.decode(new byte[]{}, "") + sdk + text.StringDecoder.decode(new byte[]{}, "") + isLimited + text.StringDecoder.decode(new byte[]{}, "") + loopCount + text.StringDecoder.decode(new byte[]{}, "") + loopLimit + text.StringDecoder.decode(new byte[]{}, "") + dailyCount + text.StringDecoder.decode(new byte[]{}, "") + dailyLimit);
        return isLimited;
    }

    /**
     * Same test one show early: with dailyLimit 5, a dailyCount of 4 already returns true, so the
     * next show would reach the cap.
     */
    public boolean isInLimitedLastTimes() {

        boolean isLimited = false;
        boolean over1  = loopLimit > 0 && loopCount >= loopLimit - 1;
        boolean over2  = dailyLimit > 0 && dailyCount >= dailyLimit - 1;
        isLimited = over1 || over2;
        Log.v(TAG, sdk + text.StringDecoder.decode(new byte[]{}, "") + isLimited);
        return isLimited;
    }

    public void onNewDay() {
        loopCount = dailyCount = 0;
        saveCounts();
    }

    public void resetLoopCount() {
        loopCount = 0;
    }

    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    /**
     * Despite its name and parameter, this sets loopLimit, not loopCount.
     */
    public void setLoopCount(int loopCount) {
        this.loopLimit = loopCount;
    }

    public void setNeedResetLoopCountAfterShow(boolean need) {
        needResetLoopCountAfterShow = need;
    }

    /**
     * When the one-shot flag is set, the loop counter is cleared right after the increment, so
     * this show leaves the loop at zero. The flag is then dropped, so only one show is affected.
     */
    protected void addShowCount() {
        loopCount ++;
        dailyCount++;
        if (needResetLoopCountAfterShow) {
            resetLoopCount();
            needResetLoopCountAfterShow = false;
        }
        saveCounts();
    }
}
