package com.android.base.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import java.util.function.Supplier;

import lib.app.core.helper.UrlUtil;

/**
 * The page's side of the bridge, added to a web view as {@code window.JsBridge}: the page calls
 * {@code JsBridge.postMessage(data, callbackId)}, the handler runs on the main thread, and its
 * answer comes back to the page as {@code JsBridge.onResponse(callbackId, data)}. Only a page of
 * the app's own server is heard: a page that a link led elsewhere calls nothing.
 */
public class JsBridge {

    public static final String NAME = "JsBridge";

    /** Runs a line of script in the page. */
    public interface Script {
        void run(String javascript);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Script script;
    private final Supplier<String> pageUrl;
    private BridgeHandler handler;

    public JsBridge(Script script, Supplier<String> pageUrl) {
        this.script = script;
        this.pageUrl = pageUrl;
    }

    public void setHandler(BridgeHandler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void postMessage(final String data, final String callbackId) {
        main.post(() -> {
            if (handler != null && UrlUtil.isAppPage(pageUrl.get())) {
                handler.handler(data, response -> script.run("javascript:window." + NAME + ".onResponse("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(response) + ")"));
            }
        });
    }
}
