package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's view, in the game's place: a plain dark area that keeps the
 * input events handed to the game.
 */
public class UnityPlayer extends FrameLayout {
    public final List<InputEvent> events = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public boolean injectEvent(InputEvent event) {
        events.add(event);
        return true;
    }
}
