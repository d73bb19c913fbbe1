/*
 * Wraps one vivo interstitial that is either an image or a video ad; the constructor's img flag
 * chooses which, once, and it governs both loading and showing. loadAd builds a new SDK ad and
 * calls loadAd, or for video attaches a media listener and calls loadVideoAd. showAd records the
 * caller's string in showType and calls the matching show method. onAdReady marks the ad ready,
 * and a close or failure creates a reload task with time 2 or 15.
 * MainActivity.app.showEndPlayButton runs when the closed ad was shown with showType
 * "inter_video_2".
 */
package com.vivo;

import com.android.boot.MainActivity;
import com.utils.Utils;
import com.utils.task.ADTask;
import com.utils.task.ADTaskCallBack;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class MBUnifiedVivoInterstitialAd implements UnifiedVivoInterstitialAdListener {
    private UnifiedVivoInterstitialAd interstitialAd;
    public boolean isReady;
    public String posId;
    /**
     * Fixed at construction; it decides both the load call and the show call, so an image ad is
     * never shown through showVideoAd.
     */
    public boolean isImage;
    public ADTask reloadTask;
    /**
     * Set by showAd and read in onAdClose to decide whether the end-play button appears.
     */
    public String showType;
    public MBUnifiedVivoInterstitialAd(String pid, boolean img)
    {
        posId = pid;
        isImage = img;
        loadAd();
    }
    private void loadAd()
    {
        isReady = false;
        AdParams adParams = createAdParams(posId);
        interstitialAd = new UnifiedVivoInterstitialAd(MainActivity.app, adParams,this);
        if (isImage)
            interstitialAd.loadAd();
        else{
            // All media callbacks are empty; they are attached only in the video path, before
            // loadVideoAd.
            interstitialAd.setMediaListener(new MediaListener() {
                @Override
                public void onVideoCached() {}
                @Override
                public void onVideoStart() {}
                @Override
                public void onVideoPause() {}
                @Override
                public void onVideoPlay() {}
                @Override
                public void onVideoError(VivoAdError vivoAdError) {}
                @Override
                public void onVideoCompletion() {}
            });
            interstitialAd.loadVideoAd();
        }
    }
    /**
     * The parameter is a show label stored in showType; it does not change which SDK ad is shown.
     */
    public void showAd(String pid)
    {
        showType = pid;
        if (isImage)
            interstitialAd.showAd();
        else
            interstitialAd.showVideoAd(MainActivity.app);
    }
    public AdParams createAdParams(String posId)
    {
        AdParams.Builder builder = new AdParams.Builder(posId);
        builder.setVideoPolicy(1);
        return builder.build();
    }
    @Override
    public void onAdReady()
    {
        Utils.log("OPPO_ADS", "MBUnifiedVivoInterstitialAd onAdReady");
        isReady = true;
    }
    @Override
    public void onAdFailed(VivoAdError vivoAdError)
    {
        Utils.log("OPPO_ADS", "MBUnifiedVivoInterstitialAd onAdFailed erro = " + vivoAdError.getMsg());
        // A failed load stays not ready; the task with time 15 retries through the private loadAd.
        createReLoadTask(15);
    }
    @Override
    public void onAdClick(){}
    @Override
    public void onAdShow(){}
    @Override
    public void onAdClose()
    {
        Utils.log("OPPO_ADS", "MBUnifiedVivoInterstitialAd onAdClose");
        // The reload is queued and isReady cleared before the end-play check. Example:
        // showAd("inter_video_2") then close shows the button, while showAd with any other label
        // does not.
        createReLoadTask(2);
        isReady = false;
        if (showType.equals("inter_video_2"))
            MainActivity.app.showEndPlayButton();
    }
    public void createReLoadTask(int time)
    {
        // Keeps only one pending reload per instance: the old task is closed and cancelled before
        // the new one is stored.
        if (reloadTask != null)
        {
            reloadTask.close();
            reloadTask.cancel();
        }
        reloadTask = new ADTask(posId, time, new ADTaskCallBack() {
            @Override
            public void execute() {
                loadAd();
                reloadTask.close();
            }
        });
    }
}
