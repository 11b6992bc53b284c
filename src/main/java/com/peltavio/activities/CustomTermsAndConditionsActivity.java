/*
 * Shows the terms page in a web view and records the user's agreement in shared preferences, which
 * stops SchoolInfoActivity from opening this screen again. The web client retries blank loads and
 * then hides the progress bar. The agree button stores the flag and closes the activity. Back is
 * swallowed, so agreeing is the way out.
 */
package com.peltavio.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.peltavio.R;
import com.peltavio.utils.AppUtils;

public class CustomTermsAndConditionsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_terms_and_conditions);
        AppUtils.showSystemBar(this, findViewById(R.id.llMain));
        final Button button = findViewById(R.id.btnAgree);
        final WebView webview = findViewById(R.id.webview);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        webview.loadUrl("http://docs.google.com/viewer?embedded=true&url=");
        webview.setWebViewClient(new WebViewClient() {
            // The counter belongs to this one client instance and is never reset, so the retry
            // limit covers every load in this activity.
            private int reloads;

            @Override
            public void onPageFinished(final WebView view, String url) {
                // An empty title after load counts as a failed render and triggers a reload, at
                // most three times; then the spinner is hidden over whatever the page shows.
                if (view.getTitle().equals("") && reloads++ < 3) {

                    view.reload();

                } else {
                    // Posts the hide to the main thread's queue, where view changes must run.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit() writes synchronously, so the flag is stored before finish() and
                // SchoolInfoActivity sees it on its next check.
                SharedPreferences.Editor editor = AppUtils.sharedpreferences.edit();
                editor.putBoolean("isCustomTermsAndConditionsShown", true);
                editor.commit();
                finish();
            }
        });
    }

    /**
     * The empty body ignores the back key, so the user can leave only by pressing the agree
     * button.
     */
    @Override
    public void onBackPressed() {

    }
}
