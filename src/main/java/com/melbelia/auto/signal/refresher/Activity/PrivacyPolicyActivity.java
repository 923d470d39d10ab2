/*
 * Loads a fixed policy address into a WebView. The back control and system back both just finish
 * the screen. onCreate and onBackPressed each set EUGeneralHelper.is_show_open_ad to true, the
 * flag AppOpenManager checks before it loads an app-open ad when the app returns to the
 * foreground.
 */
package com.melbelia.auto.signal.refresher.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.Constant;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;

/**
 * Shows the privacy policy page (Constant.privacy_policy_url) in a WebView. Opened from the
 * settings screen.
 */
public class PrivacyPolicyActivity extends BaseActivity implements View.OnClickListener {

    ImageView iv_back;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // Set on entry, so a return from the background while this page is up may still bring an
        // app-open ad.
        EUGeneralHelper.is_show_open_ad = true;
        EUGeneralClass.BottomNavigationColor_Splash_Screen(this);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        webView = findViewById(R.id.webView);
        // Links on the page open inside this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constant.privacy_policy_url);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Set again on leaving, as RateExitActivity does, before the screen finishes.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
    }
}
