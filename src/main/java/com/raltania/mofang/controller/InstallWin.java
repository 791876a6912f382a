/*
 * Hosts a web page in a bridge-enabled WebView, routes the links and downloads the page produces,
 * and can fill a top and a bottom container with native feed ads. newInstance stores the URL and
 * calls prepare. initView then registers the page on EventBus, finds its views, configures the
 * WebView through initWebView and only then loads the URL. Events posted as plain strings become
 * JavaScript calls on window.vm, and onDestroyView destroys the WebView and unregisters from
 * EventBus to undo what initView set up.
 */
package com.raltania.mofang.controller;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.loader.NativeAdLoader;
import c.m.a.n.env.EnvFlags;
import lib.app.core.listener.WindowDownloadListener;
import lib.main.app.helper.UrlRouter;
import base.callback.ResultCallback;
import lib.base.core.util.AdViewUtils;
import lib.base.core.util.ToastUtils;
import core.base.app.util.download.Downloader;
import lib.base.core.web.client.BridgeWebViewClient;

import com.android.base.application.BaseApp;
import com.android.base.jsbridge.origin.BridgeWebViewNative;
import com.raltania.mofang.R;
import com.raltania.mofang.controller.browser.BrowserActivity;
import com.raltania.mofang.controller.home.HomeBaseWithWebView;
import com.raltania.mofang.controller.user.Login;
import com.raltania.mofang.js.JsBridgeData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InstallWin extends HomeBaseWithWebView {

    //外链
    public String url;
    //webview
    public BridgeWebViewNative webView;
    //广告容器
    public RelativeLayout topContainer, bottomContainer;
    //广告标题
    public TextView topText, bottomText;
    //关闭
    public TextView closeButton;
    /**
     * Stays null until the first in-page back navigation; handleBack finds, wires and shows it
     * only on that first call.
     */
    public TextView backButton;
    //前端交互接口
    public JsBridgeData bridgeData;

    /**
     * 创建页面
     */
    public static InstallWin newInstance(String url) {
        // prepare() runs right after the URL is set, before any view exists.
        InstallWin win = new InstallWin();
        win.url = url;
        win.prepare();
        return win;
    }

    /**
     * 初始化webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        // JavaScript must be enabled for the bridge handler and for the window.vm calls in
        // onEventArrive.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            //加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            //重写加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                //拦截请求地址
                if (UrlRouter.handle(InstallWin.this, url, false)) {
                    return true;
                }
                //处理url
                if (!UrlRouter.isHttpUrl(url) && !url.startsWith("shua://") && !url.startsWith("ne://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return super.shouldOverrideUrlLoading(view, request);
                    }

                }
                return super.shouldOverrideUrlLoading(webView, request);
            }

            // The String overload applies the same three steps for WebView versions that call this
            // older form.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (UrlRouter.handle(InstallWin.this, url, false))
                    return true;
                if (!UrlRouter.isHttpUrl(url) && !url.startsWith("shua://") && !url.startsWith("ne://")) {
                    //处理url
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
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            // 进度改变
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                //文件下载
                if (!isAdded()) {
                    return;
                }
                if (url.endsWith(".apk")) {
                    ToastUtils.show("");
                    Downloader.get().download(url);
                    return;
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        //设置前端监听
        webView.setDefaultHandler((message, callback) -> {
            // Each bridge message without a specific handler is parsed and then dispatched with
            // this page, the reply callback and the bridgeData field.
            JsBridgeData data = JsBridgeData.parse(message);
            data.dispatch(this, callback, bridgeData, true);
        });
    }

    /**
     * 展示顶部弹窗
     */
    public void showTopWindow() {
        // Replaces the top container's content with a freshly inflated ad layout and hides the
        // label until an ad arrives. The requested width is the screen width in dp less 40, with
        // height 280, so a 360 dp screen asks for 320 by 280. A loaded ad shows the container and
        // label and routes its downloads through WindowDownloadListener; an error hides the
        // container.
        View adView = LayoutInflater.from(getContext()).inflate(R.layout.item_draw_ad_new_1, null);
        topContainer.removeAllViews();
        topContainer.addView(adView);
        AdViewUtils.hide(topText);
        NativeAdLoader adLoader = NativeAdLoader.create(this, "", 0, topContainer, EnvFlags.feedAdCode, (AdViewUtils.pxToDp(BaseApp.instance().getResources(), AdViewUtils.getScreenWidth()) - 40), 280);
        adLoader.setDislikeListener(s -> {
        });
        adLoader.setAdLoadCallback(data -> {
            AdViewUtils.show(topContainer);
            AdViewUtils.show(topText);
            data.setDownLoadListener(new WindowDownloadListener(this));
        });
        adLoader.setErrorCallback(new ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                AdViewUtils.hide(topContainer);
            }
        });
        adLoader.load();
    }

    /**
     * 展示底部弹窗
     */
    public void showBottomWindow() {
        // Same flow as showTopWindow, applied to the bottom container and its label.
        View adView = LayoutInflater.from(getContext()).inflate(R.layout.item_draw_ad_new_1, null);
        bottomContainer.removeAllViews();
        AdViewUtils.hide(bottomText);
        bottomContainer.addView(adView);
        NativeAdLoader adLoader = NativeAdLoader.create(this, "", 0, bottomContainer, EnvFlags.feedAdCode, (AdViewUtils.pxToDp(BaseApp.instance().getResources(), AdViewUtils.getScreenWidth()) - 40), 280);
        adLoader.setDislikeListener(s -> {
        });
        adLoader.setAdLoadCallback(data -> {
            AdViewUtils.show(bottomContainer);
            AdViewUtils.show(bottomText);
            data.setDownLoadListener(new WindowDownloadListener(this));
        });
        adLoader.setErrorCallback(new ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                AdViewUtils.hide(bottomContainer);
            }
        });
        adLoader.load();
    }

    /**
     * 处理返回地址
     */
    public final void handleBack() {
        // When history exists, the WebView goes back, and the back button is set up on the first
        // such call only. Its click leaves the page directly instead of walking history. With no
        // history, a BrowserActivity host is finished and any other host has this page closed.
        if (webView.canGoBack()) {
            webView.goBack();
            if (backButton == null) {
                backButton = (TextView) viewFinder.find(R.id.tv_tab_back);
                backButton.setEnabled(true);
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (getActivity() instanceof BrowserActivity) {
                            getActivity().finish();
                        } else {
                            close();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                AdViewUtils.show(backButton);
            }
        } else {
            if (getActivity() instanceof BrowserActivity) {
                getActivity().finish();
            } else {
                close();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the key and lets handleBack choose between history and leaving.
        handleBack();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the WebView and clears the field. Unregistering balances the register in
        // initView, so onEventArrive stops receiving actions after this point.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventArrive(String action) {
        // Each known action triggers one step: most call a function on window.vm in the page,
        // "reload" reloads it and "openLogin" starts the login page. Unknown actions are ignored.
        // The subscription runs on the main thread, where WebView calls must be made.
        switch (action) {
            case "getHallData":
                webView.loadUrl("javascript:window.vm.getHallData();");
                break;
            case "reload":
                webView.reload();
                break;
            case "updataLuckyData"://获取幸运卡牌数据
                webView.loadUrl("javascript:window.vm.getLuckyCardData();");
                break;
            case "getTurnTableData":
                webView.loadUrl("javascript:window.vm.getTurnTableData();");
                break;
            case "getLotteryData":
                webView.loadUrl("javascript:window.vm.getLotteryData();");
                break;
            case "updateEggWin":
                webView.loadUrl("javascript:window.vm.getBreakEggData();");
                break;
            case "addDoubleCard":
                webView.loadUrl("javascript:window.vm.addDoubleCard();");
                break;
            case "openLogin":
                start(Login.newInstance(1));
                break;
            default:
                break;
        }
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        webView = findView(R.id.webView);
        topContainer = findView(R.id.top_layout);
        bottomContainer = findView(R.id.bottom_ad_layout);
        topText = findView(R.id.top_text);
        bottomText = findView(R.id.bottom_text);
        closeButton = findView(R.id.tv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                close();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // initWebView must run before loadUrl so that the clients, download listener and bridge
        // handler already apply to the first page load.
        initWebView();
        webView.loadUrl(url);

    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_webview_1;
    }
}
