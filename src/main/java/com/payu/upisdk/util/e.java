package com.payu.upisdk.util;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class e {
    /** The value of the field called name in post data of the form k=v&k=v, or null. */
    public static String a(String postData, String name) {
        return Uri.parse("?" + postData).getQueryParameter(name);
    }

    /** The text of an analytics event. */
    public static String a(Context context, String event, String value, String key, String txnId) {
        Map<String, String> fields = new HashMap<>();
        fields.put("package_name", context.getPackageName());
        fields.put("event_key", event);
        fields.put("event_value", value);
        fields.put("key", key);
        fields.put("txnid", txnId);
        return new JSONObject(fields).toString();
    }
}
