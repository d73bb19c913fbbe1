/*
 * Robolectric tests of MainActivity's ad, reward, exit and background flows. Each test builds the
 * activity afresh after resetting MBAdsManager's static flags. The shadow extracted from the
 * activity captures the JniBridge the activity registers and records in toldGame, in order, the
 * calls the activity makes back to the game. Tests drive the game side through onJniCall on that
 * bridge and the user side through the SDK classes' static callbacks and the ad wrappers' listener
 * methods. Time passes by idling the main looper, which runs posted ad answers and the automatic
 * interstitial timer.
 */
package com.android.boot;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.utils.Storage;
import com.vivo.ADConfig;
import com.vivo.MBAdsManager;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game screen. The test plays the user, through the account SDK's callbacks and the ads'
 * listeners, and the game, through the bridge that the native library was handed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity game;
    private ShadowMainActivity jni;
    private MBAdsManager ads;

    @Before
    public void setUp() {
        // These flags are static, so they are reset before each activity is built.
        MBAdsManager.isInitAdEnd = MBAdsManager.isShowAd = MBAdsManager.isBackGround = false;
        Storage.init();
        // By the time setup() returns, the ads' posted ready answers have run, as the isReady
        // assertion in the first test shows.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
        jni = Shadow.extract(game);
        ads = MBAdsManager.getInstance();
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock forward by the given seconds and runs every task that
        // comes due, so timers fire without real waiting; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void game(String msg) {
        // Delivers msg as the native game would, then runs posted work so that ad answers and view
        // changes are settled before the next assertion.
        jni.bridge.onJniCall(msg);
        idle(0);
    }

    private static boolean onScreen(View view) {
        // A view counts as shown only while attached; a field can still hold a view that was
        // removed.
        return view != null && view.isAttachedToWindow();
    }

    private void loginAndSkipSplash() {
        // Login sets isInitAdEnd and shows the splash, and skipping removes it; after this the
        // automatic interstitial is counting, as the auto test relies on.
        VivoUnionSDK.accountCallback.onVivoAccountLogin("player", "openId", "token");
        ads.landSplash.onAdSkip();
    }

    private void closeNativeInterstitial() {
        // Plays the user closing the native ad, which detaches it and clears interstitialView and
        // isShowAd.
        ads.nativeInterstitial.onAdClose(ads.nativeInterstitial.adView);
    }

    @Test
    public void startLoadsAdsAndLoginShowsSplash() {
        assertEquals(ADConfig.MEDIA_ID, VivoAdManager.mediaId);
        assertTrue(ads.landSplash.isReady && ads.nativeInterstitial.isReady && ads.imageInterstitial.isReady
                && ads.videoInterstitial.isReady && ads.rewardVideoAd.isReady);
        assertNull(game.splashView);

        // The splash appears only now, at login, although it was ready since start.
        VivoUnionSDK.accountCallback.onVivoAccountLogin("player", "openId", "token");
        View splash = game.splashView;
        assertTrue(MBAdsManager.isInitAdEnd && onScreen(splash));
        ads.landSplash.onAdSkip();
        assertFalse(splash.isAttachedToWindow());
        assertNull(game.splashView);

        // A logout and a cancelled login each make the activity ask the account SDK to log in
        // again, one request each.
        int asked = VivoUnionSDK.loginRequests;
        VivoUnionSDK.accountCallback.onVivoAccountLogout(0);
        VivoUnionSDK.accountCallback.onVivoAccountLoginCancel();
        assertEquals(asked + 2, VivoUnionSDK.loginRequests);
    }

    @Test
    public void nainterImgShowsInterstitialWhenSlotIsOn() {
        // nainter_img_8 shows nothing even though the native ad is ready; slot 1 below does show.
        game("nainter_img_8");
        assertNull(game.interstitialView);

        game("nainter_img_1");
        View ad = game.interstitialView;
        // Showing sets isShowAd, which the background test relies on to hold back the splash.
        assertTrue(onScreen(ad) && MBAdsManager.isShowAd);
        closeNativeInterstitial();
        assertFalse(ad.isAttachedToWindow() || MBAdsManager.isShowAd);
        assertNull(game.interstitialView);

        // The native one is reloading: the image interstitial stands in.
        game("nainter_img_2");
        assertNull(game.interstitialView);
        assertEquals("inter_img", ads.imageInterstitial.showType);
        // After two idle seconds the native ad is ready again, so its reload is answered within
        // that time.
        idle(2);
        assertTrue(ads.nativeInterstitial.isReady);
    }

    @Test
    public void autoInterstitialShowsAfterIntervalAndRestartsOnRequest() {
        loginAndSkipSplash();
        // 59 s after login nothing has fired; at 60 s, which is AUTO_INTERSTITIAL_TIME, the native
        // interstitial shows.
        idle(59);
        assertNull(game.interstitialView);
        idle(1);
        assertTrue(onScreen(game.interstitialView));
        closeNativeInterstitial();

        idle(30);
        // Counting from login: the first automatic show was at 60 s and this request comes at 90
        // s, so the untouched timer would fire at 120 s. The restart moves it to 150 s, which
        // idle(59) then idle(1) pins down.
        game("nainter_img_1");
        closeNativeInterstitial();
        // Without the restart, the next one would show 30 s from here.
        idle(59);
        assertNull(game.interstitialView);
        idle(1);
        assertTrue(onScreen(game.interstitialView));
    }

    @Test
    public void interVideo2TellsGameToShowEndPlayButton() {
        // Closing the video shown for inter_video_2 calls showEndPlayButton; the one for
        // inter_video_1 does not, so toldGame keeps a single entry.
        game("inter_video_2");
        assertEquals("inter_video_2", ads.videoInterstitial.showType);
        ads.videoInterstitial.onAdClose();
        assertEquals(List.of("showEndPlayButton"), jni.toldGame);

        // Lets the video interstitial reload first, because showInterstitialVideo skips an ad that
        // is not ready.
        idle(2);
        game("inter_video_1");
        assertEquals("inter_video_1", ads.videoInterstitial.showType);
        ads.videoInterstitial.onAdClose();
        assertEquals(List.of("showEndPlayButton"), jni.toldGame);
    }

    @Test
    public void rewardVideoTellsGameWhetherItCanShowAndTheReward() {
        game("check_rewardvideo");
        // Showing adds nothing to toldGame; only the checks and the close report to the game.
        game("show_rewardvideo");
        assertTrue(MBAdsManager.isShowAd);
        ads.rewardVideoAd.onRewardVerify();
        ads.rewardVideoAd.onAdClose();
        assertFalse(MBAdsManager.isShowAd);
        // Right after a close the reward video is still reloading, so this check answers
        // setRewardVideoCanNotShow.
        game("check_rewardvideo");

        idle(2);
        game("show_rewardvideo");
        // Closing without onRewardVerify reports setCanGetRewardVideoFail.
        ads.rewardVideoAd.onAdClose();
        // In order: check while ready, rewarded close, check while reloading, close with no
        // reward.
        assertEquals(List.of("setRewardVideoCanShow", "setCanGetRewardVideoSucc", "setRewardVideoCanNotShow",
                "setCanGetRewardVideoFail"), jni.toldGame);
        idle(2);
        assertTrue(ads.rewardVideoAd.isReady);
    }

    @Test
    public void backKeyExitsOnlyAfterBothConfirmations() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The game view is the first child of the content frame, where setContentView placed it.
        UnityPlayer player = (UnityPlayer) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // The back key is consumed and passed to the game view; the account SDK's exit callback
        // then decides. Cancel ends the flow with no dialog, while confirm opens the activity's
        // own AlertDialog, whose positive button schedules the exit.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        VivoUnionSDK.exitCallback.onExitCancel();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        VivoUnionSDK.exitCallback.onExitConfirm();
        idle(0);
        // Taken before the click; the main looper's clock does not move during idle(0), so this is
        // the exact time the exit task must have.
        long exitAt = SystemClock.uptimeMillis() + 1000;
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Running the exit would end the test JVM.
        assertEquals(exitAt, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis());
        // Both presses reached the game view, whether the exit was cancelled or confirmed.
        assertEquals(List.of(back, back), player.events);
    }

    @Test
    public void returnFromBackgroundShowsSplashUnlessAnAdShows() {
        loginAndSkipSplash();
        idle(30);
        // An activity of the app's own that covers the game is no background.
        ActivityController<Activity> cover = Robolectric.buildActivity(Activity.class).setup();
        // The cover stays started while the game stops, and it stops only after the game has
        // restarted, so at every step one of the two is started and isBackGround stays false.
        controller.pause().stop();
        cover.pause();
        controller.restart().resume();
        cover.stop().destroy();
        assertFalse(MBAdsManager.isBackGround);

        // With no other activity started, stopping sets isBackGround, and the return shows the
        // splash again.
        controller.pause().stop();
        assertTrue(MBAdsManager.isBackGround);
        controller.restart().resume();
        assertTrue(onScreen(game.splashView));

        ads.landSplash.onAdSkip();
        idle(30);
        game("nainter_img_1");
        // With a native interstitial up, so isShowAd is set, a full trip to the background and
        // back shows no splash.
        controller.pause().stop().restart().resume();
        assertNull(game.splashView);
        closeNativeInterstitial();
        // The earlier stop still counts: once the ad is closed, a pause and resume with no stop is
        // enough to bring up the splash.
        controller.pause().resume();
        assertTrue(onScreen(game.splashView));
    }
}
