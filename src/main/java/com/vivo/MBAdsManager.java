/*
 * Singleton that owns the five ad wrappers for the game screen and puts their views onto
 * MainActivity. It records those views in the activity's splashView and interstitialView fields,
 * so each close can detach them and a second show is refused while one is up. initAds must run
 * before any show or canShow call, because those read the wrapper fields with no null check. The
 * three static flags are never changed in this class. A main-thread handler drives the repeating
 * automatic interstitial.
 */
package com.vivo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.boot.MainActivity;
import com.vivo.mobilead.manager.VivoAdManager;

/**
 * Holds the game screen's ads and puts them on screen.
 */
public class MBAdsManager {
    /**
     * Created lazily on the first getInstance call and kept for the rest of the process.
     */
    private static MBAdsManager instance;
    // Set once login is done.
    public static boolean isInitAdEnd;
    // Set while an ad is on screen.
    public static boolean isShowAd;
    // Set when the app went to the background.
    public static boolean isBackGround;

    public MBLandSplash landSplash;
    public MBNativeInterstitial nativeInterstitial;
    public MBUnifiedVivoInterstitialAd imageInterstitial;
    public MBUnifiedVivoInterstitialAd videoInterstitial;
    public MBRewardVideoAd rewardVideoAd;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run shows an interstitial, which does nothing if one is already up or none is ready,
     * and then schedules the next run, so it repeats until its callbacks are removed.
     */
    private final Runnable autoInterstitial = new Runnable() {
        @Override
        public void run() {
            showInterstitial();
            countDown();
        }
    };

    public static MBAdsManager getInstance()
    {
        if (instance == null) instance = new MBAdsManager();
        return instance;
    }
    public void initAdsSDK(Application application)
    {
        VivoAdManager.init(application, ADConfig.MEDIA_ID);
    }
    public void initAds()
    {
        landSplash = new MBLandSplash(ADConfig.SPLASH_POS_ID);
        nativeInterstitial = new MBNativeInterstitial(ADConfig.NATIVE_INTERSTITIAL_POS_ID);
        imageInterstitial = new MBUnifiedVivoInterstitialAd(ADConfig.IMAGE_INTERSTITIAL_POS_ID, true);
        videoInterstitial = new MBUnifiedVivoInterstitialAd(ADConfig.VIDEO_INTERSTITIAL_POS_ID, false);
        rewardVideoAd = new MBRewardVideoAd(ADConfig.REWARD_VIDEO_POS_ID);
    }
    public void showSplash()
    {
        // Adds the splash only when its ad has loaded and no splash is on screen, so repeated
        // calls don't stack views; closeSplash clears the field again.
        if (landSplash.isReady && MainActivity.app.splashView == null)
        {
            MainActivity.app.splashView = landSplash.adView;
            MainActivity.app.addContentView(landSplash.adView, MainActivity.app.getInterstitialFullLayoutParams());
        }
    }
    public void closeSplash()
    {
        // remove skips a null or already detached view, so closing twice, or closing with no
        // splash shown, does nothing more.
        remove(MainActivity.app.splashView);
        MainActivity.app.splashView = null;
    }
    public void showInterstitial()
    {
        // Only the native path below sets interstitialView, so an image interstitial on screen
        // does not block a second call here.
        if (MainActivity.app.interstitialView != null) return;
        // Native first; the image interstitial is used only when no native ad is ready, and if
        // neither is ready nothing shows.
        if (nativeInterstitial.isReady)
        {
            MainActivity.app.interstitialView = nativeInterstitial.adView;
            MainActivity.app.addContentView(nativeInterstitial.adView, MainActivity.app.getInterstitialFullLayoutParams());
        }
        else if (imageInterstitial.isReady)
        {
            imageInterstitial.showAd("inter_img");
        }
    }
    public void closeInterstitial()
    {
        remove(MainActivity.app.interstitialView);
        MainActivity.app.interstitialView = null;
    }
    private void remove(View view)
    {
        // Detaches the view from the parent that addContentView gave it.
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
    public void showInterstitialVideo(String msg)
    {
        // Skipped with no callback when no video is loaded; msg goes to showAd unchanged.
        if (videoInterstitial.isReady) videoInterstitial.showAd(msg);
    }
    public boolean canShowRewardVideo()
    {
        return rewardVideoAd.isReady;
    }
    public void showRewardVideo()
    {
        // Does not check isReady itself; canShowRewardVideo reports that.
        rewardVideoAd.showAd();
    }
    // Shows an interstitial every AUTO_INTERSTITIAL_TIME seconds; a new call starts the count again.
    public void countDown()
    {
        // Removing first keeps a single pending run: a call 30 s into a 60 s wait moves the next
        // show to 60 s from the call, instead of adding a second timer.
        handler.removeCallbacks(autoInterstitial);
        handler.postDelayed(autoInterstitial, ADConfig.AUTO_INTERSTITIAL_TIME * 1000L);
    }
    public void resetAutoCount()
    {
        // Restarts the AUTO_INTERSTITIAL_TIME wait from now, exactly as countDown does.
        countDown();
    }
}
