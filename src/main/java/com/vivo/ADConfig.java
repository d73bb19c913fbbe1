package com.vivo;

/**
 * The app's ids and constants. The ids are placeholders until the real ones are issued.
 */
public class ADConfig {
    // account SDK
    public static final String APPID = "100000000";
    // Umeng
    public static final String UM_APPKEY = "000000000000000000000000";
    public static final String UM_CHANNEL = "vivo";
    // TalkingData
    public static final String TD_APPKEY = "00000000000000000000000000000000";
    // stored once the player agreed to the privacy notice
    public static final String STORAGE_KEY = "PrivacyAgreed";

    // ads SDK
    public static final String MEDIA_ID = "0000000000000000000000000000000a";
    public static final String SPLASH_POS_ID = "0000000000000000000000000000000b";
    public static final String NATIVE_INTERSTITIAL_POS_ID = "0000000000000000000000000000000c";
    public static final String IMAGE_INTERSTITIAL_POS_ID = "0000000000000000000000000000000d";
    public static final String VIDEO_INTERSTITIAL_POS_ID = "0000000000000000000000000000000e";
    public static final String REWARD_VIDEO_POS_ID = "0000000000000000000000000000000f";
    // seconds between two interstitials that the game did not ask for
    public static final int AUTO_INTERSTITIAL_TIME = 60;
}
