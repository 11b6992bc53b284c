package com.peltavio;

import android.app.Application;

import com.peltavio.utils.AppUtils;

/**
 * Sets the app's shared preferences once, before any screen reads them.
 */
public class PeltavioApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.sharedpreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }
}
