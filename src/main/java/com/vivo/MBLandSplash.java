/*
 * Loads a vivo splash ad for one position ID as soon as an instance is constructed. It stores the
 * delivered view in adView and sets isReady so other code can display it. Click, skip or time-over
 * hands control back through MBAdsManager.closeSplash. Every failure or dismissal creates a new
 * ADTask with time 30 whose callback calls loadAd again, so the instance keeps replacing its ad.
 * loadAd destroys the previous SDK ad before building a new one, so only one is held at a time.
 */
package com.vivo;

import android.view.View;

import com.android.boot.MainActivity;
import com.qq.e.R;
import com.utils.Utils;
import com.utils.task.ADTask;
import com.utils.task.ADTaskCallBack;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class MBLandSplash implements UnifiedVivoSplashAdListener {
    /**
     * SDK object for the current load, replaced on every loadAd after the old one is destroyed.
     */
    private UnifiedVivoSplashAd vivoSplashAd;
    /**
     * View delivered by onAdReady; it is not cleared when isReady drops, so callers should check
     * isReady rather than whether adView is non-null.
     */
    public View adView;
    public boolean isReady;
    public String posId;
    /**
     * Pending reload; at most one is kept, because createReLoadTask closes and cancels the
     * previous one before replacing it.
     */
    public ADTask reloadTask;
    public MBLandSplash(String pid)
    {
        posId = pid;
        loadAd();
    }
    public void loadAd()
    {
        // Destroying first means a reload from the task never leaves the previous SDK ad alive
        // alongside the new one.
        destroy();
        isReady = false;
        AdParams adParams = createAdParams(posId);
        vivoSplashAd = new UnifiedVivoSplashAd(MainActivity.app, this, adParams);
        vivoSplashAd.loadAd();
    }
    public void destroy()
    {
        if (vivoSplashAd != null) vivoSplashAd.destroy();
    }
    public AdParams createAdParams(String posId)
    {
        AdParams.Builder builder = new AdParams.Builder(posId);
        // Passes a fetch timeout of 4000 to the builder; the title and description come from
        // string resources of two different R classes.
        builder.setFetchTimeout(4000);
        String title = MainActivity.app.getResources().getString(R.string.app_name);
        builder.setAppTitle(title);
        String des = MainActivity.app.getResources().getString(com.zls.xy.tkzx2.R.string.app_game_des);
        builder.setAppDesc(des);
        builder.setSplashOrientation(2);
        return builder.build();
    }
    @Override
    public void onAdShow()
    {
        Utils.log("OPPO_ADS", "MBLandSplash onAdShow");
    }
    @Override
    public void onAdFailed(VivoAdError vivoAdError)
    {
        Utils.log("OPPO_ADS", "MBLandSplash onAdFailed erro = " + vivoAdError.getMsg());
        // A failed load does not return to the game here; it only queues another attempt through
        // the task.
        createReLoadTask(30);
    }
    @Override
    public void onAdReady(View view)
    {
        Utils.log("OPPO_ADS", "MBLandSplash onAdReady");
        adView = view;
        isReady = true;
    }
    @Override
    public void onAdClick()
    {
        toGame();
    }
    @Override
    public void onAdSkip()
    {
        toGame();
    }
    @Override
    public void onAdTimeOver()
    {
        toGame();
        Utils.log("OPPO_ADS", "MBLandSplash onAdTimeOver");
    }
    private void toGame()
    {
        // Shared exit for click, skip and time-over: the shown view is spent, so mark it not
        // ready, let the manager close the splash, then queue a reload.
        isReady = false;
        MBAdsManager.getInstance().closeSplash();
        createReLoadTask(30);
    }
    public void createReLoadTask(int time)
    {
        if (reloadTask != null)
        {
            reloadTask.close();
            reloadTask.cancel();
        }
        // The callback reloads and then closes whichever task is held in the field at that moment.
        reloadTask = new ADTask(posId, time, new ADTaskCallBack() {
            @Override
            public void execute() {
                loadAd();
                reloadTask.close();
            }
        });
    }
}
