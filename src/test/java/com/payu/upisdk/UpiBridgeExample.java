package com.payu.upisdk;

import android.app.Activity;

import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.wrapper.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The UPI bridge as a merchant app uses it, under Robolectric as the host: registers a callback,
 * asks whether the payment option is available, pays, and prints each answer.
 * Run: mvn -q test -Dtest=UpiBridgeExample
 */
@RunWith(RobolectricTestRunner.class)
public class UpiBridgeExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        b.SINGLETON.f = new PayUUPICallback() {
            @Override
            public void onPaymentOptionAvailable(boolean isAvailable) {
                System.out.println("Payment option available: " + isAvailable);
            }

            @Override
            public void onPaymentSuccess(String response) {
                System.out.println("Payment succeeded: " + response);
            }

            @Override
            public void onPaymentFailure(String response) {
                System.out.println("Payment failed: " + response);
            }
        };
        e bridge = new e();
        bridge.a(activity, "payment-option-hash", "merchantKey", "merchantKey:user@example.com");

        UpiConfig config = new UpiConfig();
        config.setPayuPostData("key=merchantKey&txnId=TXN1001&amount=10.00&productinfo=Fees");
        bridge.a(activity, config);
    }
}
