/*
 * Payment failure replies are JSON with status, a message and the txnId read from postData as if
 * it were a URL query; availability calls back whether com.phonepe.app's package info is found.
 */
package com.payu.phonepe;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the payment app's wrapper (a billing service, not served): it tells whether the
 * payment app is installed, and every payment answers unpaid. Answers go to the handler through a
 * proxy of Callback.
 */
public class PhonePeWrapper {

    public interface Callback {
        void onPaymentOptionAvailable(boolean isAvailable);

        void onPaymentSuccess(String response);

        void onPaymentFailure(String response);
    }

    private final Callback callback;

    public PhonePeWrapper(InvocationHandler handler) {
        callback = (Callback) Proxy.newProxyInstance(Callback.class.getClassLoader(), new Class<?>[]{Callback.class}, handler);
    }

    public void checkForPaymentAvailability(Context context, String paymentOptionHash, String merchantKey, String userCredentials) {
        boolean installed;
        try {
            context.getPackageManager().getPackageInfo("com.phonepe.app", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        callback.onPaymentOptionAvailable(installed);
    }

    public void makePayment(Activity activity, String postData, Boolean userCacheEnabled, View progressView) {
        Map<String, String> response = new HashMap<>();
        response.put("status", "failure");
        response.put("txnId", Uri.parse("?" + postData).getQueryParameter("txnId"));
        response.put("message", "Payment not completed");
        callback.onPaymentFailure(new JSONObject(response).toString());
    }
}
