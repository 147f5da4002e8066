package com.velreren.nephewcar;

import android.app.Application;
import android.content.Context;

import com.wx.android.common.util.SharedPreferencesUtils;

/**
 * Keeps the application context for ToastUtils and the stored settings.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SharedPreferencesUtils.init(context);
    }

    public static Context getContext() {
        return context;
    }
}
