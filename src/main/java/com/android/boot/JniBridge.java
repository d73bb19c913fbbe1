package com.android.boot;

/**
 * What the game's native side calls; MainActivity hands itself over through registerCallBack.
 */
public interface JniBridge {
    void onJniCall(String msg);
}
