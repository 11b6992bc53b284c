package com.payu.upisdk.callbacks;

/**
 * Implemented by the merchant app to hear the bridge's answers.
 */
public interface PayUUPICallback {
    void onPaymentOptionAvailable(boolean isAvailable);

    void onPaymentSuccess(String response);

    void onPaymentFailure(String response);
}
