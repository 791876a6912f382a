/*
 * Hosts a bridge web view under an action bar and routes the web view's client callbacks to public
 * methods of this activity. A subclass can therefore change link handling, title handling and
 * page-finish handling by overriding those methods. init must run after setContentView, because it
 * looks up the views of activity_browser_base. The back button calls up, which walks the page
 * history before it closes the activity.
 */
package com.meltezo.adsdkgroup.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.base.jsbridge.BridgeWebView;
import com.meltezo.adsdkgroup.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A web page of the ad module under its action bar: back steps back in the page or leaves, the
 * title follows the page, links open in the page.
 */
public class BrowserBaseActivity extends Activity {

    public String url;
    public BridgeWebView webView;
    public View vBodyView;
    public View vClose;
    public TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_base);
        init();
    }

    public void init() {
        vBodyView = findViewById(R.id.body);
        tvTitle = findViewById(R.id.actionbar_title);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.actionbar_back).setOnClickListener(v -> up());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the web view that the app handled the URL. The default
                // shouldOverrideUrlLoading handles it by loading the URL in this same view.
                return BrowserBaseActivity.this.shouldOverrideUrlLoading(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                BrowserBaseActivity.this.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                BrowserBaseActivity.this.onReceivedTitle(view, title);
            }
        });
    }

    public boolean shouldOverrideUrlLoading(String url) {
        webView.loadUrl(url);
        return true;
    }

    public boolean onReceivedTitle(WebView view, String title) {
        // Each title the page reports replaces the action bar title.
        tvTitle.setText(title);
        return true;
    }

    /**
     * Does nothing and returns false; it is the hook a subclass overrides to act once a page has
     * finished loading.
     */
    public boolean onPageFinished(WebView view, String url) {
        return false;
    }

    public void up() {
        // Back first steps back through the page's own history and closes the activity only when
        // there is nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
