/*
 * Holds eight MAX ad unit id strings, four standard and four network-optimized, each decoded once
 * in the static initializer when the class first loads.
 */
package com.appsflyer.ad;

/**
 * MAX广告位ID常量
 */
public class MaxUnitIds {
    // Max广告位ID
    public static final String MAX_BANNER_UNIT_ID;
    public static final String MAX_INTERSTITIAL_UNIT_ID;
    public static final String MAX_REWARD_UNIT_ID;
    public static final String MAX_APP_OPEN_UNIT_ID;
    
    // 网络优化Max广告位ID
    public static final String NET_OPT_MAX_BANNER_UNIT_ID;
    public static final String NET_OPT_MAX_INTERSTITIAL_UNIT_ID;
    public static final String NET_OPT_MAX_REWARD_UNIT_ID;
    public static final String NET_OPT_MAX_APP_OPEN_UNIT_ID;
    
    static {
        // The fields are final with no initializer, so each must be assigned exactly once in this
        // block or compilation fails.
        MAX_BANNER_UNIT_ID = DecodeUtil.Decoder.decode(new byte[]{}, "");
        MAX_INTERSTITIAL_UNIT_ID = DecodeUtil.Decoder.decode(new byte[]{}, "");
        MAX_REWARD_UNIT_ID = DecodeUtil.Decoder.decode(new byte[]{}, "");
        MAX_APP_OPEN_UNIT_ID = DecodeUtil.Decoder.decode(new byte[]{}, "");
        // The four NET_OPT ids come from their own decodes; nothing here ties them to the standard
        // ids beyond their names.
        NET_OPT_MAX_BANNER_UNIT_ID = DecodeUtil.Decoder.decode(new byte[]{}, "");
        NET_OPT_MAX_INTERSTITIAL_UNIT_ID = DecodeUtil.Decoder.decode(new byte[]{}, "");
        NET_OPT_MAX_REWARD_UNIT_ID = DecodeUtil.Decoder.decode(new byte[]{}, "");
        NET_OPT_MAX_APP_OPEN_UNIT_ID = DecodeUtil.Decoder.decode(new byte[]{}, "");
    }
}
