package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.boot.App;

/**
 * The app's own keys, kept in SharedPreferences so that they outlive the process.
 */
public class Storage {
    private static SharedPreferences sp;

    public static void init()
    {
        sp = App.instance.getSharedPreferences("storage", Context.MODE_PRIVATE);
    }
    public static boolean isHas(String key)
    {
        // MainActivity may be the first screen of a new process, when StartActivity never ran.
        if (sp == null) init();
        return sp.contains(key);
    }
    public static void setBoolean(String key, boolean value)
    {
        if (sp == null) init();
        sp.edit().putBoolean(key, value).apply();
    }
}
