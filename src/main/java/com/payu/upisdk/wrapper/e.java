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
 * Its callbacks arrive through callbackHandler.
 */
public final class e extends c {
    public Object wrapper;
    public PayUAnalytics analytics;
    public WeakReference<Activity> activityReference;
    public UpiConfig upiConfig;
    public com.payu.upisdk.util.e utils;
    public final d callbackHandler = new d(this);

    /**
     * Builds a new wrapper instance and stores it in wrapper. The class is loaded by name, so this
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
            wrapper = constructor.newInstance(callbackHandler);
        } catch (Exception ex) {
            com.payu.upisdk.util.b.a("Class name " + e.class.getCanonicalName() + " Exception " + ex.getMessage());
            throw new Exception(ex);
        }
    }

    @Override
    public final void a(final Context context, String paymentOptionHash, String merchantKey, String userCredentials) {
        try {
            // The registered callback replaces upiCallback only when one is set. Otherwise the
            // earlier callback stays in place.
            PayUUPICallback upiCallback = com.payu.upisdk.b.SINGLETON.f;
            if (upiCallback != null) {
                this.upiCallback = upiCallback;
            }
            try {
                // This always creates a fresh wrapper, while the payment path reuses the wrapper
                // when it already exists.
                a();
                com.payu.upisdk.util.b.a("Class Name: " + e.class.getCanonicalName() + " PaymentOptionHash " + paymentOptionHash + "\n Merchant key " + merchantKey + "\nUser credentials " + userCredentials);
                // The lookup matches on the exact name and parameter types. A changed signature
                // surfaces as a wrapped NoSuchMethodException.
                Method method = wrapper.getClass().getMethod("checkForPaymentAvailability", Context.class, String.class, String.class, String.class);
                method.invoke(wrapper, context, paymentOptionHash, merchantKey, userCredentials);
            } catch (Exception ex) {
                com.payu.upisdk.util.b.a("Class Name: " + e.class.getCanonicalName() + "checkForPaymentOptionAvailability exception " + ex.getCause());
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
     * Logs the transaction status event only while the activity held in activityReference is
     * neither finishing nor destroyed. Any failure here is only logged and never reaches the caller.
     */
    public static void a(e bridge, String response) {
        try {
            if (bridge.activityReference != null && !bridge.activityReference.get().isFinishing() && !bridge.activityReference.get().isDestroyed()) {
                Context applicationContext = bridge.activityReference.get().getApplicationContext();
                String key = com.payu.upisdk.util.e.a(bridge.upiConfig.getPayuPostData(), "key");
                String txnId = com.payu.upisdk.util.e.a(bridge.upiConfig.getPayuPostData(), "txnId");
                bridge.analytics.log(com.payu.upisdk.util.e.a(applicationContext, "trxn_status_upi_sdk", response, key, txnId));
            }

        } catch (Exception ex) {
            com.payu.upisdk.util.b.a("Class analyticsLogging: " + "trxn_status_upi_sdk" + " " + response + " " + ex.getMessage());
        }
    }

    public final void a(final Activity activity, final UpiConfig upiConfig) throws Exception {
        try {
            PayUUPICallback upiCallback = com.payu.upisdk.b.SINGLETON.f;
            if (upiCallback != null) {
                this.upiCallback = upiCallback;
            }
            // The wrapper is created on the first payment only. Later payments reuse the same
            // instance.
            if (wrapper == null) {
                a();
            }
            // The weak reference keeps this bridge from holding the activity in memory after it
            // closes.
            this.activityReference = new WeakReference<>(activity);
            utils = new com.payu.upisdk.util.e();
            this.upiConfig = upiConfig;
            this.analytics = com.payu.upisdk.util.a.a(activity.getApplicationContext());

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
            Method method = wrapper.getClass().getMethod("makePayment", new Class[]{Activity.class, String.class, Boolean.class, View.class});
            method.invoke(wrapper, activity, upiConfig.getPayuPostData(), upiConfig.isPhonePeUserCacheEnabled(), upiConfig.getProgressDialogCustomView());
        } catch (Exception ex) {
            com.payu.upisdk.util.b.a("Class name " + e.class.getCanonicalName() + " Exception " + ex.getMessage());
            throw new Exception(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
