/*
 * Drives the device vibrator for one-shot buzzes, timing patterns and patterns with per-step
 * amplitudes, using the VibrationEffect API on Android O and later and the older vibrate calls
 * below it. All entry points share one Vibrator cached in a static field from the application
 * context. The overloads funnel into vibrate(context, duration, amplitude) or
 * vibratePattern(context, pattern, repeat). vibrateFromJson and vibratePatternInts only turn their
 * input into a long array first. The vibrate methods do nothing when hasVibrator is false, and
 * platform exceptions are swallowed.
 */
package util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.StringCodec;

public class VibrationUtils {

    /**
     * Cached after the first non-null lookup, so later calls reuse it whatever Context they pass;
     * a null result is looked up again on the next call.
     */
    private static Vibrator vibrator;

    private static Vibrator getVibrator(Context context)
    {
        if (vibrator == null)
        {
            // Looking the service up through the application context keeps the cached instance
            // from holding on to an Activity.
            vibrator = (Vibrator)context.getApplicationContext().getSystemService(StringCodec.decode(new byte[0], ""));
        }

        return vibrator;
    }


    public static void vibrate(Context context, long duration)
    {
        vibrate(context, duration, -1);
    }

    /**
     * An amplitude of -1 maps to DEFAULT_AMPLITUDE on O and later; below O the amplitude is
     * ignored and only the duration is used.
     */
    public static void vibrate(Context context, long duration, int amplitude)
    {
        try
        {
            Vibrator v = getVibrator(context);
            if (v != null && v.hasVibrator())
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    v.vibrate(VibrationEffect.createOneShot(duration, amplitude == -1 ? VibrationEffect.DEFAULT_AMPLITUDE : amplitude));
                }
                else
                {
                    v.vibrate(duration);
                }
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * 震动
     *
     * @param context
     * @param vibratePatterns
     *            震动节奏
     */
    public static void vibratePattern(Context context, long[] vibratePatterns)
    {
        vibratePattern(context, vibratePatterns, -1);
    }

    /**
     * 震动
     *
     * @param jsonString 含震动节奏数组的 JSON 对象字符串
     */
    public static void vibrateFromJson(Context context, String jsonString, int repeat)
    {
        try
        {
            // Expects a JSON object holding an array under a decoded key, and each element is
            // turned into text and parsed as a long, so [0, 200, 100, 300] becomes {0, 200, 100,
            // 300}. Malformed JSON, a missing key or a non-numeric element is logged, and nothing
            // vibrates.
            JSONObject act = new JSONObject(jsonString);
            JSONArray jsonArray = act.getJSONArray(StringCodec.decode(new byte[]{ 72, 89, 23, 23, 93, 23, 86 }, ""));

            long[] vibratePatterns = new long[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++)
            {
                vibratePatterns[i] = Long.parseLong(jsonArray.get(i).toString());
            }

            vibratePattern(context, vibratePatterns, repeat);
        }
        catch (JSONException | NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Widens each int to a long before delegating; a null or empty array does nothing.
     */
    public static void vibratePatternInts(Context context, int[] vibratePaterns, int repeat)
    {
        if (vibratePaterns != null && vibratePaterns.length > 0)
        {
            long[] tmpLongArray = new long[vibratePaterns.length];

            for (int i = 0; i < vibratePaterns.length; i++)
            {
                tmpLongArray[i] = vibratePaterns[i];
            }
            vibratePattern(context, tmpLongArray, repeat);
        }

    }

    /**
     * 震动
     *
     * @param context
     * @param vibratePatterns
     *            震动节奏
     */
    public static void vibratePattern(Context context, long[] vibratePatterns, int repeat)
    {
        try
        {
            // repeat is the index in the pattern to loop back to, and -1 plays it once; the same
            // pattern and repeat go to createWaveform on O and later or to the legacy vibrate
            // below it.
            Vibrator v = getVibrator(context);
            if (v != null && v.hasVibrator())
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    v.vibrate(VibrationEffect.createWaveform(vibratePatterns, repeat));
                }
                else
                {
                    v.vibrate(vibratePatterns, repeat);
                }
            }
        }
        catch (Exception e)
        {

        }

    }

    /**
     * 震动
     *
     * @param context
     * @param vibratePatterns
     * @param amplitudes
     * @param repeat
     */
    public static void vibrateWithAmplitudes(Context context, long[] vibratePatterns, int[] amplitudes, int repeat)
    {
        try
        {
            Vibrator v = getVibrator(context);
            if (v != null && v.hasVibrator())
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    v.vibrate(VibrationEffect.createWaveform(vibratePatterns, amplitudes, repeat == -1 ? VibrationEffect.DEFAULT_AMPLITUDE : repeat));
                }
                else
                {
                    // Below O the amplitudes are dropped and only the timings play.
                    v.vibrate(vibratePatterns, repeat);
                }
            }
        }
        catch (Exception e)
        {

        }

    }

    public static void cancelVibration(Context context)
    {
        try
        {
            // If no vibrator service is found, v is null and the resulting exception is swallowed,
            // so cancelling never throws.
            Vibrator v = getVibrator(context);
            v.cancel();
        }
        catch (Exception e)
        {

        }

    }
}
