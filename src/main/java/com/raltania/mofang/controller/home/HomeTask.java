/*
 * Task tab that hosts the task.html web page in a WebView built in code. initViews finds the
 * container and progress bar, registers on EventBus and then builds the WebView, which loads the
 * page, fetches user info and installs the clients. The clients route links through UrlRouter,
 * send non-web schemes to other apps and drive the progress bar, and the bridge's default handler
 * answers the page's backLastPage call. EventBus string tags reload the page or call into its
 * script, Back walks the web history before leaving the host, and the floating dragger is shown or
 * hidden with the tab.
 */
package com.raltania.mofang.controller.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import lib.base.core.web.client.BridgeWebViewClient;
import lib.main.app.helper.UrlRouter;
import lib.app.core.helper.UrlUtil;
import app.analytics.event.EventTracker;

import com.android.base.jsbridge.origin.BridgeWebViewNative;
import com.raltania.mofang.R;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.controller.browser.BrowserActivity;
import com.raltania.mofang.js.JsBridgeData;
import com.raltania.mofang.video.widget.FloatingDragger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTask extends HomeBaseWithWebView {

    public static HomeTask newInstance() {
        return new HomeTask();
    }

    @Override
    public int layoutId() {
        return R.layout.fg_task_frame;

    }


    /**
     * Parent that the WebView created in initWebView is added to.
     */
    public FrameLayout contentContainer;


    /**
     * Needs contentContainer to be found first, which initViews does before calling this;
     * setupWebView runs only after the first loadUrl has been issued.
     */
    public final void initWebView() {
        webView = new BridgeWebViewNative(getContext());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        contentContainer.addView(webView);
        String url = UrlUtil.pageUrl("task.html");
        webView.loadUrl(url);
        loadUserInfo();
        setupWebView();
        EventTracker.trackPageView("");
    }

    public void reloadPage() {
        if (webView != null) {
            webView.loadUrl(UrlUtil.pageUrl("task.html"));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the press; goBack decides between web history and the host's exit
        // handling.
        goBack();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the fragment gets no tags after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        super.initViews();
        contentContainer = findView(R.id.content_container);
        progressBar = findView(R.id.progress_bar);
        EventBus.getDefault().register(this);
        initWebView();
    }

    @Override
    public void onShow() {
        super.onShow();
        // The shared dragger may not exist yet, hence the null checks here and in onHide.
        if (FloatingDragger.getInstance() != null) {
            FloatingDragger.getInstance().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        if (FloatingDragger.getInstance() != null) {
            FloatingDragger.getInstance().setVisibility(View.GONE);
        }

    }

    /**
     * Walks back through the page's history first, and only with no history left asks MainActivity
     * to handle the exit.
     */
    public final void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            ((MainActivity) hostActivity()).handleBackExit();
        }
    }

    public void onPageHidden() {
    }

    /**
     * Delivered on the main thread, which the WebView calls below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String tag) {

        switch (tag) {
            case "loginback":
                if (webView != null) {
                    webView.loadUrl(UrlUtil.pageUrl("task.html"));
                }
                break;
            case "updatevm":
                // Runs the page's own updateHallData script instead of reloading; unlike
                // loginback, there is no null check on webView here.
                webView.loadUrl("javascript:window.vm.updateHallData();");
                break;

        }
    }


    public ProgressBar progressBar;

    /**
     * Turns on JavaScript, installs the progress and navigation clients, and sets the bridge's
     * default handler.
     */
    public void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; below that it is made visible again if it was gone and
                // given the new value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });

        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The current page URL is offered to UrlRouter before the requested one; if either
                // is handled, the WebView's own load is cancelled.
                if (UrlRouter.handle(HomeTask.this, view.getUrl(), true)) {
                    return true;
                }
                if (UrlRouter.handle(HomeTask.this, request.getUrl().toString(), true)) {
                    return true;
                }
                String requestUrl = request.getUrl().toString();
                if (UrlRouter.isHttpUrl(requestUrl) ||
                        requestUrl.startsWith("shua://")) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (UrlRouter.handle(HomeTask.this, view.getUrl(), true)) {
                    return true;
                }
                if (UrlRouter.handle(HomeTask.this, url, true)) {
                    return true;
                }
                if (UrlRouter.isHttpUrl(url) ||
                        url.startsWith("shua://")) {
                    return super.shouldOverrideUrlLoading(webView, url);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }
        });

        // Every bridge message lands here; only backLastPage is acted on, and the parsed name is
        // kept in functionName.
        webView.setDefaultHandler((data, function) -> {
            functionName = JsBridgeData.parse(data).func;
            switch (functionName) {
                case "backLastPage":
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        // With no web history left, a BrowserActivity host is finished; any other
                        // host gets close() instead.
                        if (getActivity() instanceof BrowserActivity) {
                            getActivity().finish();
                        } else {
                            close();
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }
}
