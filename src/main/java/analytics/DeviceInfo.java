/*
 * Gathers device and app attributes as static helpers: platform code, Android ID, manufacturer and
 * model, network type and reachability, screen size, a root check, and a Base64 digest of the
 * app's signing certificate. isEnabled depends on isRooted, which can start a process through
 * runCommand. The other methods are independent of each other and read system services, Build
 * fields or the shared AppContext. Several methods turn lookup failures into a fallback value
 * instead of throwing.
 */
package analytics;

import android.annotation.TargetApi;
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

import meldeZa.AppContext;

class DeviceInfo {
    /**
     * This is the only platform code defined here. getPlatformCode returns it without reading its
     * Context argument.
     */
    static final int PLATFORM_ANDROID = 1;

    /** Whether this device's events are tracked: not on rooted devices. */
    public static boolean isEnabled(Context context) {
        // Each call runs the full root check, including the process spawn in runCommand, so
        // callers pay that cost every time.
        return !isRooted();
    }

    public static int getPlatformCode(Context context) {
        return PLATFORM_ANDROID;
    }

    public static String getAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    codec.Decoder.decode(new byte[]{}, ""));
            // A null or empty ID and any exception from the resolver both return a decoded default
            // instead of the ID.
            return TextUtils.isEmpty(androidId) ? codec.Decoder.decode(new byte[]{}, "") : androidId;
        } catch (Exception e) {
            return codec.Decoder.decode(new byte[]{}, "");
        }
    }

    public static String getManufacturer() {
        // The raw Build field goes through Prefs.normalize, the same step getModel applies to the
        // model.
        return Prefs.normalize(Build.MANUFACTURER);
    }

    public static String getModel() {
        return Prefs.normalize(Build.MODEL);
    }

    public static String getAppName(Context context) {
        return Prefs.getAppName(context);
    }

    /**
     * Returns a ConnectivityManager type constant for the active network. Here -1 means there is
     * no service or no active network, not a network type.
     */
    public static int getActiveNetworkType(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager)context.getSystemService(codec.Decoder.decode(new byte[]{},
                ""));
        if (connectivityManager == null) {
            return -1;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return -1;
        }
        return activeNetwork.getType();
    }

    /**
     * Three checks run in order and the method returns true at the first hit: a substring in
     * Build.TAGS, then the existence of any of ten fixed paths, then whether a shell command
     * prints anything.
     */
    public static boolean isRooted() {
        String buildTag = Build.TAGS;
        if(buildTag != null && buildTag.contains(codec.Decoder.decode(new byte[]{}, ""))) {
            return true;
        }

        String[] paths = new String[] {
                codec.Decoder.decode(new byte[]{}, ""),
                codec.Decoder.decode(new byte[]{}, ""),
                codec.Decoder.decode(new byte[]{}, ""),
                codec.Decoder.decode(new byte[]{}, ""),
                codec.Decoder.decode(new byte[]{}, ""),
                codec.Decoder.decode(new byte[]{}, ""),
                codec.Decoder.decode(new byte[]{}, ""),
                codec.Decoder.decode(new byte[]{}, ""),
                codec.Decoder.decode(new byte[]{}, ""),
                codec.Decoder.decode(new byte[]{}, "")
        };

        // An exception while probing paths is only logged. The check then moves on to the command
        // step instead of reporting the device as rooted.
        try {
            for (String path : paths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Any output from the shell command counts as a positive result
        ArrayList<String> outPut =
                runCommand(new String[]{codec.Decoder.decode(new byte[]{}, ""),
                        codec.Decoder.decode(new byte[]{}, "")});

        // A null result means the process could not start, which counts as not rooted. An empty
        // list means the command ran but printed nothing.
        return outPut != null && outPut.size() > 0;

    }

    /**
     * Starts cmd as a process and collects each line of its standard output. It returns null only
     * when exec throws, and otherwise a possibly empty list. A read error stops collection but
     * keeps the lines read so far. readLine blocks until the command closes its output, and the
     * process is destroyed only after that.
     */
    private static ArrayList<String> runCommand(String[] cmd) {

        ArrayList<String> output = new ArrayList<String>();
        Process p;

        try {
            p = Runtime.getRuntime().exec(cmd);
        } catch (Exception e) {
            return null;
        }

        new BufferedWriter(new OutputStreamWriter(
                p.getOutputStream()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                p.getInputStream()));
        String read;
        try {
            while ((read = reader.readLine()) != null) {
                output.add(read);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        p.destroy();
        return output;
    }

    /**
     * Requires an active network that reports itself available, then looks for a connected network
     * among all networks. For example, if the only CONNECTED network is a VPN, the loop finds
     * nothing and the method returns false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(codec.Decoder.decode(new byte[]{},
                ""));


        if (connManager == null) {
            return false;
        }

        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();

        if(activeNetwork == null){
            return false;
        }

        if(!activeNetwork.isAvailable()){
            return false;
        }

        // From Lollipop onward, VPN entries are excluded, and networks whose info is null are
        // skipped instead of failing the loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Network[] netArry = connManager.getAllNetworks();
            for (Network net : netArry) {
                NetworkInfo netInfo = connManager.getNetworkInfo(net);
                if (netInfo != null) {
                    if (netInfo.getType() != ConnectivityManager.TYPE_VPN && netInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            }
        }  else {

            // Before Lollipop, any connected entry counts, with no VPN filter, and a null array
            // returns false.
            NetworkInfo[] netInfoArr = connManager.getAllNetworkInfo();

            if (netInfoArr == null) {
                return false;
            }

            for (NetworkInfo networkInfo : netInfoArr) {
                if (networkInfo.isConnected()) {
                    return true;
                }

            }
        }

        return false;
    }


    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager windowManager = (WindowManager) context.getSystemService(codec.Decoder.decode(new byte[]{}, ""));
        // getRealMetrics reports the full display size, including any system bars.
        windowManager.getDefaultDisplay().getRealMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Width, a decoded string and height are joined in that order. A 1080 by 2340 display
        // gives "1080", then the decoded string, then "2340".
        return width + codec.Decoder.decode(new byte[]{}, "") + height;
    }


    /**
     * Does the same lookup as getAndroidId, but through the shared AppContext so it needs no
     * caller Context.
     */
    public static String getAndroidIdSafe() {

        try {
            String androidId = Settings.Secure.getString(AppContext.getContext().getContentResolver(),
                    codec.Decoder.decode(new byte[]{}, ""));
            if(TextUtils.isEmpty(androidId)){
                androidId = codec.Decoder.decode(new byte[]{}, "");
            }
            return androidId;
        } catch (Exception e) {
            return codec.Decoder.decode(new byte[]{}, "");
        }
    }


    /**
     * Returns an empty string on emulators or when no Context exists. Otherwise it parses the
     * app's first signing certificate, digests the certificate's encoded form and returns the
     * digest in Base64 without line breaks.
     */
    public static String getAppSignatureHash(){
        if (Environment.isEmulator(AppContext.getContext())) {
            return "";
        }
        try {
            Context context = AppContext.getContext();
            if (context == null){
                return "";
            }

            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = null;
            try {
                packageInfo = pm.getPackageInfo(packageName, flags);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Only signatures[0] is used, so with several signers the result depends on their
            // order.
            Signature[] signatures = packageInfo.signatures;
            byte[] cert = signatures[0].toByteArray();

            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance(codec.Decoder.decode(new byte[]{}, ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            X509Certificate c = null;
            try {
                c = (X509Certificate) cf.generateCertificate(input);
            } catch (CertificateException e) {
                e.printStackTrace();
            }

            // Although named hexString, this holds Base64 text. It stays null, and null is
            // returned, if the digest step throws either of the two caught exceptions.
            String hexString = null;
            try {
                MessageDigest md = MessageDigest.getInstance(codec.Decoder.decode(new byte[]{}, ""));
                byte[] publicKey = md.digest(c.getEncoded());
                hexString = Base64.encodeToString(publicKey, Base64.NO_WRAP);

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }

            return hexString;
        } catch (Exception e){
            return "";
        }

    }
}
