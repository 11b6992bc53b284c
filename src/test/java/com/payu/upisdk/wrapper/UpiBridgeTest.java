/*
 * Checks, under Robolectric, the answers that the UPI bridge gives to the callback stored in
 * b.SINGLETON.f, and the analytics it writes. Each answer is recorded as a string prefixed by its
 * kind, so a test can compare both the order and the content of the calls. Analytics events are
 * read back line by line from analytics.log in the activity's files directory. The post data set
 * up in config carries key and txnId, and the failure and logging tests expect to see these values
 * echoed back.
 */
package com.payu.upisdk.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.payu.phonepe.PhonePe;
import com.payu.upisdk.Upi;
import com.payu.upisdk.b;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpiBridgeTest {

    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> answers = new ArrayList<>();
    private Activity activity;
    private final e bridge = new e();
    private final UpiConfig config = new UpiConfig();

    @Before
    public void register() {
        activity = Robolectric.setupActivity(Activity.class);
        config.setPayuPostData("key=merchantKey&txnId=TXN1001&amount=10.00");
        // b.SINGLETON is one shared object, so each test replaces the previous test's callback
        // here before any bridge call.
        b.SINGLETON.f = new PayUUPICallback() {
            public void onPaymentOptionAvailable(boolean isAvailable) {
                answers.add("available " + isAvailable);
            }

            public void onPaymentSuccess(String response) {
                answers.add("success " + response);
            }

            public void onPaymentFailure(String response) {
                answers.add("failure " + response);
            }
        };
    }

    private List<String> analytics() throws Exception {
        File log = new File(activity.getFilesDir(), "analytics.log");
        // A missing file means that nothing was logged, so this gives an empty list instead of
        // failing.
        return log.exists() ? Files.readAllLines(log.toPath()) : new ArrayList<>();
    }

    @Test
    public void availabilityFollowsTheInstalledPaymentApp() {
        // The bridge is asked once before and once after the payment app's package is installed,
        // so the two availability answers are expected in that order, false and then true.
        bridge.a(activity, "hash", "merchantKey", "credentials");
        PackageInfo app = new PackageInfo();
        app.packageName = "com.phonepe.app";
        shadowOf(activity.getPackageManager()).installPackage(app);
        bridge.a(activity, "hash", "merchantKey", "credentials");
        assertEquals(List.of("available false", "available true"), answers);
    }

    @Test
    public void aPaymentFailsThroughTheCallbackAndIsLogged() throws Exception {
        // No payment app is installed in this test, and exactly one answer is expected: a failure.
        bridge.a(activity, config);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).startsWith("failure "));
        // substring(8) drops the eight characters of "failure " and leaves the JSON response.
        assertEquals("TXN1001", new JSONObject(answers.get(0).substring(8)).getString("txnId"));

        // The first log line is expected to be the transaction status event, with key and txnid
        // taken from the post data.
        JSONObject event = new JSONObject(analytics().get(0));
        assertEquals("trxn_status_upi_sdk", event.getString("event_key"));
        assertEquals("merchantKey", event.getString("key"));
        assertEquals("TXN1001", event.getString("txnid"));
    }

    @Test
    public void onlyANonBlankCheckoutVersionIsHandedOn() throws Exception {
        // PhonePe's static field outlives each test, so it is reset here; a blank checkout version
        // must then leave it null.
        PhonePe.cb_version_name = null;
        Upi.cbVersion = "  ";
        bridge.a(activity, config);
        assertNull(PhonePe.cb_version_name);
        Upi.cbVersion = "7.1";
        bridge.a(activity, config);
        assertEquals("7.1", PhonePe.cb_version_name);
        assertEquals("1.8.8", PhonePe.upi_sdk_version);
    }

    @Test
    public void nothingIsLoggedOnceTheActivityIsFinishing() throws Exception {
        // A finishing activity still gets the failure answer, but no analytics line is expected.
        activity.finish();
        bridge.a(activity, config);
        assertTrue(answers.get(0).startsWith("failure "));
        assertTrue(analytics().isEmpty());
    }
}
