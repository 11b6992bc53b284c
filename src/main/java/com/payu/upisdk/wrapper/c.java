package com.payu.upisdk.wrapper;

import android.app.Activity;
import android.content.Context;

import com.payu.upisdk.callbacks.PayUUPICallback;

/**
 * The base of a payment bridge. Its answers go to upiCallback.
 */
public abstract class c {
    public PayUUPICallback upiCallback;

    public abstract void a(Context context, String paymentOptionHash, String merchantKey, String userCredentials);

    public abstract void a(Activity activity, String eventValue);
}
