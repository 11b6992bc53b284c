package com.payu.phonepe;

/** Stand-in for the payment app's SDK: the versions the bridge hands to it. */
public class PhonePe {
    public static String cb_version_name;
    public static String upi_sdk_version;
}
