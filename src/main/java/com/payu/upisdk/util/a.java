/*
 * Builds a fresh PayUAnalytics object for the given context on each call.
 */
package com.payu.upisdk.util;

import android.content.Context;

import com.payu.payuanalytics.analytics.model.PayUAnalytics;

public final class a {
    /** The app's analytics. */
    public static PayUAnalytics a(Context context) {
        return new PayUAnalytics(context);
    }
}
