package com.payu.upisdk.wrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Receives the wrapper's callbacks and hands them to the bridge's callback. A payment response is
 * logged as the transaction status event first.
 */
public final class d implements InvocationHandler {
    private final e a;

    public d(e bridge) {
        this.a = bridge;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onPaymentOptionAvailable":
                a.a_3.onPaymentOptionAvailable((Boolean) args[0]);
                break;
            case "onPaymentSuccess":
                e.a(a, (String) args[0]);
                a.a_3.onPaymentSuccess((String) args[0]);
                break;
            case "onPaymentFailure":
                e.a(a, (String) args[0]);
                a.a_3.onPaymentFailure((String) args[0]);
                break;
        }
        return null;
    }
}
