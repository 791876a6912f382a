/*
 * Shows a page in an X5 web view inside a fragment. setupWebView wires JavaScript, title updates,
 * link routing, downloads and a bridge message handler, and initView calls it before loading url.
 * initView also registers the fragment on the default EventBus, and onDestroyView unregisters it
 * after destroying the web view; string events delivered on the main thread open login, call a
 * page script or reload. Back presses and the title bar back action both go through
 * goBackOrFinish, and every onPageResume reloads the page unless skipReload is set.
 */
package com.raltania.mofang.controller.browser;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.base.app.util.download.Downloader;
import lib.base.core.util.ToastUtils;
import lib.base.core.util.AdViewUtils;
import common.base.app.ui.Titlebar;
import app.util.NetworkUtils;
import lib.main.app.helper.UrlRouter;

import com.android.base.jsbridge.BridgeWebView;
import com.raltania.mofang.R;
import com.raltania.mofang.controller.home.HomeBaseWithX5WebView;
import com.raltania.mofang.controller.user.Login;
import com.raltania.mofang.js.JsBridgeData;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TXBrowser extends HomeBaseWithX5WebView {



    public String url;

    public BridgeWebView webView;

    public TextView backButton;



    public String title;

    public boolean fullScreen;

    public boolean showMenu;

    public JsBridgeData bridgeData;

    public boolean skipReload;


    public RelativeLayout container;


    @Override
    public int layoutId() {
        return R.layout.fragment_tx_browser;
    }


    /**
     * The title is applied only when non-empty. The right button calls onMenuClick when showMenu
     * is true and is hidden otherwise.
     */
    public Titlebar.Builder buildToolbar() {
        Titlebar.Builder toolbar = Titlebar.with(this);
        if (NetworkUtils.isNotEmpty(title)) {
            toolbar.title(title);
        }

        toolbar.onBack((it) -> {
            goBackOrFinish();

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


    public void onMenuClick() {

    }

    /**
     * Once a step back happens, the left title bar view is cast to TextView, enabled, shown and
     * given a listener that exits at once, so later clicks on it leave the page instead of
     * stepping back. Exiting finishes the whole activity when the host is a BrowserActivity and
     * otherwise calls close.
     */
    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
            if (backButton == null) {
                backButton = (TextView) titleBar.getChildView(com.hjq.bar.R.id.iv_title_left);
                backButton.setEnabled(true);
                backButton.setOnClickListener((it) -> {
                    if (TXBrowser.this.getActivity() instanceof BrowserActivity) {
                        TXBrowser.this.getActivity().finish();
                    } else {
                        close();
                    }
                });
                AdViewUtils.show(backButton);
            }
        } else {
            if (TXBrowser.this.getActivity() instanceof BrowserActivity) {
                TXBrowser.this.getActivity().finish();
            } else {
                close();
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView(){
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Any non-null page title replaces the text on the title bar, so it overrides the
                // title field that was passed in.
                if(title != null){
                    titleBar.title(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // UrlRouter gets the first chance at the URL. Anything it declines that is neither
                // an http URL (per isHttpUrl) nor one of the two app schemes goes to the system as
                // an ACTION_VIEW intent, which opens whatever app handles that scheme.
                if (UrlRouter.handle(TXBrowser.this, url, false)){
                    return true;
                } else if (!UrlRouter.isHttpUrl(url) && !url.startsWith("shua://") && !url.startsWith("ne://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();

                        return super.shouldOverrideUrlLoading(webView, url);
                    }
                } else {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }

            // Applies the same routing as the String overload to the request's URL, so both
            // callback forms behave alike.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                if (UrlRouter.handle(TXBrowser.this, url, false)) {
                    return true;
                } else if (!UrlRouter.isHttpUrl(url) && !url.startsWith("shua://") && !url.startsWith("ne://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();

                        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                    }
                } else {
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }
            }
        });
        webView.setDownloadListener(
                new DownloadListener() {
                    @Override
                    public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {

                        // Downloads reported after the fragment is detached are ignored, because
                        // Fragment.startActivity requires an attached fragment.
                        if(!isAdded()){
                            return;
                        }

                        // Only URLs ending exactly in ".apk" go to the in-app Downloader. For
                        // example, "a.apk?x=1" or "a.pdf" is opened with ACTION_VIEW instead. If
                        // no app handles it, the ActivityNotFoundException is logged and nothing
                        // is downloaded.
                        if(downloadUrl.endsWith(".apk")){

                            ToastUtils.show("开始下载");
                            Downloader.getInstance().download(downloadUrl);
                        }else{
                            Uri uri = Uri.parse(downloadUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                TXBrowser.this.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
        );

        // Each page message is parsed and dispatched with the fragment's own bridgeData field. The
        // final argument is true here, while JsBridgeBrowserNative passes false.
        webView.setDefaultHandler((data, callBackFunction) -> {
            JsBridgeData bridgeData = JsBridgeData.parse(data);
            String function = bridgeData.func;

            bridgeData.dispatch(TXBrowser.this, callBackFunction, this.bridgeData,true);
        });

    }

    @Override
    public boolean onBackPressed() {
        goBackOrFinish();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        // Pairs with the register call in initView, so events stop reaching a fragment whose web
        // view has been destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventArrive(String event) {
        // Event strings not listed here are ignored. "getLotteryData" runs
        // window.vm.getLotteryData() in the page by loading a javascript: URL.
        switch (event) {

            case "openLogin":
                open(Login.newInstance(1));
                break;
            case "getLotteryData":
                String jsFunc = "javascript:window.vm.getLotteryData();";
                webView.loadUrl(jsFunc);
                break;
            case "reload":
                webView.reload();
                break;

        }

    }



    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        titleBar = buildToolbar();
        container = findView(R.id.container);
        webView = findView(R.id.webView);
        // The title bar view is shown when fullScreen is true and hidden when it is false.
        if(fullScreen){
            AdViewUtils.show(findView(R.id.itemTitlebar));
        }else{
            AdViewUtils.hide(findView(R.id.itemTitlebar));
        }
        // setupWebView must run before loadUrl so the first page already has JavaScript, the
        // clients and the bridge handler in place.
        setupWebView();
        webView.loadUrl(url);
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        // Reloads on every resume unless skipReload is set. The null check covers a resume that
        // happens after onDestroyView has released the view.
        if(webView != null && !skipReload){
            webView.reload();
        }

    }
}
