/*
 * Web view that enables JavaScript and registers a JsBridge under JsBridge.NAME in its
 * constructors. The bridge sends answers back through this view's loadUrl and checks the page with
 * getUrl. A single scroll listener, replaced by each set call, is told of every scroll change
 * after the view's own handling.
 */
package com.android.base.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * An X5 web view with the JS bridge, and a listener of its scrolling.
 */
public class BridgeWebView extends WebView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Built from method references to this view, so an answer runs as a javascript: URL in the
     * page shown at the moment the handler replies.
     */
    private final JsBridge bridge = new JsBridge(this::loadUrl, this::getUrl);
    private OnScrollChangedListener scrollListener;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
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

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
