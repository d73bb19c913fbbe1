/*
 * Keeps one native express ad loaded for a position ID, starting at construction, and exposes the
 * view in adView with isReady for whatever code shows it. Showing sets the shared
 * MBAdsManager.isShowAd flag. Closing or failing clears that flag, marks the ad not ready and
 * calls MBAdsManager.closeInterstitial through returnToGame. A close creates a reload task with
 * time 2 and a failure one with time 15; each replaces any earlier task and calls loadAd when it
 * runs.
 */
package com.vivo;

import com.android.boot.MainActivity;
import com.utils.Utils;
import com.utils.task.ADTask;
import com.utils.task.ADTaskCallBack;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class MBNativeInterstitial implements UnifiedVivoNativeExpressAdListener {
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    /**
     * Replaced in onAdReady, where the previous view is destroyed first, so only the newest loaded
     * view is held.
     */
    public VivoNativeExpressView adView;
    public boolean isReady;
    public String posId;
    public ADTask reloadTask;
    public MBNativeInterstitial(String pid)
    {
        posId = pid;
        loadAd();
    }
    public void loadAd()
    {
        // isReady stays false until onAdReady delivers a view for this load.
        isReady = false;
        AdParams adParams = createAdParams(posId);
        nativeExpressAd = new UnifiedVivoNativeExpressAd(MainActivity.app, adParams, this);
        nativeExpressAd.loadAd();
    }
    public AdParams createAdParams(String posId)
    {
        AdParams.Builder builder = new AdParams.Builder(posId);
        builder.setVideoPolicy(1);
        return builder.build();
    }
    @Override
    public void onAdReady(VivoNativeExpressView vivoNativeExpressView)
    {
        if (adView != null) adView.destroy();
        Utils.log("OPPO_ADS", "MBNativeInterstitial onAdReady");
        adView = vivoNativeExpressView;
        isReady = true;
    }
    @Override
    public void onAdFailed(VivoAdError vivoAdError)
    {
        Utils.log("OPPO_ADS", "MBNativeInterstitial onAdFailed erro = " + vivoAdError.getMsg());
        // Failure queues a retry with time 15 and also runs returnToGame, so a failed load clears
        // isShowAd and asks the manager to close the interstitial.
        createReLoadTask(15);
        returnToGame();
    }
    @Override
    public void onAdClick(VivoNativeExpressView vivoNativeExpressView)
    {
        Utils.log("OPPO_ADS", "MBNativeInterstitial onAdClick");
    }
    @Override
    public void onAdShow(VivoNativeExpressView vivoNativeExpressView)
    {
        // Static flag shared with the other ad classes; it is set while an ad is on screen and
        // cleared on close or failure.
        MBAdsManager.isShowAd = true;
        Utils.log("OPPO_ADS", "MBNativeInterstitial onAdShow");
    }
    @Override
    public void onAdClose(VivoNativeExpressView vivoNativeExpressView)
    {
        Utils.log("OPPO_ADS", "MBNativeInterstitial onAdClose");
        // A closed ad is spent, so a reload is queued with the shorter time 2 before returning to
        // the game.
        createReLoadTask(2);
        returnToGame();
    }
    private void returnToGame()
    {
        isReady = false;
        MBAdsManager.isShowAd = false;
        MBAdsManager.getInstance().closeInterstitial();
    }
    public void createReLoadTask(int time)
    {
        // Closing and cancelling the old task before replacing it keeps only one pending reload
        // per instance; for example, a close right after a failure drops the time-15 task for a
        // time-2 task.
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
