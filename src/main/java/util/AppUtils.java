package util;

import android.content.Context;

import java.util.Map;

import ObreFen.SdkConfig;
import evvaTec.AppInfoUtils;

public class AppUtils {
    public static String getPackageName(Context context) {
        return AppInfoUtils.getPackageName(context);
    }

    public static Map<String, String> getSdkConfig(Context context) {
        return SdkConfig.getConversionData();
    }
}
