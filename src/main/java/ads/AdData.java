package ads;

/**
 * Custom Ad Data
 */

public class AdData {

    public String url = "";
    /**
     * advertising creative image
     */
    public String imageUrl;
    /**
     * advertising creative image url
     */
    public String creativeUrl;
    public String type;
    /**
     * start time
     */
    public long startTime;
    /**
     * expiration time
     */
    public long expireTime;
    public String id;
    public int rewardAmount;
    /**
     * campaign id
     */
    public String campaignId;

    public String title;

    public String message;
    public String urlType;
    public String appId;
    public long timeInterval;
    public int dailyMax;
    /** seconds the H5 page counts down before its reward can be claimed */
    public long countdownSeconds;

}
