/*
 * Decides whether an ad placement may be shown, using a daily cap and a minimum gap between shows.
 * The show count is stored in preferences under a prefix plus the placement id and reloaded on
 * construction. The last show time lives only in memory and starts at zero, so a new instance
 * applies no gap until its first addShowCount. Callers set the limits, call canShowAd, call
 * addShowCount after each show and call onNewDay to reset the count.
 */
package ads;

import android.content.Context;
import android.util.Log;

import ObreFen.PrefsHelper;
import strings.StringDecoder;

public class FrequencyLimiter {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    private Context context;
    /**
     * Values of zero or less turn a limit off, and the default of -1 leaves both off until
     * configured.
     */
    private int dailyMax = -1;
    private long timeInterval = -1;

    private int showCount  = 0;
    private long lastShowTime = 0;

    private String placementId = "";
    private static String keyPrefix = StringDecoder.decode(new byte[]{}, "");

    public FrequencyLimiter(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        this.showCount = PrefsHelper.getByKey(context, buildKey(), 0);
    }

    private String buildKey(){
        return keyPrefix+placementId;
    }

    private void saveCount(){
        PrefsHelper.putAndCommitKey(context,buildKey(),showCount);
    }

    private boolean isLimited(){
        long currentTime = System.currentTimeMillis();
        // timeInterval is in seconds
        boolean timeLimited = (timeInterval>0 && (currentTime - lastShowTime)<=(timeInterval *1000)&&true);
        // With dailyMax 5, the fifth recorded show makes showCount 5 >= 5, which blocks further
        // shows.
        boolean frequencyLimited = (dailyMax>0 && showCount>=dailyMax);
        boolean isLimited = (timeLimited||frequencyLimited);
        Log.v(TAG,
                StringDecoder.decode(new byte[]{}, "") + placementId
                        + StringDecoder.decode(new byte[]{}, "") + isLimited
                        + StringDecoder.decode(new byte[]{}, "") +(currentTime-lastShowTime)
                        + StringDecoder.decode(new byte[]{}, "") +timeInterval
                        +StringDecoder.decode(new byte[]{}, "")+showCount
                        +StringDecoder.decode(new byte[]{}, "")+this.dailyMax
        );
        return isLimited;
    }

    public void onNewDay(){
        this.showCount = 0;
        // The reset is committed to preferences so a new instance on the same day also starts from
        // zero.
        saveCount();
    }

    public void setConfigDailyMax(int dailyMax) {
        this.dailyMax = dailyMax;
    }

    public void setConfigTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void addShowCount(){
        this.showCount += 1;
        this.lastShowTime = System.currentTimeMillis();
        saveCount();
    }

    public boolean canShowAd(){
        return !(isLimited());
    }
}
