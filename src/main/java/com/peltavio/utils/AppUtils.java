package com.peltavio.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class AppUtils {

    /** The app's preferences, set by PeltavioApplication when the app starts. */
    public static SharedPreferences sharedpreferences;

    /** Shows the status and navigation bars while the given screen is shown. */
    public static void showSystemBar(Activity activity, View view) {
        new WindowInsetsControllerCompat(activity.getWindow(), view).show(WindowInsetsCompat.Type.systemBars());
    }
}
