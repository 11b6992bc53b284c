package com.payu.upisdk.wrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Receives the wrapper's callbacks and hands them to the bridge's callback. A payment response is
 * logged as the transaction status event first.
 */
public final class d implements InvocationHandler {
    private final e bridge;

    public d(e bridge) {
        this.bridge = bridge;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onPaymentOptionAvailable":
                bridge.upiCallback.onPaymentOptionAvailable((Boolean) args[0]);
                break;
            case "onPaymentSuccess":
                e.a(bridge, (String) args[0]);
                bridge.upiCallback.onPaymentSuccess((String) args[0]);
                break;
            case "onPaymentFailure":
                e.a(bridge, (String) args[0]);
                bridge.upiCallback.onPaymentFailure((String) args[0]);
                break;
        }
        return null;
    }
}
