package com.tendcloud.tenddata;

import android.content.Context;

/**
 * Stand-in for TalkingData analytics: it keeps what it is given and sends nothing.
 */
public class TCAgent {
    public static String appId;
    public static String channel;
    public static boolean reportUncaughtExceptions;

    public static void init(Context context, String id, String channelId) {
        appId = id;
        channel = channelId;
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }
}
