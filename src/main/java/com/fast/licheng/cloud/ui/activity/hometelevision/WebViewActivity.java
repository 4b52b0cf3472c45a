/*
 * Opens a browser view for the URL passed as the URLS extra and shows the URLSNAME extra as the
 * title. Links followed inside the page stay in this WebView. The back key walks back through the
 * page history before it closes the screen.
 */
package com.fast.licheng.cloud.ui.activity.hometelevision;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

/**
 * Shows the web page of extra URLS under the title of extra URLSNAME.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Kept as a field so onBackPressed can ask it about its history.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.hometitle_name)).setText(getIntent().getStringExtra("URLSNAME"));
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);
        // Scripts in the loaded pages only run with this setting on.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing each
        // link to an outside browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URLS"));
    }

    @Override
    public void onBackPressed() {
        // Each back press steps one page back; only once the history is empty does the default
        // handling finish the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
