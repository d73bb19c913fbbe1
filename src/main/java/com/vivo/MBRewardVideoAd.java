/*
 * Loads a rewarded video for one position ID, shows it on request once ready, and settles the
 * reward when the video closes. The SDK's reward-verify callback sets isCanReward. onAdClose then
 * calls MainActivity.app.onRewardSuccess if the flag was set, or setCanGetRewardVideoFail if not,
 * and resets the flag either way. MBAdsManager.isShowAd is set on show and cleared on close.
 * Reload tasks with time 15 after a failure, or 2 after a close, bring back a fresh ad.
 */
package com.vivo;

import com.android.boot.MainActivity;
import com.utils.Utils;
import com.utils.task.ADTask;
import com.utils.task.ADTaskCallBack;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class MBRewardVideoAd implements UnifiedVivoRewardVideoAdListener {
    private UnifiedVivoRewardVideoAd rewardVideoAd;
    public boolean isReady;
    public String posId;
    public ADTask reloadTask;
    public boolean isCanReward;
    public MBRewardVideoAd(String pid)
    {
        posId = pid;
        loadAd();
    }
    public void loadAd()
    {
        isReady = false;
        // Each load starts with no reward earned, so a verify from an earlier video cannot pay out
        // for the next one.
        isCanReward = false;
        AdParams adParams = createAdParams(posId);
        rewardVideoAd = new UnifiedVivoRewardVideoAd(MainActivity.app, adParams, this);
        rewardVideoAd.loadAd();
    }
    public void showAd()
    {
        // Does nothing unless onAdReady has fired for the current load; calls made while loading
        // are dropped, not queued.
        if (isReady) rewardVideoAd.showAd(MainActivity.app);
    }
    public AdParams createAdParams(String posId)
    {
        AdParams.Builder builder = new AdParams.Builder(posId);
        return builder.build();
    }
    @Override
    public void onAdReady()
    {
        isReady = true;
        Utils.log("OPPO_ADS", "MBRewardVideoAd onAdReady");
    }
    @Override
    public void onAdFailed(VivoAdError vivoAdError)
    {
        Utils.log("OPPO_ADS", "MBRewardVideoAd onAdFailed erro = " + vivoAdError.getMsg());
        // Failure leaves isReady false, so showAd stays a no-op until a reload with time 15
        // succeeds.
        createReLoadTask(15);
    }
    @Override
    public void onAdClick()
    {
        Utils.log("OPPO_ADS", "MBRewardVideoAd onAdClick");
    }
    @Override
    public void onAdShow()
    {
        Utils.log("OPPO_ADS", "MBRewardVideoAd onAdShow");
        MBAdsManager.isShowAd = true;
    }
    @Override
    public void onAdClose()
    {
        // isReady drops first so that showAd ignores the spent video; the reward decision then
        // reads isCanReward before resetting it.
        isReady = false;
        Utils.log("OPPO_ADS", "MBRewardVideoAd onAdClose");
        if (isCanReward)
        {
            isCanReward = false;
            MainActivity.app.onRewardSuccess();
        }
        else{
            isCanReward = false;
            MainActivity.app.setCanGetRewardVideoFail();
        }
        MBAdsManager.isShowAd = false;
        createReLoadTask(2);
    }
    @Override
    public void onRewardVerify()
    {
        // Only sets the flag; the reward is granted in onAdClose. Example: verify then close gives
        // onRewardSuccess, while close without verify gives setCanGetRewardVideoFail.
        isCanReward = true;
    }
    public void createReLoadTask(int time)
    {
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
