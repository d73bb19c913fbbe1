/*
 * Hosts the Unity game and routes requests from its native side to the ad, login and analytics
 * SDKs. Native code reaches Java through onJniCall and onRewardSuccess, which queue messages on a
 * main-looper Handler; handleMessage then runs callJava or the native reward callback on the UI
 * thread. callJava maps each request string to a numbered slot, asks ConfigManager whether that
 * slot is enabled, and drives MBAdsManager. Static flags in MBAdsManager tie the pieces together:
 * the login callback marks ads as ready, the lifecycle callbacks mark background and foreground,
 * and a return to the foreground shows a splash ad again.
 */
package com.android.boot;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;
import com.utils.Storage;
import com.utils.Utils;
import com.vivo.ADConfig;
import com.vivo.ConfigManager;
import com.vivo.MBAdsManager;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashSet;
import java.util.Set;

public class MainActivity extends UnityPlayerActivity implements JniBridge {
    /**
     * Message codes for the handler: HANDLER_MSG_CALLJAVA carries a request string in obj, while
     * MSG_REWARDCALLBACK carries nothing used and triggers the native reward-success call.
     */
    static final int HANDLER_MSG_CALLJAVA = 1000;
    static final int MSG_REWARDCALLBACK = 2000;

    /**
     * Static reference assigned in onCreate; initVivoSdk is given it and the handler's reward case
     * calls through it, so it must be set before either runs.
     */
    public static MainActivity app;
    public View splashView;
    public View interstitialView;
    // The app's activities that are started now; when the last one stops, the app is in the background.
    final Set<Activity> startedActivities = new HashSet<>();

    static {
        // Loaded when the class is initialised, before any instance exists, because fakeDex is
        // already called from attachBaseContext, ahead of onCreate.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is installed, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        fakeApp(App.instance);
        // Hands this activity to native code as the JniBridge whose onJniCall later receives the
        // game's requests.
        registerCallBack(this);

        app = this;
        ConfigManager.InitConfig();
        MBAdsManager.getInstance().initAdsSDK(App.instance);
        // The callbacks only see activities started after this point.
        registerActivityLifecycleCallbacks();
        UMConfigure.init(this, ADConfig.UM_APPKEY, ADConfig.UM_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");

        initVivoSdk(MainActivity.app);
        MBAdsManager.getInstance().initAds();
        TCAgent.init(app, ADConfig.TD_APPKEY, "Vivo");
        TCAgent.setReportUncaughtExceptions(true);
        // Consent is reported to the SDK before login is asked for.
        VivoUnionSDK.onPrivacyAgreed(this);
        VivoUnionSDK.login(this);

        // Login success is the only place in this class that sets isInitAdEnd, so the resume-time
        // splash stays off until login completes; logout and cancel both call login again at once,
        // so the player is asked to log in again each time.
        VivoUnionSDK.registerAccountCallback(this, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                Utils.log("OPPO_ADS", "logicSucc");
                MBAdsManager.isInitAdEnd = true;
                MBAdsManager.getInstance().showSplash();
                MBAdsManager.getInstance().countDown();
            }

            @Override
            public void onVivoAccountLogout(int result) {
                Utils.log("OPPO_ADS", "out");
                VivoUnionSDK.login(MainActivity.this);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                Utils.log("OPPO_ADS", "Cancel");
                VivoUnionSDK.login(MainActivity.this);
            }
        });
        Utils.log("OPPO_ADS", "MainActivity");
    }

    public void initVivoSdk(Context context) {
        // Trace: when the key is absent, prePrivacyPass is read inside this branch, so it is false
        // and setPassPrivacy receives false; once the key is stored, the SDK is initialised
        // without a config object.
        if (!Storage.isHas(ADConfig.STORAGE_KEY)) {
            boolean prePrivacyPass = Storage.isHas(ADConfig.STORAGE_KEY);
            VivoConfigInfo vivoConfigInfo = new VivoConfigInfo();
            vivoConfigInfo.setPassPrivacy(prePrivacyPass);
            VivoUnionSDK.initSdk(context, ADConfig.APPID, Utils.IS_DEBUG, vivoConfigInfo);
        } else {
            VivoUnionSDK.initSdk(context, ADConfig.APPID, Utils.IS_DEBUG);
        }
    }

    /**
     * Stores the consent flag that initVivoSdk and StartActivity read on later launches.
     */
    public void privacyAgreedAgree() {
        Storage.setBoolean(ADConfig.STORAGE_KEY, true);
    }

    public void exitApp() {
        // The Handler is bound to the calling thread's Looper, here the main thread of the dialog
        // click; after 1000 ms the process kills itself.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the SDK's confirm path opens the second dialog, and only its positive button calls
        // exitApp; both cancel buttons do nothing. Every key event, the back key included, is
        // still passed to the Unity player below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VivoUnionSDK.exit(this, new VivoExitCallback() {
                @Override
                public void onExitCancel() {
                }
                @Override
                public void onExitConfirm() {
                    AlertDialog.Builder normalDialog =new AlertDialog.Builder(MainActivity.this);
                    normalDialog.setTitle("提示");
                    normalDialog.setMessage("您确定要退出游戏吗?");
                    normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitApp();
                        }
                    });
                    normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // 显示
                    normalDialog.show();
                }
            });
        }
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Bound to the main Looper, so messages sent from any thread, such as a native caller, are
     * handled on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_CALLJAVA:
                    MainActivity.this.callJava((String) msg.obj);
                    break;
                case MSG_REWARDCALLBACK:
                    MainActivity.app.setCanGetRewardVideoSucc();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public native void registerCallBack(Object jniBridge);

    public native void showEndPlayButton();

    public native void setRewardVideoCanShow();

    public native void setRewardVideoCanNotShow();

    public native void setCanGetRewardVideoSucc();

    public native void setCanGetRewardVideoFail();

    public native void fakeApp(Application app);

    public native void fakeDex(Context base);

    /**
     * fakeDex receives the base context as soon as it is attached, before onCreate runs.
     */
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        fakeDex(base);
    }

    @Override
    public void onJniCall(String msg) {
        // Wraps the request in a Message so callJava runs later on the handler's thread rather
        // than on the caller's.
        Message sms = new Message();
        sms.what = HANDLER_MSG_CALLJAVA;
        sms.obj = msg;
        handler.sendMessage(sms);
    }

    /**
     * Same hand-off for a finished reward video; the empty obj is not read by the handler.
     */
    public void onRewardSuccess() {
        Message sms = new Message();
        sms.what = MSG_REWARDCALLBACK;
        sms.obj = "";
        handler.sendMessage(sms);
    }

    private void callJava(String msg) {
        // The substring tests run in order and the first match wins; for example "nainter_img_3"
        // contains "nainter_img" and gets slot 3, and "show_rewardvideo" does not contain
        // "check_rewardvideo", so it reaches the last branch.
        if (msg.indexOf("nainter_img") != -1) {
            int slot = 1;
            // Any "nainter_img" message that is not an exact listed case keeps slot = 1. For
            // example "nainter_img_9" is gated as slot 1.
            switch (msg) {
                case "nainter_img_1":
                    slot = 1;
                    break;
                case "nainter_img_2":
                    slot = 2;
                    break;
                case "nainter_img_3":
                    slot = 3;
                    break;
                case "nainter_img_4":
                    slot = 4;
                    break;
                case "nainter_img_5":
                    slot = 5;
                    break;
                case "nainter_img_6":
                    slot = 6;
                    break;
                case "nainter_img_7":
                    slot = 7;
                    break;
                case "nainter_img_8":
                    slot = 8;
                    break;
            }
            Utils.log("OPPO_ADS", "callJava msg = " + msg);
            if (ConfigManager.isCanShowNainterImg(slot)) {
                MBAdsManager.getInstance().showInterstitial();
                // The auto counter restarts whenever the slot is on, even if nothing was shown.
                MBAdsManager.getInstance().resetAutoCount();
            }
        } else if (msg.indexOf("inter_video") != -1) {
            // Unlisted messages such as "inter_video_3" keep slot 1; the full message string is
            // passed on to showInterstitialVideo.
            int slot = 1;
            switch (msg) {
                case "inter_video_1":
                    slot = 1;
                    break;
                case "inter_video_2":
                    slot = 2;
                    break;
            }
            if (ConfigManager.isCanShowInterVideo(slot)) {
                MBAdsManager.getInstance().showInterstitialVideo(msg);
            }
        } else if (msg.indexOf("check_rewardvideo") != -1) {
            // The answer goes back to the native side through one of two native calls, not as a
            // return value.
            if (MBAdsManager.getInstance().canShowRewardVideo()) {
                setRewardVideoCanShow();
            } else {
                setRewardVideoCanNotShow();
            }
        } else if (msg.indexOf("show_rewardvideo") != -1) {
            MBAdsManager.getInstance().showRewardVideo();
        }

    }

    public void registerActivityLifecycleCallbacks() {
        App.instance.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Trace: after the last activity stops, isBackGround is true; on the next resume,
                // if login has finished and isShowAd is false, the flag is cleared and one splash
                // is shown. If either check fails, the flag stays set and a later resume tries
                // again.
                if (MBAdsManager.isBackGround) {
                    if (MBAdsManager.isInitAdEnd && !MBAdsManager.isShowAd) {
                        MBAdsManager.isBackGround = false;
                        Utils.log("OPPO_ADS", "APP回到了前台");
                        MBAdsManager.getInstance().showSplash();
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // StartActivity stops after handing over; it was never counted, so it is left out.
                if (startedActivities.remove(activity) && startedActivities.isEmpty()) {
                    MBAdsManager.isBackGround = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The callback holds this activity, so removing it when MainActivity is destroyed
                // keeps it from outliving the activity and from being registered twice when
                // onCreate runs again.
                if (activity == MainActivity.this) {
                    App.instance.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    public FrameLayout.LayoutParams getInterstitialFullLayoutParams() {
        return new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }
}
