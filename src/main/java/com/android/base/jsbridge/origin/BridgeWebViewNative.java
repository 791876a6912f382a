/*
 * The same bridge as BridgeWebView, on the system web view and without a scroll listener. The
 * constructor turns JavaScript on and registers the bridge, whose answers run through loadUrl and
 * whose page check reads getUrl.
 */
package com.android.base.jsbridge.origin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.android.base.jsbridge.BridgeHandler;
import com.android.base.jsbridge.JsBridge;

/**
 * A system web view with the JS bridge.
 */
public class BridgeWebViewNative extends WebView {

    private final JsBridge bridge = new JsBridge(this::loadUrl, this::getUrl);

    public BridgeWebViewNative(Context context) {
        this(context, null);
    }

    /**
     * Silences lint about JavaScript and the JavaScript interface, both of which the bridge
     * requires.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebViewNative(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(bridge, JsBridge.NAME);
    }

    public JsBridge getBridge() {
        return bridge;
    }

    public void setDefaultHandler(BridgeHandler handler) {
        bridge.setHandler(handler);
    }
}
