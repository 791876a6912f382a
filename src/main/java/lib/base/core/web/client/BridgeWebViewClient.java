package lib.base.core.web.client;

import android.webkit.WebViewClient;

import com.android.base.jsbridge.origin.BridgeWebViewNative;

/**
 * The client of a bridge web view: pages load in the view itself unless the page decides
 * otherwise.
 */
public class BridgeWebViewClient extends WebViewClient {

    protected final BridgeWebViewNative webView;

    public BridgeWebViewClient(BridgeWebViewNative webView) {
        this.webView = webView;
    }
}
