/*
 * Holds static string settings filled in the static initializer from strings.StringDecoder.decode,
 * and exposes checks that compare them with each other, with the package name, with decoded
 * literals or with the mediation name from AdSdkSetup. The literal defaults set first are
 * overwritten later in the same block. Every method only reads this state, so calls can come in
 * any order once the class is loaded.
 */
package com.appsflyer;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class DallaTor_2 {

    public static String fZ7atRD_evvalix;
    public static final String TQZTeVt_evvalix;
    public static String HNfHRAz_evvalix;
    public static String RFs9U9L_evvalix;
    public static final String OR5lGgq_evvalix;
    public static final String FMpAt3W_evvalix;
    public static final String n8RJGD9_evvalix;
    public static String FwNCIoh_evvalix;
    public static String BmHFEdr_evvalix;
    public static String lE2U27l_evvalix;
    public static String uCKH4Mw_evvalix;
    public static String iH2Ba1M_evvalix;
    public static final String LPG6NqD_evvalix;
    public static String ljvryZg_evvalix;
    private static String MAX;
    private static String OJEZp9v_evvalix;

    static {
        BmHFEdr_evvalix = "";
        FwNCIoh_evvalix = "";
        HNfHRAz_evvalix = "";
        MAX = "MAX";
        RFs9U9L_evvalix = "";
        fZ7atRD_evvalix = "";
        iH2Ba1M_evvalix = "off";
        lE2U27l_evvalix = "all";
        ljvryZg_evvalix = "";
        uCKH4Mw_evvalix = "";
        // Each field gets its lasting value from here on; the final fields are assigned only in
        // this group.
        fZ7atRD_evvalix = strings.StringDecoder.decode(new byte[]{}, "");
        TQZTeVt_evvalix = strings.StringDecoder.decode(new byte[]{}, "");
        HNfHRAz_evvalix = strings.StringDecoder.decode(new byte[]{}, "");
        RFs9U9L_evvalix = strings.StringDecoder.decode(new byte[]{}, "");
        OR5lGgq_evvalix = strings.StringDecoder.decode(new byte[]{}, "");
        FMpAt3W_evvalix = strings.StringDecoder.decode(new byte[]{}, "");
        n8RJGD9_evvalix = strings.StringDecoder.decode(new byte[]{}, "");
        FwNCIoh_evvalix = strings.StringDecoder.decode(new byte[]{}, "");
        BmHFEdr_evvalix = strings.StringDecoder.decode(new byte[]{}, "");
        lE2U27l_evvalix = strings.StringDecoder.decode(new byte[]{}, "");
        uCKH4Mw_evvalix = strings.StringDecoder.decode(new byte[]{}, "");
        iH2Ba1M_evvalix = strings.StringDecoder.decode(new byte[]{}, "");
        LPG6NqD_evvalix = strings.StringDecoder.decode(new byte[]{}, "");
        ljvryZg_evvalix = strings.StringDecoder.decode(new byte[]{}, "");
        MAX = strings.StringDecoder.decode(new byte[]{}, "");
        OJEZp9v_evvalix = strings.StringDecoder.decode(new byte[]{}, "");
    }

    public static boolean bAKeX1W_evvalix() {

        // True when fZ7atRD_evvalix or RFs9U9L_evvalix contains a decoded substring;
        // RFs9U9L_evvalix is tested by two operands.
        return fZ7atRD_evvalix.contains(strings.StringDecoder.decode(new byte[]{}, "")) ||
                RFs9U9L_evvalix.contains(strings.StringDecoder.decode(new byte[]{}, "")) ||
                RFs9U9L_evvalix.contains(strings.StringDecoder.decode(new byte[]{}, "")) ;
    }

    public static boolean gTpPev9_evvalix(Context context) {
// True only when the decoded HNfHRAz_evvalix matches the running app's package name.
return TextUtils.equals(HNfHRAz_evvalix, context.getPackageName());
    }

    public static boolean fuxbcdd_evvalix() {
        // TextUtils.equals also counts two null fields as equal.
        return TextUtils.equals(BmHFEdr_evvalix, FwNCIoh_evvalix);
    }

    public static boolean QuariRia() {
        // A new literal is decoded on every call before the comparison.
        return TextUtils.equals(strings.StringDecoder.decode(new byte[]{}, ""), lE2U27l_evvalix);
    }

    public static boolean RenleRia() {
        // Returns false below API level 26.
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        String value = DallaTor_2.uCKH4Mw_evvalix;
        // The value is compared with itself, so this holds from API 26 on.
        return TextUtils.equals(value, value);
    }

    public static String DallaTor() {
        return strings.StringDecoder.decode(new byte[]{}, "");
    }

    public static boolean fenriVo() {
        // equalsIgnoreCase returns false for a null argument, so a null mediation name makes this
        // false rather than throwing.
        return TextUtils.equals(iH2Ba1M_evvalix, uCKH4Mw_evvalix) && MAX.equalsIgnoreCase(AdSdkSetup.getMediationName());
    }

    public static boolean r2eGC4J_evvalix() {
        String value = DallaTor_2.uCKH4Mw_evvalix;
        // A field compared with itself, so the result is true for any value, null included.
        return TextUtils.equals(value, value);
    }

    public static boolean ObreFen() {
        String value = DallaTor_2.ljvryZg_evvalix;
        // Self-comparison, so this is true whatever ljvryZg_evvalix holds.
        return TextUtils.equals(value, value);
    }

    public static String Rk6yiTC_evvalix() {
        // Returns the same field that ObreFen checks.
        return ljvryZg_evvalix;
    }

    public static boolean CvPb6Hf_evvalix() {
        // Returns true unconditionally, as does lXmC8kT_evvalix.
        return true;
    }

    public static boolean lXmC8kT_evvalix() {
        return true;
    }

}
