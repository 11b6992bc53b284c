package com.payu.upisdk.bean;

import android.view.View;

/**
 * What a payment needs: its post data, whether the payment app may cache the user, and the view
 * shown while it runs.
 */
public class UpiConfig {
    private String payuPostData;
    private Boolean phonePeUserCacheEnabled = false;
    private View progressDialogCustomView;

    public String getPayuPostData() {
        return payuPostData;
    }

    public void setPayuPostData(String payuPostData) {
        this.payuPostData = payuPostData;
    }

    public Boolean isPhonePeUserCacheEnabled() {
        return phonePeUserCacheEnabled;
    }

    public void setPhonePeUserCacheEnabled(Boolean phonePeUserCacheEnabled) {
        this.phonePeUserCacheEnabled = phonePeUserCacheEnabled;
    }

    public View getProgressDialogCustomView() {
        return progressDialogCustomView;
    }

    public void setProgressDialogCustomView(View progressDialogCustomView) {
        this.progressDialogCustomView = progressDialogCustomView;
    }
}
