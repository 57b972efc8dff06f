/*
 * Keeps one shared registry of icon ad slots keyed by the ad id from a JSON config, and routes
 * show, hide, resume and report calls to the matching slot. loadConfig must run first, because it
 * is the only place slots are created; every show, hide or resume call with an unknown id does
 * nothing. showIconAd checks the slot's FrequencyLimiter before showing, then records an
 * AdViewController for slots of one decoded type, and hideIconAd drops that record. Show and click
 * reports also go to Analytics.logAd, and all four reports pass a JSON string to the listener when
 * one is set.
 */
package DallaTor;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.appsflyer.ObreFen_2;

import ads.AdData;
import ads.AdViewController;
import ads.FrequencyLimiter;
import analytics.Analytics;

public class IconAdManager {
    private callback.IconAdListener listener;
    /**
     * Slots keyed by config ad id. Only loadConfig adds entries and none are ever removed, so a
     * later config reuses and updates the same slot object for a repeated id.
     */
    private Map<String ,IconAdSlot> managers;
    /** 当前正在播放的广告 key 为config json中的广告id */
    private Map<String , AdViewController> activeAds;

    /**
     * Returns the map itself, so callers see the live set that addActiveAd and removeActiveAd
     * maintain.
     */
    public Map<String, AdViewController> getActiveAds() {
        return activeAds;
    }

    private IconAdManager(){
        managers = new HashMap<>();
        activeAds = new HashMap<>();
    }

    /**
     * Created once at class initialization; every caller shares its two maps.
     */
    private static final IconAdManager INSTANCE = new IconAdManager();

    public static IconAdManager getInstance() {
        return INSTANCE;
    }

    private IconAdSlot getSlot(String id){
        if(managers.containsKey(id)){
            return managers.get(id);
        }else{
            return null;
        }
    }

    /**
     * Merges each config entry into its slot by id. A missing top-level object or array ends the
     * call, and entries that are not objects or have an empty id are skipped. Only the initial
     * parse can throw, since every later read uses opt methods, so malformed input leaves all
     * slots unchanged.
     */
    public void loadConfig(String json)
    {
        // The raw config is logged only in debuggable builds.
        if(ObreFen.PrefsHelper.isDebuggable(ObreFen_2.getContext())) {
            Log.v(strings.StringDecoder.decode(new byte[]{}, ""), json);
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.optJSONObject(strings.StringDecoder.decode(new byte[]{}, ""));
            if(data == null){
                return;
            }
            JSONArray ads = data.optJSONArray(strings.StringDecoder.decode(new byte[]{}, ""));
            JSONObject ad;
            if(ads == null){
                return;
            }
            for(int i =0;i<ads.length();i++)
            {
                ad = ads.optJSONObject(i);
                if(ad == null){
                    continue;
                }
                String id = ad.optString(strings.StringDecoder.decode(new byte[]{}, ""));
                if(TextUtils.isEmpty(id)){
                    continue;
                }
                IconAdSlot manager= getSlot(id);
                if(manager  == null){
                    // A slot is created only when its id is new, so reloading keeps the existing
                    // slot and its limiter.
                    manager = new IconAdSlot();
                    managers.put(id,manager);
                }
                String title = ad.optString(strings.StringDecoder.decode(new byte[]{}, ""),"");
                String msg = ad.optString(strings.StringDecoder.decode(new byte[]{}, ""),"");
                String types = ad.optString(strings.StringDecoder.decode(new byte[]{}, ""));
                String urlType = ad.optString(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
                String url = ad.optString(strings.StringDecoder.decode(new byte[]{}, ""),"");
                // Every occurrence of a decoded token in the url is replaced with
                // Analytics.getIDFA(), but only for one decoded url type and a non-empty url.
                if(TextUtils.equals(urlType, strings.StringDecoder.decode(new byte[]{}, "")) && !TextUtils.isEmpty(url)){
                    url = url.replace(strings.StringDecoder.decode(new byte[]{}, ""), Analytics.getIDFA());
                }
                String appid = ad.optString(strings.StringDecoder.decode(new byte[]{}, ""),"");
                // Absent or non-numeric timing and cap fields become -1, which is passed on to the
                // limiter unchanged.
                long beginTime = ad.optLong(strings.StringDecoder.decode(new byte[]{}, ""), -1);
                long timeInterval = ad.optLong(strings.StringDecoder.decode(new byte[]{}, ""), -1);
                int dailyMax = ad.optInt(strings.StringDecoder.decode(new byte[]{}, ""),-1);
                // An existing AdData is kept and its fields overwritten rather than replaced.
                if(manager.config == null){
                    manager.config = new AdData();
                }
                manager.config.id = id;
                manager.config.title = title;
                manager.config.message = msg;
                manager.config.type = types;
                manager.config.urlType = urlType;
                manager.config.url = url;
                manager.config.appId = appid;
                manager.config.startTime = beginTime;
                manager.config.timeInterval = timeInterval;
                manager.config.dailyMax = dailyMax;
                // The limiter is built once per slot from the context and id; later loads only
                // update its limits.
                if(manager.limiter == null){
                    manager.limiter = new FrequencyLimiter(ObreFen_2.getContext(),id);
                }
                // onNewDay runs on each loadConfig call for which getIsNewDay() returns true.
                if(ObreFen_2.getIsNewDay()){
                    manager.limiter.onNewDay();
                }
                manager.limiter.setConfigDailyMax(manager.config.dailyMax);
                // The long interval is narrowed to int, so values beyond int range wrap:
                // 3000000000 becomes -1294967296.
                manager.limiter.setConfigTimeInterval((int)manager.config.timeInterval);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only when the slot exists, has a limiter and canShowAd() returns true; a slot without
     * a limiter never shows here. The position and size are passed to the slot as given.
     */
    public void showIconAd(final Activity activity, final String id, final int left, final int top, final int width, final int height) {
        IconAdSlot manager= getSlot(id);
        if(manager != null){
            if(manager.limiter != null){
                if(manager.limiter.canShowAd()){
                    manager.showIconAd(activity,left ,top,width,height);
                    addActiveAd(activity,id);
                }
            }
        }

    }

    /**
     * Relies on loadConfig having set config, which it does for every slot it creates. Only one
     * decoded type is recorded, and an existing entry is kept, so repeated shows do not build a
     * second controller.
     */
    private void addActiveAd(Activity activity, String id) {
        IconAdSlot manager= getSlot(id);
        if(manager != null)
        {
            if(TextUtils.equals(manager.config.type, strings.StringDecoder.decode(new byte[]{}, ""))){
                if(!activeAds.containsKey(manager.config.id)) {
                    AdViewController ad = new AdViewController(activity,manager.config);
                    activeAds.put(manager.config.id,ad);
                }
            }
        }
    }

    /**
     * Applies the same type test as addActiveAd, so other types have nothing to remove.
     */
    private void removeActiveAd(String id) {
        IconAdSlot manager= getSlot(id);
        if(manager != null)
        {
            if(TextUtils.equals(manager.config.type, strings.StringDecoder.decode(new byte[]{}, ""))){
                activeAds.remove(manager.config.id);
            }
        }
    }

    /**
     * Hides through the slot and then drops the active record; no limiter check is made.
     */
    public void hideIconAd(final String id)
    {
        IconAdSlot manager= getSlot(id);
        if(manager != null) {
            manager.hideIconAd();
            removeActiveAd(id);
        }
    }

    /**
     * Forwards to the slot without consulting the limiter, unlike showIconAd.
     */
    public void showSlotAd(String id) {
        IconAdSlot manager= getSlot(id);
        if(manager != null) {
            manager.showAd();
        }
    }

    public void resumeIconAd(String id) {
        IconAdSlot manager= getSlot(id);
        if(manager != null) {
            manager.resume();
        }
    }

    /**
     * A single listener; setting a new one replaces the old, and null turns the callbacks off.
     */
    public void setListener(callback.IconAdListener listener) {
        this.listener = listener;
    }

    /**
     * Logs with zero revenue and empty event and currency, using the config id as both ad unit id
     * and creative id, then notifies the listener. A null slot or config skips both.
     */
    public void reportShow(IconAdSlot manager) {
        if(manager != null && manager.config != null){
            logAd(strings.StringDecoder.decode(new byte[]{}, ""),
                    strings.StringDecoder.decode(new byte[]{}, ""),
                    manager.config.id,
                    strings.StringDecoder.decode(new byte[]{}, ""),
                    strings.StringDecoder.decode(new byte[]{}, ""),
                    0.00d,
                    "",
                    "",
                    strings.StringDecoder.decode(new byte[]{}, ""),
                    manager.config.id);
            if(listener != null) {
                listener.onAdShow(buildEventJson(manager.config,strings.StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }
    public void reportClick(IconAdSlot manager) {
        if(manager != null && manager.config != null){
            logAd(strings.StringDecoder.decode(new byte[]{}, ""),
                    strings.StringDecoder.decode(new byte[]{}, ""),
                    manager.config.id,
                    strings.StringDecoder.decode(new byte[]{}, ""),
                    strings.StringDecoder.decode(new byte[]{}, ""),
                    0.00d,
                    "",
                    "",
                    strings.StringDecoder.decode(new byte[]{}, ""),
                    manager.config.id);
            if(listener != null) {
                listener.onAdClick(buildEventJson(manager.config,strings.StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    /**
     * Close and load reports only notify the listener; they do not log to analytics.
     */
    public void reportClose(IconAdSlot manager) {
        if(listener != null && manager != null && manager.config != null) {
            listener.onAdClose(buildEventJson(manager.config,strings.StringDecoder.decode(new byte[]{}, "")));
        }
    }

    public void reportLoad(IconAdSlot manager) {
        if(listener != null && manager != null && manager.config != null) {
            listener.onAdLoad(buildEventJson(manager.config,strings.StringDecoder.decode(new byte[]{}, "")));
        }
    }

    /**
     * Passes its arguments through to Analytics.logAd in the same order.
     */
    private void logAd(String slot_id,
                       String networkName,
                       String ad_unit_id,
                       String networkPlacementId,
                       String placement_type,
                       double revenue,
                       String event,
                       String currency,
                       String precision,
                       String creative_id){
        Analytics.logAd(slot_id,networkName,ad_unit_id,networkPlacementId,placement_type,revenue,event,currency,precision,creative_id);
    }

    /**
     * Builds four fields: id, a fixed decoded value, type and the event name; putOpt leaves out
     * any field whose value is null. A null adInfo or any exception yields the decoded fallback
     * string instead.
     */
    private String buildEventJson(AdData adInfo,String event){
        if(adInfo != null){
            try {
                JSONObject o = new JSONObject();
                o.putOpt(strings.StringDecoder.decode(new byte[]{}, ""), adInfo.id);
                o.putOpt(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
                o.putOpt(strings.StringDecoder.decode(new byte[]{}, ""), adInfo.type);
                o.putOpt(strings.StringDecoder.decode(new byte[]{}, ""), event);
                return o.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strings.StringDecoder.decode(new byte[]{}, "");
    }
}
