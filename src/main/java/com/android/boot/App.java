package com.android.boot;

import android.app.Application;

public class App extends Application {
    // Set before any activity is created.
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
