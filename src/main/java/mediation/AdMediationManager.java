/*
 * Keeps one ordered list of rewarded-video ads and one of interstitial ads, builds them from
 * priority configs, and shows the first entry allowed to play. If none qualifies, it falls back to
 * any ready entry, then to an outside manager singleton. init, the two setSdkPriority overloads
 * and setAdsInterstitialPriority each replace a whole list, so the show and has methods act on
 * whatever was set last. Each entry reports through one inner listener per ad kind, which forwards
 * events to an optional outer listener and, on close, resets loop counts if the latest show call
 * asked for it.
 */
package mediation;

import QuariRia.InterstitialAd;
import QuariRia.InterstitialAdListener;
import QuariRia.RewardedAd;
import QuariRia.RewardedAdListener;

import RenleRia.InterstitialAdapter;
import RenleRia.InterstitialMiscAdapter;
import RenleRia.RewardedVideoAdapter;
import RenleRia.RewardedVideoMiscAdapter;

import decoder.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ObreFen_2;
import com.appsflyer.ad.RewardedAdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single shared instance reached through getInstance; the private constructor prepares both lists
 * and both inner listeners.
 */
public class AdMediationManager {
    /**
     * Log tag, decoded once per instance and used by every verbose log call below.
     */
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static AdMediationManager instance;
    /**
     * Outer rewarded listener supplied by callers; it may stay null, and then events only drive
     * the internal reset.
     */
    private RewardedAdListener outVideoAdListener;
    /**
     * Outer interstitial listener; it may be null in the same way as the rewarded one.
     */
    private InterstitialAdListener interstitialListener;
    /**
     * Inner listener attached to every interstitial entry this class builds, so all entries share
     * one event path.
     */
    private InterstitialAdListener innerInterstitialListener;
    /**
     * Inner listener attached to every rewarded entry; it is the only route by which close events
     * trigger resetRewardedLoopCounts.
     */
    private RewardedAdListener rewardedListener;

    /**
     * Ordered by config position, which is the priority used by showRewardedVideo. It is created
     * in the constructor, and while empty all rewarded calls go to the outside manager.
     */
    private List<RewardedAd> rewardedAds = null;
    /**
     * Set only by showRewardedVideo when that call ran a reset, and cleared at the start of its
     * reset step. A later close event repeats the reset only while this is true.
     */
    private boolean rewardedResetPending = false;

    /**
     * Interstitial entries in config order; while empty, interstitial calls go to the outside
     * manager.
     */
    private List<InterstitialAd> interstitialAds = null;
    /**
     * Interstitial counterpart of rewardedResetPending, set by showInterstitialAd and read on
     * close.
     */
    private boolean interstitialResetPending = false;

    /**
     * Both lists start empty here, so until init or a priority setter runs, every show and has
     * call delegates to the outside managers.
     */
    private AdMediationManager() {
        rewardedAds = new ArrayList<>();
        rewardedListener = new RewardedAdListener() {
            @Override
            public void onRewardedAdShowed(RewardedAd ad) {
                // The outer listener is fetched through the getter on each event, so one set later
                // still applies to entries already built; the null check covers the case where
                // none was set.
                if(getOutVideoAdListener() != null){
                    getOutVideoAdListener().onRewardedAdShowed(ad);
                }
            }

            @Override
            public void onRewardedAdCompleted(RewardedAd ad) {
                if(getOutVideoAdListener() != null){
                    getOutVideoAdListener().onRewardedAdCompleted(ad);
                }
            }

            @Override
            public void onRewardedAdClick(RewardedAd ad) {
                if(getOutVideoAdListener() != null){
                    getOutVideoAdListener().onRewardedAdClick(ad);
                }
            }

            @Override
            public void onRewardedAdClosed(RewardedAd ad) {
                if(getOutVideoAdListener() != null){
                    getOutVideoAdListener().onRewardedAdClosed(ad);
                }
                // Forwarding comes first, so the outer listener sees the close before loop counts
                // are reset; the reset does nothing unless the last show flagged it.
                resetRewardedLoopCounts();
            }
        };

        interstitialAds = new ArrayList<>();
        innerInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialAdShowed(InterstitialAd ad) {
                // Same late lookup and null check as the rewarded listener, so the interstitial
                // listener can be set after entries exist.
                if(getInterstitialListener()!=null){
                    getInterstitialListener().onInterstitialAdShowed(ad);
                }
            }

            @Override
            public void onInterstitialAdClick(InterstitialAd ad) {
                if(getInterstitialListener()!=null){
                    getInterstitialListener().onInterstitialAdClick(ad);
                }
            }

            @Override
            public void onInterstitialAdClosed(InterstitialAd ad) {
                if(getInterstitialListener()!=null){
                    getInterstitialListener().onInterstitialAdClosed(ad);
                }
                // Close is the only interstitial event that touches counts; the reset runs only
                // when interstitialResetPending was set by the last showInterstitialAd.
                resetInterstitialLoopCounts();
            }
        };
    }
    
    /**
     * Lazy creation on first call; later calls return the same object and keep its lists and
     * listeners.
     */
    public static AdMediationManager getInstance() {
        if (instance == null) {
            instance = new AdMediationManager();
        }
        return instance;
    }

    /**
     * Replaces both lists with one default adapter each. No daily limit or loop count is set on
     * them, and any entries from an earlier priority call are dropped.
     */
    public void init(){
        rewardedAds.clear();
        RewardedVideoAdapter rewardedAd = new RewardedVideoAdapter(ObreFen_2.getContext(), StringDecoder.decode(new byte[]{}, ""));
        // Without this listener the entry's events would reach neither the outer listener nor the
        // reset logic.
        rewardedAd.setRewardedListener(rewardedListener);
        this.rewardedAds.add(rewardedAd);

        interstitialAds.clear();
        InterstitialAdapter interstitialAd = new InterstitialAdapter(ObreFen_2.getContext(), StringDecoder.decode(new byte[]{}, ""));
        interstitialAd.setInterstitialListener(innerInterstitialListener);
        this.interstitialAds.add(interstitialAd);
    }

    /**
     * Takes effect from the next event on, because the inner listener reads the field through the
     * getter each time.
     */
    public void setOutVideoAdListener(RewardedAdListener outVideoAdListener) {
        this.outVideoAdListener = outVideoAdListener;
    }

     
    public RewardedAdListener getOutVideoAdListener() {
        return outVideoAdListener;
    }

    
    public void setInterstitialListener(InterstitialAdListener listener) {
        this.interstitialListener = listener;
    }

    
    public InterstitialAdListener getInterstitialListener() {
        return interstitialListener;
    }

    /**
     * Rebuilds the rewarded list from maps in priority order. From each map it reads a name, a
     * daily limit and a loop count. A null or empty list, or an exception while building, leaves
     * only a default adapter. After building, every entry gets onNewDay if the day has changed.
     */
    public void setSdkPriority(List<Map<String, Object>> list){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            // Old entries are cleared only once a non-empty config has arrived, so a null list
            // still reaches the default branch below.
            if (list != null && list.size() > 0) {
                rewardedAds.clear();
                for(int i=0; i<list.size(); i++){
                    Map<String, Object> map = list.get(i);
                    // Fallback name, kept if reading the map throws before the name is assigned.
                    String name = StringDecoder.decode(new byte[]{}, "");
                    //得到正式配置的限制次数
                    int limitTime = -1;
                    int defaultValue = -1;
                    try {
                        // A value that is not a String throws ClassCastException, caught by the
                        // inner catch. The name then keeps its fallback, and both counts stay -1
                        // because they are parsed after it.
                        name = (String) map.get(StringDecoder.decode(new byte[]{}, ""));
                        Object limitTimesObj = map.get(StringDecoder.decode(new byte[]{}, ""));
                        if (limitTimesObj != null) {
                            String sLimitTimes = limitTimesObj.toString();
                            try {
                                //支持int和double
                                double d = Double.parseDouble(sLimitTimes);
                                // Parsing through double accepts both "3" and "3.0"; the cast
                                // truncates toward zero, so "2.9" becomes 2 and "-0.5" becomes 0.
                                // Text such as "abc" falls to the catch and gives -1.
                                limitTime = (int) d;
                            } catch (Exception e) {
                                limitTime = -1;
                            }
                        }
                        Object ldc = map.get(StringDecoder.decode(new byte[]{}, ""));
                        if (ldc != null) {
                            String sLdc = ldc.toString();
                            try {
                                //支持int和double
                                double ldd = Double.parseDouble(sLdc);
                                // Loop count goes through the same double parse and truncation, so
                                // "4.7" gives 4, and a missing or unparsable value stays -1.
                                defaultValue = (int) ldd;
                            } catch (Exception e) {
                                defaultValue = -1;
                            }
                        }
                        // Logs the name and both parsed counts for each entry.
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + name + StringDecoder.decode(new byte[]{}, "") + limitTime + StringDecoder.decode(new byte[]{}, "") + defaultValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // TextUtils.equals accepts null, so a missing name skips both matches and ends
                    // in the last branch. The first match builds a RewardedVideoAdapter, the
                    // second a RewardedVideoMiscAdapter, and anything else a RewardedVideoAdapter
                    // under the given name.
                    if(TextUtils.equals(name, StringDecoder.decode(new byte[]{}, ""))){
                        RewardedVideoAdapter rewardedAd = new RewardedVideoAdapter(ObreFen_2.getContext(), name);
                        // -1 is passed through unchanged when the config had no usable value.
                        rewardedAd.setDailyLimit(limitTime);
                        rewardedAd.setLoopCount(defaultValue);
                        rewardedAd.setRewardedListener(rewardedListener);
                        this.rewardedAds.add(rewardedAd);
                    } else if(TextUtils.equals(name, StringDecoder.decode(new byte[]{}, ""))){
                        RewardedAd alternateRewardedAd = new RewardedVideoMiscAdapter(ObreFen_2.getContext(), name);
                        alternateRewardedAd.setDailyLimit(limitTime);
                        alternateRewardedAd.setLoopCount(defaultValue);
                        alternateRewardedAd.setRewardedListener(rewardedListener);
                        this.rewardedAds.add(alternateRewardedAd);
                    } else {
                        //其他情况使用默认广告
                        RewardedAd rewardedAd = new RewardedVideoAdapter(ObreFen_2.getContext(), name);
                        rewardedAd.setDailyLimit(limitTime);
                        rewardedAd.setLoopCount(defaultValue);
                        rewardedAd.setRewardedListener(rewardedListener);
                        this.rewardedAds.add(rewardedAd);
                    }
                }
            } else {
                // Null or empty config: the default adapter is used with no limit or loop count
                // set.
                this.rewardedAds.clear();
                //优先级列表为空时，只使用默认广告
                RewardedVideoAdapter rewardedAd = new RewardedVideoAdapter(ObreFen_2.getContext(), StringDecoder.decode(new byte[]{}, ""));
                rewardedAd.setRewardedListener(rewardedListener);
                this.rewardedAds.add(rewardedAd);
            }
        }catch (Exception exception) {
            // Reached when building throws outside the per-entry try, for example from an adapter
            // constructor or setter. Entries added so far are discarded and only the default
            // adapter is kept.
            this.rewardedAds.clear();
            //优先级设置异常时，只使用默认广告
            RewardedVideoAdapter rewardedAd = new RewardedVideoAdapter(ObreFen_2.getContext(), StringDecoder.decode(new byte[]{}, ""));
            rewardedAd.setRewardedListener(rewardedListener);
            this.rewardedAds.add(rewardedAd);
        }

        // Runs after any of the three build paths, so freshly built entries, defaults included,
        // get onNewDay when the day flag is set.
        if(isNewDay()){
            if(this.rewardedAds!=null && this.rewardedAds.size()>0){
                for(int i=0; i<this.rewardedAds.size(); i++){
                    this.rewardedAds.get(i).onNewDay();
                }
            }
        }
    }

    /**
     * JSONArray form of the rewarded setter, with the same defaults and fallbacks. optJSONObject
     * gives null for an element that is not an object; the first opt then throws inside the inner
     * try, so that element keeps the fallback name and -1 counts.
     */
    public void setSdkPriority(JSONArray array){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            if (array != null && array.length() > 0) {
                rewardedAds.clear();
                for(int i=0; i<array.length(); i++){
                    JSONObject jsonObject = array.optJSONObject(i);
                    String name = StringDecoder.decode(new byte[]{}, "");
                    // Despite its name, this holds the value passed to setDailyLimit below.
                    int isDefaultValue = -1;
                    int defaultValue = -1;
                    try {
                        // A non-String name throws ClassCastException and is handled as in the
                        // list overload.
                        name = (String) jsonObject.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object jsonIsDefault = jsonObject.opt(StringDecoder.decode(new byte[]{}, ""));
                        if(jsonIsDefault != null){
                            String sJsonIsDefault = jsonIsDefault.toString();
                            try {
                                //支持int和double
                                double jd = Double.parseDouble(sJsonIsDefault);
                                // Same double parse and truncation as the list overload: 5.0 gives
                                // 5, and unparsable text gives -1.
                                isDefaultValue = (int) jd;
                            }catch (Exception ex){
                                isDefaultValue = -1;
                            }
                        }
                        Object defJson = jsonObject.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (defJson != null) {
                            String sdefJson = defJson.toString();
                            try {
                                //支持int和double
                                double d1 = Double.parseDouble(sdefJson);
                                defaultValue = (int) d1;
                            } catch (Exception e) {
                                defaultValue = -1;
                            }
                        }
                        // Logs the name with the daily-limit and loop-count values, like the list
                        // overload.
                        Log.v(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, "")).append(name).append(StringDecoder.decode(new byte[]{}, "")).append(isDefaultValue).append(StringDecoder.decode(new byte[]{}, "")).append(defaultValue).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Same three-way choice as the list overload; a null name gets a
                    // RewardedVideoAdapter.
                    if(TextUtils.equals(name, StringDecoder.decode(new byte[]{}, ""))){
                        RewardedAd rewardedAd = new RewardedVideoAdapter(ObreFen_2.getContext(), name);
                        rewardedAd.setDailyLimit(isDefaultValue);
                        rewardedAd.setLoopCount(defaultValue);
                        rewardedAd.setRewardedListener(rewardedListener);
                        this.rewardedAds.add(rewardedAd);
                    } else if(TextUtils.equals(name, StringDecoder.decode(new byte[]{}, ""))){
                        RewardedAd alternateRewardedAd = new RewardedVideoMiscAdapter(ObreFen_2.getContext(), name);
                        alternateRewardedAd.setDailyLimit(isDefaultValue);
                        alternateRewardedAd.setLoopCount(defaultValue);
                        alternateRewardedAd.setRewardedListener(rewardedListener);
                        this.rewardedAds.add(alternateRewardedAd);
                    } else {
                        //其他情况使用默认广告
                        RewardedAd rewardedAd = new RewardedVideoAdapter(ObreFen_2.getContext(), name);
                        rewardedAd.setDailyLimit(isDefaultValue);
                        rewardedAd.setLoopCount(defaultValue);
                        rewardedAd.setRewardedListener(rewardedListener);
                        this.rewardedAds.add(rewardedAd);
                    }
                }
            } else {
                // Null or empty array: the default adapter, with no counts set.
                this.rewardedAds.clear();
                //优先级列表为空时，只使用默认广告
                RewardedVideoAdapter rewardedAd = new RewardedVideoAdapter(ObreFen_2.getContext(), StringDecoder.decode(new byte[]{}, ""));
                rewardedAd.setRewardedListener(rewardedListener);
                this.rewardedAds.add(rewardedAd);
            }
        }catch (Exception exception) {
            // An exception during building leaves only the default adapter, with no counts set.
            this.rewardedAds.clear();
            //优先级设置异常时，只使用默认广告
            RewardedVideoAdapter rewardedAd = new RewardedVideoAdapter(ObreFen_2.getContext(), StringDecoder.decode(new byte[]{}, ""));
            rewardedAd.setRewardedListener(rewardedListener);
            this.rewardedAds.add(rewardedAd);
        }

        // Same new-day pass as the list overload, applied to the list just built.
        if(isNewDay()){
            if(this.rewardedAds!=null && this.rewardedAds.size()>0){
                for(int i=0; i<this.rewardedAds.size(); i++){
                    this.rewardedAds.get(i).onNewDay();
                }
            }
        }
    }

    /**
     * Rebuilds the interstitial list from a JSONArray with the same parsing rules as the rewarded
     * setters. Matching names choose InterstitialAdapter or InterstitialMiscAdapter, and anything
     * else gets an InterstitialAdapter. An empty array or an exception leaves a single default
     * adapter, and onNewDay runs when the day has changed.
     */
    public void setAdsInterstitialPriority(JSONArray interstitialAdsArray){
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            if (interstitialAdsArray != null && interstitialAdsArray.length() > 0) {
                interstitialAds.clear();
                for(int i=0; i<interstitialAdsArray.length(); i++){
                    JSONObject jsonObject = interstitialAdsArray.optJSONObject(i);
                    String name = StringDecoder.decode(new byte[]{}, "");
                    // As in the rewarded JSON overload, this holds the daily limit despite its
                    // name.
                    int isDefaultValue = -1;
                    int defaultValue = -1;
                    try {
                        name = (String) jsonObject.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object jsonIsDefault = jsonObject.opt(StringDecoder.decode(new byte[]{}, ""));
                        if(jsonIsDefault != null){
                            String sJsonIsDefault = jsonIsDefault.toString();
                            try {
                                //支持int和double
                                double jd = Double.parseDouble(sJsonIsDefault);
                                // "2.0" gives 2; a missing value keeps -1, and an unparsable one
                                // sets it to -1.
                                isDefaultValue = (int) jd;
                            }catch (Exception ex){
                                isDefaultValue = -1;
                            }
                        }
                        Object defJson = jsonObject.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (defJson != null) {
                            String sdefJson = defJson.toString();
                            try {
                                //支持int和double
                                double d1 = Double.parseDouble(sdefJson);
                                defaultValue = (int) d1;
                            } catch (Exception e) {
                                defaultValue = -1;
                            }
                        }
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + name + StringDecoder.decode(new byte[]{}, "") + isDefaultValue + StringDecoder.decode(new byte[]{}, "") + defaultValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // null-safe comparison; a missing name gets an InterstitialAdapter from the
                    // last branch.
                    if(TextUtils.equals(name, StringDecoder.decode(new byte[]{}, ""))){
                        InterstitialAd interstitialAd = new InterstitialAdapter(ObreFen_2.getContext(), name);
                        interstitialAd.setDailyLimit(isDefaultValue);
                        interstitialAd.setLoopCount(defaultValue);
                        interstitialAd.setInterstitialListener(innerInterstitialListener);
                        this.interstitialAds.add(interstitialAd);
                    } else if(TextUtils.equals(name, StringDecoder.decode(new byte[]{}, ""))){
                        InterstitialAd alternateInterstitialAd = new InterstitialMiscAdapter(ObreFen_2.getContext(), name);
                        alternateInterstitialAd.setDailyLimit(isDefaultValue);
                        alternateInterstitialAd.setLoopCount(defaultValue);
                        alternateInterstitialAd.setInterstitialListener(innerInterstitialListener);
                        this.interstitialAds.add(alternateInterstitialAd);
                    } else {
                        //其他情况使用默认广告
                        InterstitialAd interstitialAd = new InterstitialAdapter(ObreFen_2.getContext(), name);
                        interstitialAd.setDailyLimit(isDefaultValue);
                        interstitialAd.setLoopCount(defaultValue);
                        interstitialAd.setInterstitialListener(innerInterstitialListener);
                        this.interstitialAds.add(interstitialAd);
                    }
                }
            } else {
                // Null or empty array: only the default interstitial adapter, with no limits.
                this.interstitialAds.clear();
                //优先级列表为空时，只使用默认广告
                InterstitialAdapter interstitialAd = new InterstitialAdapter(ObreFen_2.getContext(), StringDecoder.decode(new byte[]{}, ""));
                interstitialAd.setInterstitialListener(innerInterstitialListener);
                this.interstitialAds.add(interstitialAd);
            }
        }catch (Exception exception) {
            // An exception while building replaces any partial list with the default adapter
            // alone.
            this.interstitialAds.clear();
            //优先级设置异常时，只使用默认广告
            InterstitialAdapter interstitialAd = new InterstitialAdapter(ObreFen_2.getContext(), StringDecoder.decode(new byte[]{}, ""));
            interstitialAd.setInterstitialListener(innerInterstitialListener);
            this.interstitialAds.add(interstitialAd);
        }

        // New-day pass over the interstitial entries just built.
        if(isNewDay()){
            if(this.interstitialAds!=null && this.interstitialAds.size()>0){
                for(int i=0; i<this.interstitialAds.size(); i++){
                    this.interstitialAds.get(i).onNewDay();
                }
            }
        }
    }

    /**
     * With a non-empty list, pid is ignored and the result is true if any entry reports
     * isVideoReady. Daily limits are not consulted, so true can be returned even when no entry
     * passes canShowAd; showRewardedVideo then reaches a ready entry through its fallback. With an
     * empty list, the outside manager answers for pid.
     */
    public boolean hasRewardedVideo(String pid) {
        if (this.rewardedAds != null && this.rewardedAds.size() > 0) {
            boolean isReady = false;
            for (int i = 0; i < this.rewardedAds.size(); i++) {
                RewardedAd rewardedAd = this.rewardedAds.get(i);
                // Once true, isReady stays true, and the loop still visits every entry instead of
                // stopping early.
                if (rewardedAd.isVideoReady() || isReady) {
                    isReady = true;
                }
            }
            return isReady;
        }
        return RewardedAdManager.getInstance().hasRewardedVideo(pid);
    }

    /**
     * The day flag is read from ObreFen_2 on each call; it is not cached here.
     */
    private boolean isNewDay() {
        return ObreFen_2.getIsNewDay();
    }

    
    /**
     * Shows the first entry in list order that reports isVideoReady, ignoring limits. If none is
     * ready, it hands off to the outside manager.
     */
    private void showRewardedVideoFallback(final Activity activity, final String pid) {
        boolean isShown = false;
        if (this.rewardedAds != null && this.rewardedAds.size() > 0) {
            for (int i = 0; i < this.rewardedAds.size(); i++) {
                final RewardedAd rewardedAd = this.rewardedAds.get(i);
                if (rewardedAd.isVideoReady()) {
                    rewardedAd.showVideoAd(activity, pid);
                    isShown = true;
                    break;
                }
            }
        }

        if(!isShown){
            RewardedAdManager.getInstance().showRewardedVideo(activity, pid);
        }
    }

     
    /**
     * With several entries, shows the first one in order that passes canShowAd; with one entry,
     * shows it if its video is ready. If nothing was shown it uses the fallback, then possibly
     * resets every entry's loop count. Example: entries A, B, C; A is limited, B cannot show and
     * is not limited, C can show. C is shown, and B's check sets needReset.
     */
    public void showRewardedVideo(final Activity activity, final String pid) {
        if (this.rewardedAds != null && this.rewardedAds.size() > 0) {
            boolean isShown = false;
            boolean needReset = false;
            int adsSize = this.rewardedAds.size();
            if(adsSize != 1) {
                //有多个rewarded ad
                for (int i = 0; i < adsSize; i++) {
                    //查找符合展示条件的ad
                    final RewardedAd rewardedAd = this.rewardedAds.get(i);
                    if (rewardedAd.canShowAd()) {
                        // Example: C is last and can show but isInLimitedLastTimes. It is still
                        // shown, and counts are reset in the same call.
                        if(rewardedAd.isInLimitedLastTimes() && i == (adsSize - 1)){
                            //如果是最后一个广告，并且接近限制次数。则需要重置次数
                            needReset = true;
                        }
                        rewardedAd.showVideoAd(activity, pid);
                        isShown = true;
                        break;
                    }
                    // A skipped entry that is not limited sets needReset, and so does reaching the
                    // last entry without a show. If A and B are both limited and C shows while not
                    // near its limit, no reset happens.
                    if(!rewardedAd.isLimited() || i == (adsSize - 1)){
                        //未到达上限，或已查询到最后一个ad，则在本轮展示结束后重置计数
                        needReset = true;
                    }
                }
            } else {
                //此时只有一个ad
                final RewardedAd rewardedAd = this.rewardedAds.get(0);
                // A single entry is checked with isVideoReady alone; canShowAd and limits are not
                // used.
                if(rewardedAd.isVideoReady()){
                    rewardedAd.showVideoAd(activity, pid);
                    isShown = true;
                }
                //只有一个广告ad，直接重置，无视限制次数
                needReset = true;
            }

            // The fallback ignores limits, so a ready entry skipped above by canShowAd can still
            // be shown here.
            if(!isShown){
                //没有展示成功，尝试回落展示
                showRewardedVideoFallback(activity, pid);
            }

            // Cleared on every call, so a later close resets counts only if this particular show
            // requested it.
            this.rewardedResetPending = false;
            if(needReset){
                // Counts are reset right away, and the flag makes the close event reset them again
                // after the ad finishes.
                this.rewardedResetPending = true;
                //执行重置
                for (int i = 0; i < this.rewardedAds.size(); i++) {
                    this.rewardedAds.get(i).resetLoopCount();
                }
            }
        }else {
            // An empty list means no priority config applies, so the outside manager shows the ad.
            RewardedAdManager.getInstance().showRewardedVideo(activity, pid);
        }
    }

    

    /**
     * Interstitial counterpart of showRewardedVideo, with the same scan, needReset rules, fallback
     * and reset flag, but using isAdReady and showAd. Example: with a single entry that is not
     * ready, nothing shows here, the fallback passes the call to the outside manager, and the
     * counts are still reset.
     */
    public void showInterstitialAd(final Activity activity, final String pid) {
        if (this.interstitialAds != null && this.interstitialAds.size() > 0) {
            boolean isShown = false;
            boolean needReset = false;
            int adsSize = this.interstitialAds.size();
            if(adsSize !=1 ) {
                //最坏情况遍历所有插屏视频ad
                //逻辑同激励视频
                //如果有符合展示条件的ad则优先展示
                for (int i = 0; i < adsSize; i++) {
                    final InterstitialAd interstitialAd = this.interstitialAds.get(i);
                    if (interstitialAd.canShowAd()) {
                        // The last entry near its limit is still shown, and it triggers the reset.
                        if(interstitialAd.isInLimitedLastTimes() && i==(adsSize-1)){
                            needReset = true;
                        }
                        interstitialAd.showAd(activity, pid);
                        isShown = true;
                        break;
                    }

                    // Same rule as for rewarded ads: an unlimited skipped entry, or reaching the
                    // end of the list, makes this call reset the counts.
                    if(!interstitialAd.isLimited() || i == (adsSize - 1)){
                        //未到达上限，或已查询到最后一个ad，则本轮结束后重置计数
                        needReset = true;
                    }
                }
            } else {
                //只有一个Ad 直接展示
                final InterstitialAd interstitialAd = this.interstitialAds.get(0);
                // A single entry ignores canShowAd and limits; only readiness decides whether it
                // is shown.
                if(interstitialAd.isAdReady()){
                    interstitialAd.showAd(activity, pid);
                    isShown = true;
                }
                //必须重置
                needReset = true;
            }

            if(!isShown){
                //执行回落策略
                showInterstitialFallback(activity, pid);
            }

            // Cleared on each call so that only the latest show decides whether a close event
            // resets the counts.
            this.interstitialResetPending = false;
            if(needReset){
                this.interstitialResetPending = true;
                //满足条件执行重置
                for (int i = 0; i < this.interstitialAds.size(); i++) {
                    this.interstitialAds.get(i).resetLoopCount();
                }
            }
        }else {
            // An empty list hands the call, with its pid, to the outside interstitial manager.
            com.appsflyer.ad.InterstitialAdManager.getInstance().showInterstitialAd(activity, pid);
        }
    }

    /**
     * Same as hasRewardedVideo: pid matters only when the list is empty, and readiness is checked
     * without limits.
     */
    public boolean hasInterstitialAd(String pid) {
        if (this.interstitialAds != null && this.interstitialAds.size() > 0) {
            boolean isReady = false;
            for (int i = 0; i < this.interstitialAds.size(); i++) {
                InterstitialAd interstitialAd = this.interstitialAds.get(i);
                if ((interstitialAd.isAdReady() || isReady)) {
                    isReady = true;
                }
            }
            return isReady;
        }
        return com.appsflyer.ad.InterstitialAdManager.getInstance().hasInterstitialAd(pid);
    }

    /**
     * First ready entry in list order, with limits ignored; with none ready, the outside manager
     * gets the call.
     */
    private void showInterstitialFallback(Activity activity, String pid) {
        boolean isShown = false;
        if (this.interstitialAds != null && this.interstitialAds.size() > 0) {
            for (int i = 0; i < this.interstitialAds.size(); i++) {
                final InterstitialAd interstitialAd = this.interstitialAds.get(i);
                if (interstitialAd.isAdReady()) {
                    interstitialAd.showAd(activity, pid);
                    isShown = true;
                    break;
                }
            }
        }

        if(!isShown){
            com.appsflyer.ad.InterstitialAdManager.getInstance().showInterstitialAd(activity, pid);
        }
    }


    /**
     * Called only from the inner rewarded listener on close; it does nothing unless the last
     * showRewardedVideo set the pending flag.
     */
    private void resetRewardedLoopCounts(){
        if(this.rewardedResetPending){
            if (this.rewardedAds != null && this.rewardedAds.size() > 0) {
                for (int i = 0; i < this.rewardedAds.size(); i++) {
                    this.rewardedAds.get(i).resetLoopCount();
                }
            }
        }
    }

    /**
     * Called only from the inner interstitial listener on close; it resets every entry's loop
     * count while interstitialResetPending is set.
     */
    private void resetInterstitialLoopCounts(){
        if(this.interstitialResetPending){
            if (this.interstitialAds != null && this.interstitialAds.size() > 0) {
                for (int i = 0; i < this.interstitialAds.size(); i++) {
                    this.interstitialAds.get(i).resetLoopCount();
                }
            }
        }
    }
}
