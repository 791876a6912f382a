package com.raltania.mofang.controller.home;

import com.android.base.controller.BaseFragment;

/**
 * The base of pages that show an X5 web page: the page is left by {@link #finishPage()}, and
 * {@link #onInitWebView()} is the hook where a subclass sets its web view up.
 */
public abstract class HomeBaseWithX5WebView extends BaseFragment {

    /** The tag that this page hands to the JS bridge with each message. */
    public String bridgeTag = getClass().getSimpleName();

    public void onInitWebView() {
    }

    @Override
    public void onInit() {
        super.onInit();
        onInitWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onPageResume();
        }
    }

    /** Leaves the page: the browser screen closes with it. */
    public void finishPage() {
        if (getActivity() instanceof com.raltania.mofang.controller.browser.BrowserActivity) {
            getActivity().finish();
        } else {
            close();
        }
    }
}
