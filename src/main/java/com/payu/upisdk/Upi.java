package com.payu.upisdk;

public class Upi {
    /** The merchant's checkout version, handed to the payment app when it is not blank. */
    public static String cbVersion;
}
