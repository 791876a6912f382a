/*
 * Hosts a bridge-enabled web view inside a fragment. initView builds the title bar, finds the web
 * view, runs the setupWebView hook, loads url and then installs a default handler that parses each
 * page message and dispatches it with bridgeData. Back presses and the title bar's back action
 * both go through goBackOrExit, which steps back through the web view history when it can and
 * otherwise closes the fragment.
 */
package com.raltania.mofang.controller.browser;

import android.annotation.SuppressLint;
import android.view.View;

import lib.base.core.util.AdViewUtils;
import common.base.app.ui.Titlebar;
import app.util.NetworkUtils;

import com.android.base.controller.BaseFragment;
import com.android.base.jsbridge.origin.BridgeWebViewNative;
import com.raltania.mofang.R;
import com.raltania.mofang.js.JsBridgeData;

public class JsBridgeBrowserNative extends BaseFragment {



    public String url;

    public BridgeWebViewNative webView;

    public View backButton;



    public String title;

    public boolean showMenu;

    public JsBridgeData bridgeData;

    @Override
    public int layoutId() {
        return R.layout.fragment_js_bridge_browser;
    }


    /**
     * The title is set only when NetworkUtils.isNotEmpty accepts it. The right button calls
     * onMenuClick when showMenu is true and is hidden otherwise.
     */
    public Titlebar.Builder buildToolbar() {
        Titlebar.Builder toolbar = Titlebar.with(this);
        if (NetworkUtils.isNotEmpty(title)) {
            toolbar.title(title);
        }
        toolbar.onBack((it) -> {
            goBackOrExit();
        });
        if (showMenu) {
            toolbar.onRightClick((it) -> {
                onMenuClick();
            });
        } else {
            toolbar.hideRight();
        }
        return toolbar;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView(){

    }

    public void registerJsBridge(){
        webView.setDefaultHandler((data, callBackFunction) -> {
            JsBridgeData message = JsBridgeData.parse(data);
            message.dispatch(JsBridgeBrowserNative.this, callBackFunction, bridgeData, false);
        });
    }

    public void onMenuClick() {

    }

    /**
     * After the first step back, the title bar's left view is fetched once, enabled, shown and
     * given a new click listener that closes the fragment outright. From then on, clicking that
     * view leaves the page instead of stepping back. The non-null backButton keeps this setup from
     * repeating on later steps back.
     */
    public final void goBackOrExit() {
        if (webView.canGoBack()) {
            webView.goBack();
            if (backButton == null) {
                backButton = titleBar.getChildView(com.hjq.bar.R.id.iv_title_left);
                backButton.setEnabled(true);
                backButton.setOnClickListener((it) -> {
                    close();
                });
                AdViewUtils.show(backButton);
            }
        } else {
            close();
        }
    }

    @Override
    public boolean onBackPressed() {
        goBackOrExit();
        // Returning true reports the back press as handled here, including when goBackOrExit
        // closes the fragment.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check skips destroy when the view was never assigned. Clearing the field
        // afterwards makes a second onDestroyView call skip it too.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void initView() {
        titleBar = buildToolbar();
        webView = findView(R.id.bridgeWebView);
        setupWebView();
        webView.loadUrl(url);
        registerJsBridge();
    }

}
