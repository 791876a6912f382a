package com.raltania.mofang.controller.home;

import android.view.View;
import android.webkit.CookieManager;

import com.android.base.controller.BaseFragment;
import com.android.base.jsbridge.origin.BridgeWebViewNative;
import com.raltania.mofang.application.App;
import com.raltania.mofang.application.User;

import app.base.lib.net.UrlConfig;

/**
 * The base of pages that show one of the app's own web pages in a system web view: the page
 * knows the user by its cookies.
 */
public abstract class HomeBaseWithWebView extends BaseFragment {

    public BridgeWebViewNative webView;
    /** The bridge function the page called last. */
    public String functionName;
    public final ViewFinder viewFinder = new ViewFinder();

    /** Finds the views of the page. */
    public class ViewFinder {
        public View find(int id) {
            return findView(id);
        }
    }

    /** Hands the user's access key and id to the app's web pages, as cookies of their server. */
    public void loadUserInfo() {
        User user = App.getCurrentUser();
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        cookies.setCookie(UrlConfig.getServerUrl(), "accessKey=" + (user.accessKey == null ? "" : user.accessKey));
        cookies.setCookie(UrlConfig.getServerUrl(), "userId=" + (user.userId == null ? "" : user.userId));
    }
}
