/*
 * Writes debug-level messages to Android's logcat under the caller's tag.
 */
package com.utils;

import android.util.Log;

public class Utils {
    public static final boolean IS_DEBUG = false;

    public static void log(String tag, String msg)
    {
        Log.d(tag, msg);
    }
}
