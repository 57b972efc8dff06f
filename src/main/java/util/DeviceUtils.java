/*
 * Gathers device facts for the rest of the app: identifiers read from secure settings, the Adjust
 * advertiser id and the UTDevice id, build make and model, screen size, network state, a root
 * check, and a Base64 digest of the app's first signing certificate. Most lookups catch their own
 * exceptions and return a fallback string, -1, false or null instead of throwing. A small hashing
 * path (hashString or hashBytes, then digest, then toHex) turns data into lowercase hex.
 * getHashSuffix runs the secure-settings id through that path and keeps the last hex character in
 * preferences for later calls. Methods without a Context parameter get one from
 * ObreFen_2.getContext().
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.appsflyer.ObreFen_2;
import com.ut.device.UTDevice;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import codec.StringCodec;

/**
 * 设备信息相关工具类
 * Device information utility class
 */
public class DeviceUtils {

    /**
     * Lowercase hex alphabet indexed by a 4-bit value; toHex uses it for output and isShortHex
     * uses it as the set of accepted characters, so uppercase letters are rejected there.
     */
    protected static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    public static String getSecureId(Context context) {
        try {
            // Reads a Settings.Secure value under a decoded key; a null or empty result and any
            // exception all yield the same decoded fallback string.
            String secureId = Settings.Secure.getString(context.getContentResolver(), StringCodec.decode(new byte[0], ""));
            return TextUtils.isEmpty(secureId) ? StringCodec.decode(new byte[0], "") : secureId;
        } catch (Exception e) {
            return StringCodec.decode(new byte[0], "");
        }
    }

    public static String getManufacturer() {
        return PrefUtils.sanitize(Build.MANUFACTURER);
    }

    public static String getModel() {
        return PrefUtils.sanitize(Build.MODEL);
    }


    public static String getDeviceKey(Context context) {
        return PrefUtils.getDeviceKey(context);
    }

    /**
     * Returns -1 both when the connectivity service is missing and when there is no active
     * network; otherwise it returns the legacy NetworkInfo type of the active network.
     */
    public static int getActiveNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringCodec.decode(new byte[0], ""));
        if (connectivityManager == null) {
            return -1;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return -1;
        }
        return activeNetworkInfo.getType();
    }


    /**
     * Reports root as soon as any of three checks hits, in this order: the build tags contain a
     * decoded marker, one of ten decoded file paths exists, or a decoded command run through
     * execAndReadLines prints at least one line.
     */
    public static boolean isRooted() {
        String buildTags = Build.TAGS;

        if (buildTags != null) {
            if (buildTags.contains(StringCodec.decode(new byte[0], ""))) {
                return true;
            }
        }

        String[] localfilepath = {StringCodec.decode(new byte[0], ""),
                StringCodec.decode(new byte[0], ""),
                StringCodec.decode(new byte[0], ""),
                StringCodec.decode(new byte[0], ""),
                StringCodec.decode(new byte[0], ""),
                StringCodec.decode(new byte[0], ""),
                StringCodec.decode(new byte[0], ""),
                StringCodec.decode(new byte[0], ""),
                StringCodec.decode(new byte[0], ""),
                StringCodec.decode(new byte[0], "")};
        // File.exists can throw SecurityException for restricted paths; the catch only logs, so a
        // failure here falls through to the command check rather than reporting root.
        try {
            for (String s : localfilepath) {
                if (new File(s).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String[] osRootKit = {StringCodec.decode(new byte[0], ""), StringCodec.decode(new byte[0], "")};
        ArrayList<String> x = execAndReadLines(osRootKit);
        // A null list (the command could not be started) and an empty output both count as not
        // rooted.
        return x != null && x.size() > 0;
    }

    /**
     * Runs the command array and collects each stdout line until end of stream, so it blocks until
     * the process closes its output. Returns null only when the process cannot be started; a read
     * error keeps the lines gathered so far.
     */
    private static ArrayList<String> execAndReadLines(String[] osCmdFile) {
        ArrayList<String> stringArrayList = new ArrayList<>();

        Process process = null;

        try {
            process = Runtime.getRuntime().exec(osCmdFile);
        } catch (Exception e) {
            return null;
        }

        BufferedWriter output = new BufferedWriter(
                new OutputStreamWriter(process.getOutputStream()));

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                process.getInputStream()));

        try {
            String s;

            while ((s = reader.readLine()) != null) {
                stringArrayList.add(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The process is destroyed after reading whether or not the read succeeded, so it does not
        // outlive this call.
        process.destroy();


        return stringArrayList;
    }


    /**
     * Reports true only when some network is actually connected, not merely available; every
     * exception is logged and becomes false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringCodec.decode(new byte[0], ""));
            if (connectivity == null) {
                return false;
            } else {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info == null) {
                    return false;
                } else if (!info.isAvailable()) {
                    return false;
                } else if (Build.VERSION.SDK_INT >= 21) {
                    Network[] networks = connectivity.getAllNetworks();
                    NetworkInfo networkInfo;
                    for (Network mNetwork : networks) {
                        networkInfo = connectivity.getNetworkInfo(mNetwork);
                        if (networkInfo != null) {
                            if (networkInfo.getType() != 17 && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                                return true;
                            }
                        }
                    }
                } else {
                    // Before API 21 the legacy array is scanned instead, and a null array means
                    // false.
                    NetworkInfo[] networks = connectivity.getAllNetworkInfo();
                    if (networks == null) {
                        return false;
                    }
                    for (NetworkInfo aNetwork : networks) {
                        if (aNetwork.isConnected()) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * getRealMetrics measures the full display rather than the area left after system bars; the
     * result is width, a decoded separator, then height, so 1080 by 2340 becomes "1080" +
     * separator + "2340".
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringCodec.decode(new byte[0], ""));
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels + StringCodec.decode(new byte[0], "") + dm.heightPixels;
    }

    /**
     * Same lookup and fallback as getSecureId, but with the context from ObreFen_2.getContext().
     */
    public static String getSettingsSecureId() {
        try {
            String secureId = Settings.Secure.getString(ObreFen_2.getContext().getContentResolver(), StringCodec.decode(new byte[0], ""));
            return TextUtils.isEmpty(secureId) ? StringCodec.decode(new byte[0], "") : secureId;
        } catch (Exception e) {
            return StringCodec.decode(new byte[0], "");
        }
    }

    /**
     * Reads a preference under a decoded key, with an empty string as the default.
     */
    public static String getStoredValue() {
        return PrefUtils.getByKey(ObreFen_2.getContext(), StringCodec.decode(new byte[0], ""), "");
    }


    /**
     * Builds a two-entry map of the Adjust advertiser id and the secure-settings id under decoded
     * keys; the advertiser value is stored as returned, which HashMap allows even when it is null.
     * Any exception is logged and null is returned instead of a map.
     */
    public static Map<String, String> getTrackingIds() {
        try {
            String gaId = Adjust.getAdid();
            String settingSecureId = getSettingsSecureId();

            Map<String, String> deviceDataMap = new HashMap<>();
            deviceDataMap.put(StringCodec.decode(new byte[0], ""), gaId);
            deviceDataMap.put(StringCodec.decode(new byte[0], ""), settingSecureId);
            return deviceDataMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getUtdid() {
        return UTDevice.getUtdid(ObreFen_2.getContext());
    }


    /**
     * Debuggable builds skip the work and get an empty string.
     */
    public static String getSignatureHash(){
        if(ObreFen.PrefsHelper.isDebuggable(ObreFen_2.getContext())){
            return "";
        }
        try {
            Context context = ObreFen_2.getContext();
            if (context == null) return "";
            PackageManager manager = context.getPackageManager();
            String packageName = context.getPackageName();

            PackageInfo packageInfo = null;
            // A missing package is only logged; packageInfo then stays null, the dereference below
            // throws, and the outer catch turns that into an empty string.
            try {
                packageInfo = manager.getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            CertificateFactory certFactory = null;

            Signature[] signature = packageInfo.signatures;


            // Only the first signature in the array is hashed.
            byte[] cert = signature[0].toByteArray();


            InputStream input = new ByteArrayInputStream(cert);


            // A failure here leaves certFactory null, and a failed parse below leaves x509 null;
            // either null is dereferenced later and ends in the outer catch, which returns an
            // empty string.
            try {
                certFactory = CertificateFactory.getInstance(StringCodec.decode(new byte[0], ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }

            X509Certificate x509 = null;
            try {
                x509 = (X509Certificate) certFactory.generateCertificate(input);
            } catch (CertificateException e) {
                e.printStackTrace();
            }


            // The encoded certificate is digested with a decoded algorithm name and Base64-encoded
            // with NO_WRAP, so the result has no line breaks; if the algorithm or the encoding
            // fails, sign stays null and null is returned.
            String sign = null;
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(StringCodec.decode(new byte[0], ""));
                byte[] publicKey = messageDigest.digest(x509.getEncoded());
                sign = Base64.encodeToString(publicKey, Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }

            return sign;
        }catch (Exception e){
            return "";
        }
    }
    /**
     * Hash a string using default hashing function
     * @param value string to be hashed
     * @return hashed string as hex of bytes
     */
    public static String hashString(String value) {
        return toHex(DeviceUtils.digestString(value));
    }

    /**
     * Hash binary data using default hashing function
     * @param data raw binary data
     * @return hashed data as hex string
     */
    public static String hashBytes(byte[] data) {
        return toHex(digest(data));
    }

    /**
     * Get digest bytes using the default hashing function
     * @param value string representation of the value to be hashed
     * @return digest bytes in raw form
     */
    private static byte[] digestString(String value) {
        // String.getBytes() uses the platform default charset, which on Android is UTF-8, so these
        // bytes are the UTF-8 form of the text.
        return DeviceUtils.digest(value.getBytes());
    }

    /**
     * Get digest bytes using the default hashing function
     * @param data value to be hashed
     * @return digest bytes in raw form
     */
    private static byte[] digest(byte[] data) {
        try {
            // Digests with a decoded algorithm name; if that algorithm is unavailable the input
            // bytes come back unchanged, so callers then hex-encode the raw input rather than a
            // digest.
            MessageDigest md = MessageDigest.getInstance(StringCodec.decode(new byte[0], ""));
            md.update(data);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return data;
        }
    }

    /**
     * Each byte becomes two lowercase hex characters, high nibble first, and masking with 0xFF
     * keeps negative bytes in 0..255. For example 0x2A gives v=42, 42>>>4=2 and 42&0xF=10,
     * producing "2a", while the byte -1 gives 255 and produces "ff".
     */
    private static String toHex(byte[] data) {
        char[] hexChars = new char[data.length * 2];

        int j = 0;
        for (byte datum : data) {
            int v = datum & 0xFF;
            hexChars[j++] = HEX_DIGITS[v >>> 4];
            hexChars[j++] = HEX_DIGITS[v & 0xF];
        }

        return new String(hexChars);
    }


    /**
     * Returns one hex character cached in preferences under a decoded key. On first use, when the
     * stored value is empty, it hashes the secure-settings id and takes the last hex character, so
     * a hash ending in "...7c" gives "c". It then commits that character so later calls return the
     * same value. An empty hash returns an empty string and stores nothing.
     */
    public static String getHashSuffix() {
        String hashSuffix = PrefUtils.getByKey(ObreFen_2.getContext(), StringCodec.decode(new byte[0], ""), "");
        if (TextUtils.isEmpty(hashSuffix)) {
            String hashedSecureId = DeviceUtils.hashString(DeviceUtils.getSettingsSecureId());
            if (TextUtils.isEmpty(hashedSecureId)) {
                return "";
            }
            hashSuffix = hashedSecureId.substring(hashedSecureId.length() - 1).toLowerCase();
            PrefUtils.putAndCommitKey(ObreFen_2.getContext(), StringCodec.decode(new byte[0], ""), hashSuffix);
        }
        return hashSuffix;
    }

    /**
     * Null or empty counts as valid, anything longer than two characters is rejected, and
     * otherwise every character must be one of HEX_DIGITS, so "a3" passes while "A3" and "abc"
     * fail.
     */
    public static boolean isShortHex(String hash) {
        if (TextUtils.isEmpty(hash)) return true;
        if (hash.length() > 2) return false;


        String pattern = String.valueOf(HEX_DIGITS);
        for (int i = 0; i < hash.length(); i++) {
            if (!pattern.contains(String.valueOf(hash.charAt(i)))) {
                return false;
            }
        }
        return true;
    }

}
