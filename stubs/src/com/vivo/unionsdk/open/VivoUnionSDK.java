package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the vivo account SDK (sign-in). It answers nothing by itself: it keeps the
 * callbacks, and whoever plays the user answers the login or the exit prompt through them.
 */
public class VivoUnionSDK {
    public static String appId;
    public static boolean privacyAgreed;
    public static int loginRequests;
    public static VivoAccountCallback accountCallback;
    public static VivoExitCallback exitCallback;

    public static void initSdk(Context context, String id, boolean debug) {
        appId = id;
    }

    public static void initSdk(Context context, String id, boolean debug, VivoConfigInfo info) {
        appId = id;
    }

    public static void onPrivacyAgreed(Activity activity) {
        privacyAgreed = true;
    }

    public static void login(Activity activity) {
        loginRequests++;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        exitCallback = callback;
    }
}
