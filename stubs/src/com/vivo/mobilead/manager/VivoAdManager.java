package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the vivo ads SDK's start. The stand-in ads load nothing from a server: each load
 * is answered as ready on the main thread; clicks, closes, rewards and failures come only from
 * whoever plays the user.
 */
public class VivoAdManager {
    public static String mediaId;

    public static void init(Application application, String id) {
        mediaId = id;
    }

    // Answers an ad's listener on the main thread, as the SDK does.
    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
