package com.example.bzc.myreader;

import android.app.Application;

/**
 * The application; its static instance serves code that has no Context of its own.
 */
public class SoftApplication extends Application {
    private static SoftApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static SoftApplication getInstance() {
        return instance;
    }
}
