package com.android.boot;

import android.app.Application;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's native library native-lib, which the Unity game provides and which
 * cannot load on the JVM. It keeps the bridge that the game sends its messages through, and what
 * the game was told, in order.
 */
@Implements(MainActivity.class)
public class ShadowMainActivity extends ShadowActivity {
    public JniBridge bridge;
    public final List<String> toldGame = new ArrayList<>();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    public void registerCallBack(Object jniBridge) {
        bridge = (JniBridge) jniBridge;
    }

    @Implementation
    public void showEndPlayButton() {
        toldGame.add("showEndPlayButton");
    }

    @Implementation
    public void setRewardVideoCanShow() {
        toldGame.add("setRewardVideoCanShow");
    }

    @Implementation
    public void setRewardVideoCanNotShow() {
        toldGame.add("setRewardVideoCanNotShow");
    }

    @Implementation
    public void setCanGetRewardVideoSucc() {
        toldGame.add("setCanGetRewardVideoSucc");
    }

    @Implementation
    public void setCanGetRewardVideoFail() {
        toldGame.add("setCanGetRewardVideoFail");
    }

    @Implementation
    public void fakeApp(Application app) {
    }

    @Implementation
    public void fakeDex(Context base) {
    }
}
