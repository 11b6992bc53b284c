package com.payu.upisdk.util;

import android.util.Log;

public final class b {
    /** Writes a debug log line. */
    public static void a(String message) {
        Log.d("PayUUpiSdk", message);
    }
}
