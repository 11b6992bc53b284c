package com.payu.upisdk;

import com.payu.upisdk.callbacks.PayUUPICallback;

/**
 * Holds the callback that the merchant app registered.
 */
public enum b {
    SINGLETON;

    public PayUUPICallback f;
}
