/*
 * Loading hands the listener a plain blue View instead of a fetched ad, and destroy does nothing.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

/** Stand-in for the vivo ads SDK's splash ad: its view is a plain blue area. */
public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.answer(new Runnable() {
            @Override
            public void run() {
                View view = new View(activity);
                view.setBackgroundColor(Color.rgb(0x41, 0x5F, 0xE0));
                listener.onAdReady(view);
            }
        });
    }

    public void destroy() {
    }
}
