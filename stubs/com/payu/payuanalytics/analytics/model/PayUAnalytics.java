package com.payu.payuanalytics.analytics.model;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in for the analytics service, which is not served: each event is kept as a line of
 * analytics.log in the app's files folder instead of being sent.
 */
public class PayUAnalytics {
    private final File file;

    public PayUAnalytics(Context context) {
        file = new File(context.getFilesDir(), "analytics.log");
    }

    public void log(String event) {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(event + "\n");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
