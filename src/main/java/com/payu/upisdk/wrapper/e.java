package com.payu.upisdk.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.payu.payuanalytics.analytics.model.PayUAnalytics;
import com.payu.upisdk.Upi;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Bridge to a payment wrapper that is referenced only by class name and driven through reflection.
 * Its callbacks arrive through the handler g.
 */
public final class e extends c {
    public Object b_3;
    public PayUAnalytics c;
    public WeakReference d;
    public UpiConfig e_2;
    public com.payu.upisdk.util.e f;
    public final d g = new d(this);

    /**
     * Builds a new wrapper instance and stores it in b_3. The class is loaded by name, so this
     * file compiles without it. When the class is absent, a ClassNotFoundException is logged and
     * rethrown wrapped in a checked Exception.
     */
    public final void a() throws Exception {
        try {
            ClassLoader classLoader = e.class.getClassLoader();
            Class<?> clazz = classLoader.loadClass("com.payu.phonepe.PhonePeWrapper");
            Constructor<?> constructor = clazz.getDeclaredConstructor(InvocationHandler.class);
            // setAccessible lets a non-public constructor be called. Without it, newInstance fails
            // with IllegalAccessException.
            constructor.setAccessible(true);
            b_3 = constructor.newInstance(g);
        } catch (Exception ex) {
            com.payu.upisdk.util.b.a(com.payu.upisdk.upi.a.a(e.class, new StringBuilder("Class name "), " Exception ").append(ex.getMessage()).toString());
            throw new Exception(ex);
        }
    }

    @Override
    public final void a(final Context context, String paymentOptionHash, String merchantKey, String userCredentials) {
        try {
            // The registered callback replaces a_3 only when one is set. Otherwise the earlier
            // callback stays in place.
            PayUUPICallback upiCallback = com.payu.upisdk.b.SINGLETON.f;
            if (upiCallback != null) {
                this.a_3 = upiCallback;
            }
            try {
                // This always creates a fresh wrapper, while the payment path reuses b_3 when it
                // already exists.
                a();
                com.payu.upisdk.util.b.a("Class Name: " + e.class.getCanonicalName() + " PaymentOptionHash " + paymentOptionHash + "\n Merchant key " + merchantKey + "\nUser credentials " + userCredentials);
                // The lookup matches on the exact name and parameter types. A changed signature
                // surfaces as a wrapped NoSuchMethodException.
                Method method = b_3.getClass().getMethod("checkForPaymentAvailability", Context.class, String.class, String.class, String.class);
                method.invoke(b_3, context, paymentOptionHash, merchantKey, userCredentials);
            } catch (Exception ex) {
                com.payu.upisdk.util.b.a(com.payu.upisdk.upi.a.a(e.class, new StringBuilder("Class Name: "), "checkForPaymentOptionAvailability exception ").append(ex.getCause()).toString());
                throw new Exception(ex);
            }
        } catch (Throwable thrown) {
            // The checked Exception passes out of an override that does not declare it, so callers
            // see the original Exception rather than a RuntimeException wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void a(Activity activity, String eventValue) {

    }

    /**
     * Logs the transaction status event only while the activity held in d is neither finishing nor
     * destroyed. Any failure here is only logged and never reaches the caller.
     */
    public static void a(e bridge, String response) {
        try {
            if (bridge.d != null && !((Activity) bridge.d.get()).isFinishing() && !((Activity) bridge.d.get()).isDestroyed()) {
                Context applicationContext = ((Activity) bridge.d.get()).getApplicationContext();
                String key = com.payu.upisdk.util.e.a(bridge.e_2.getPayuPostData(), "key");
                String txnId = com.payu.upisdk.util.e.a(bridge.e_2.getPayuPostData(), "txnId");
                bridge.c.log(com.payu.upisdk.util.e.a(applicationContext, "trxn_status_upi_sdk", response, key, txnId));
            }

        } catch (Exception ex) {
            com.payu.upisdk.util.b.a("Class analyticsLogging: " + "trxn_status_upi_sdk" + " " + response + " " + ex.getMessage());
        }
    }

    public final void a(final Activity activity, final UpiConfig upiConfig) throws Exception {
        try {
            PayUUPICallback upiCallback = com.payu.upisdk.b.SINGLETON.f;
            if (upiCallback != null) {
                this.a_3 = upiCallback;
            }
            // The wrapper is created on the first payment only. Later payments reuse the same
            // instance.
            if (b_3 == null) {
                a();
            }
            // The weak reference keeps this bridge from holding the activity in memory after it
            // closes.
            this.d = new WeakReference<>(activity);
            f = new com.payu.upisdk.util.e();
            this.e_2 = upiConfig;
            this.c = com.payu.upisdk.util.a.a(activity.getApplicationContext());

            com.payu.upisdk.util.b.a("Class Name: " + e.class.getCanonicalName() + " " + "Postdata " + upiConfig.getPayuPostData());

            // Both static fields are written before makePayment is invoked, so they are in place
            // when it runs. A null or blank cbVersion leaves its field untouched. A failed write
            // is ignored and the payment still proceeds.
            String cbVersion = Upi.cbVersion;
            if (cbVersion != null) {
                try {
                    if (!cbVersion.trim().equals("")) {
                        Class<?> clazz = Class.forName("com.payu.phonepe.PhonePe");
                        Field field = clazz.getDeclaredField("cb_version_name");
                        field.setAccessible(true);
                        field.set(null, cbVersion);
                        field.setAccessible(false);
                    }
                } catch (Exception ex) {

                }
            }

            // setting upi sdk version
            try {
                Class<?> clazz = Class.forName("com.payu.phonepe.PhonePe");
                Field field = clazz.getDeclaredField("upi_sdk_version");
                field.setAccessible(true);
                field.set(null, "1.8.8");
                field.setAccessible(false);
            } catch (Exception ex) {

            }
            // Boolean.class is the boxed type, so only a method that declares a Boolean parameter
            // matches, not one taking a primitive boolean.
            Method method = b_3.getClass().getMethod("makePayment", new Class[]{Activity.class, String.class, Boolean.class, View.class});
            method.invoke(b_3, activity, upiConfig.getPayuPostData(), upiConfig.isPhonePeUserCacheEnabled(), upiConfig.getProgressDialogCustomView());
        } catch (Exception ex) {
            com.payu.upisdk.util.b.a(com.payu.upisdk.upi.a.a(e.class, new StringBuilder("Class name "), " Exception ").append(ex.getMessage()).toString());
            throw new Exception(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
