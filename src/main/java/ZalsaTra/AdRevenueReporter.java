/*
 * Reports one ad's revenue from the mediation SDK's MaxAd to several sinks; every method is static
 * and no state is shared between calls. reportRevenue first maps the ad's network name through
 * normalizeNetwork, then passes the ad's fields to Analytics.logAd. Next it calls sendRevenue,
 * which builds an event name from platform and log tag and hands it to gTpPev9_evvalix_2 and
 * AttributionEvents, each guarded by its own try. Last, when the log tag matches one decoded
 * value, it builds a JSON payload for AdSdkSetup.sendAdEvent. The Object overload only casts and
 * delegates, so callers can pass the ad untyped.
 */
package ZalsaTra;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.appsflyer.AdSdkSetup;
import com.appsflyer.gTpPev9_evvalix_2;
import com.appsflyer.AttributionEvents;

import org.json.JSONObject;

import analytics.Analytics;
import com.appsflyer.ObreFen_2;
import strings.Strings;

public class AdRevenueReporter {

    /**
     * Used only as the tag for the error logged when normalizeNetwork meets an unknown network
     * name; it is static but not final, so any code in the class may reassign it.
     */
    private static String TAG = Strings.decode(new byte[]{}, "");

    // Maps a mediated network name to its reporting name; unknown names are logged and returned as is.
    public static String normalizeNetwork(String network) {
        // Holds the branch chosen by the first switch for the second switch, 0 to 32 on a match
        // and -1 when nothing matched.
        int index;
        // Two-stage lookup: the hash code narrows the candidates, and equals confirms the match
        // because distinct strings can share a hash. A confirmed match jumps past the index = -1
        // line with break lookup; for example, a name hashing to 2336756 that also equals its
        // decoded string sets index 13, and case 13 below returns that branch's name.
        lookup: {
            // Calling hashCode on a null network throws NullPointerException, so a MaxAd with no
            // network name fails here, before any sink is called.
            switch (network.hashCode()) {
                case -2118473762:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 10;
                        break lookup;
                    }
                    // The hash matched but the text did not, a collision, so control leaves the
                    // switch and falls through to index = -1.
                    break;
                case -2101398755:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 3;
                        break lookup;
                    }
                    break;
                case -2101048242:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 11;
                        break lookup;
                    }
                    break;
                case -1911674237:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 19;
                        break lookup;
                    }
                    break;
                case -1841273621:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 32;
                        break lookup;
                    }
                    break;
                case -1815097323:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 20;
                        break lookup;
                    }
                    break;
                case -1797095055:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 22;
                        break lookup;
                    }
                    break;
                case -1721428911:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 25;
                        break lookup;
                    }
                    break;
                case -1654014959:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 26;
                        break lookup;
                    }
                    break;
                case -1483680708:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 30;
                        break lookup;
                    }
                    break;
                case -1449420461:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 2;
                        break lookup;
                    }
                    break;
                case -1275066445:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 7;
                        break lookup;
                    }
                    break;
                case -1207509743:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 29;
                        break lookup;
                    }
                    break;
                case -1164953351:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 15;
                        break lookup;
                    }
                    break;
                case -885611305:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 8;
                        break lookup;
                    }
                    break;
                case -795510179:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 16;
                        break lookup;
                    }
                    break;
                case -792031545:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 6;
                        break lookup;
                    }
                    break;
                case -646417621:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 1;
                        break lookup;
                    }
                    break;
                case -513187163:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 4;
                        break lookup;
                    }
                    break;
                case 2336756:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 13;
                        break lookup;
                    }
                    break;
                case 2390490:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 14;
                        break lookup;
                    }
                    break;
                case 2424269:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 17;
                        break lookup;
                    }
                    break;
                case 2581482:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 21;
                        break lookup;
                    }
                    break;
                case 63078704:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 27;
                        break lookup;
                    }
                    break;
                case 82545010:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 28;
                        break lookup;
                    }
                    break;
                case 149942051:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 12;
                        break lookup;
                    }
                    break;
                case 561774310:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 5;
                        break lookup;
                    }
                    break;
                case 822154038:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 9;
                        break lookup;
                    }
                    break;
                case 1214795319:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 0;
                        break lookup;
                    }
                    break;
                case 1536087374:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 18;
                        break lookup;
                    }
                    break;
                case 1550256801:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 31;
                        break lookup;
                    }
                    break;
                case 1553154373:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 23;
                        break lookup;
                    }
                    break;
                case 2015979731:
                    if (network.equals(Strings.decode(new byte[]{}, ""))) {
                        index = 24;
                        break lookup;
                    }
                    break;
                default:
                    break;
            }
            // Reached only from the default case or from a hash collision that failed equals; the
            // second switch treats -1 as unknown.
            index = -1;
        }
        // Some indexes share one result: 0, 1 and 2 return the same decoded name, as do 6 and 7,
        // so 33 matched inputs map to fewer outputs.
        switch (index) {
            case 0:
            case 1:
            case 2:
                return Strings.decode(new byte[]{}, "");
            case 3:
                return Strings.decode(new byte[]{}, "");
            case 4:
                return Strings.decode(new byte[]{}, "");
            case 5:
                return Strings.decode(new byte[]{}, "");
            case 6:
            case 7:
                return Strings.decode(new byte[]{}, "");
            case 8:
                return Strings.decode(new byte[]{}, "");
            case 9:
                return Strings.decode(new byte[]{}, "");
            case 10:
                return Strings.decode(new byte[]{}, "");
            case 11:
                return Strings.decode(new byte[]{}, "");
            case 12:
                return Strings.decode(new byte[]{}, "");
            case 13:
                return Strings.decode(new byte[]{}, "");
            case 14:
                return Strings.decode(new byte[]{}, "");
            case 15:
                return Strings.decode(new byte[]{}, "");
            case 16:
                return Strings.decode(new byte[]{}, "");
            case 17:
                return Strings.decode(new byte[]{}, "");
            case 18:
                return Strings.decode(new byte[]{}, "");
            case 19:
                return Strings.decode(new byte[]{}, "");
            case 20:
                return Strings.decode(new byte[]{}, "");
            case 21:
                return Strings.decode(new byte[]{}, "");
            case 22:
                return Strings.decode(new byte[]{}, "");
            case 23:
                return Strings.decode(new byte[]{}, "");
            case 24:
                return Strings.decode(new byte[]{}, "");
            case 25:
                return Strings.decode(new byte[]{}, "");
            case 26:
                return Strings.decode(new byte[]{}, "");
            case 27:
                return Strings.decode(new byte[]{}, "");
            case 28:
                return Strings.decode(new byte[]{}, "");
            case 29:
                return Strings.decode(new byte[]{}, "");
            case 30:
                return Strings.decode(new byte[]{}, "");
            case 31:
                return Strings.decode(new byte[]{}, "");
            case 32:
                return Strings.decode(new byte[]{}, "");
            default:
                // The message is a decoded prefix followed by the raw name. Returning the input
                // unchanged means callers still get a non-null name to report.
                Log.e(TAG, Strings.decode(new byte[]{}, "") + network);
                return network;
        }
    }

    /**
     * The cast throws ClassCastException for any object that is not a MaxAd. A null passes the
     * cast but fails at getNetworkName in the overload it calls.
     */
    public static void reportRevenue(String logTag, String adPlatform, Object maxAd) {
        reportRevenue(logTag, adPlatform, (MaxAd) maxAd);
    }

    public static void reportRevenue(String logTag, String adPlatform, MaxAd maxAd) {
        // Normalizing once up front gives Analytics.logAd and sendRevenue the same name; the JSON
        // payload below uses the raw getNetworkName value instead.
        String network = normalizeNetwork(maxAd.getNetworkName());

        // This call sits outside the try below, so an exception thrown here propagates to the
        // caller and skips both sendRevenue and the JSON branch. The ad unit id is passed in two
        // argument positions.
        Analytics.logAd(
                Strings.decode(new byte[]{}, ""),
                adPlatform,
                maxAd.getAdUnitId(),
                Strings.decode(new byte[]{}, ""),
                logTag,
                maxAd.getRevenue(),
                Strings.decode(new byte[]{}, ""),
                maxAd.getAdUnitId(),
                network,
                maxAd.getNetworkPlacement());

        // Arguments are passed by name into sendRevenue, whose first two parameters are in the
        // opposite order to this method's.
        sendRevenue(adPlatform, logTag, network);

        // The try covers only the JSON branch. Any exception, such as JSONException from a NaN or
        // infinite revenue or a null format below, is swallowed, so sendAdEvent is simply not
        // called.
        try {
            // TextUtils.equals treats two nulls as equal and a single null as unequal. The payload
            // is therefore built only for the one log tag value that matches.
            if (TextUtils.equals(logTag, Strings.decode(new byte[]{}, ""))) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(
                        Strings.decode(new byte[]{}, ""),
                        adPlatform);
                // Revenue is written here and again at the put further down, under a second key.
                jsonObject.put(
                        Strings.decode(new byte[]{}, ""),
                        maxAd.getRevenue());
                jsonObject.put(
                        Strings.decode(new byte[]{}, ""),
                        Strings.decode(new byte[]{}, ""));
                jsonObject.put(
                        Strings.decode(new byte[]{}, ""),
                        maxAd.getNetworkName());
                // getFormat() returning null would throw here; the catch above absorbs it and
                // nothing is sent.
                jsonObject.put(
                        Strings.decode(new byte[]{}, ""),
                        maxAd.getFormat().getDisplayName());
                jsonObject.put(
                        Strings.decode(new byte[]{}, ""),
                        maxAd.getAdUnitId());
                jsonObject.put(
                        Strings.decode(new byte[]{}, ""),
                        maxAd.getRevenue());
                jsonObject.put(
                        Strings.decode(new byte[]{}, ""),
                        Strings.decode(new byte[]{}, ""));

                // The payload reaches the SDK as serialized JSON text, not as the JSONObject.
                AdSdkSetup.sendAdEvent(jsonObject.toString());
            }
        } catch (Exception ignore) {
        }
    }

    private static void sendRevenue(String adPlatform, String logTag, String network) {
        recordRevenue(logTag, adPlatform);

        // The event name is the platform, a decoded separator, then the log tag. Java string
        // concatenation turns a null platform or tag into the text null, so the name is never
        // null; for example, platform P with tag T gives P, the separator, then T.
        String eventName = adPlatform + Strings.decode(new byte[]{}, "") + logTag;
        // Each sink has its own try, so a failure in the first still lets the second run. Errors
        // are printed and not rethrown, so reportRevenue goes on to its JSON step.
        try {
            gTpPev9_evvalix_2.ZalsaTra(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The context comes from ObreFen_2.getContext(), and the normalized network is sent as
            // the value that goes with the event name.
            AttributionEvents.logEvent(ObreFen_2.getContext(), eventName, network);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void recordRevenue(String logTag, String adPlatform) {
    }

}
