package com.meltezo.adsdkgroup.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltezo.adsdkgroup.callback.TaskCallBack;
import com.meltezo.adsdkgroup.helper.RAMModels;

/**
 * A web task of the ad module: the page of the task's URL. A read task ({@code taskType} 1) is
 * done once its page has been on screen for {@link #READ_SECONDS}; the callback that
 * {@code AdSDK.startReadTask} keeps ("readTaskCall") then hears it, once.
 */
public class H5TaskActivity extends Activity {

    public static final int TASK_READ = 1;
    public static final int READ_SECONDS = 10;

    private final Handler handler = new Handler();
    private final Runnable readDone = this::complete;
    private long readMillis;
    private long shownAt;
    private boolean completed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getIntExtra("taskType", 0) == TASK_READ && !completed) {
            shownAt = SystemClock.uptimeMillis();
            handler.postDelayed(readDone, Math.max(0, READ_SECONDS * 1000L - readMillis));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler.hasCallbacks(readDone)) { // only the time on screen counts
            handler.removeCallbacks(readDone);
            readMillis += SystemClock.uptimeMillis() - shownAt;
        }
    }

    private void complete() {
        completed = true;
        TaskCallBack callBack = (TaskCallBack) RAMModels.getInstance().getValue("readTaskCall");
        if (callBack != null) {
            callBack.onTaskComplete(0); // the page that started the task pays its own reward
        }
    }
}
