/*
 * Runs a timed "read an ad page" task in a web view and asks the server for a reward once the
 * reading condition is met. init reads a ReadTask from the intent, loads its click URL and picks
 * one of two modes. In the timer mode, a delayed runnable calls requestAddReward after readTime
 * seconds; when twiceJump is set, that countdown starts only after a first navigation away from
 * the landing page. In the seek-bar mode (openType 2), ReadNewSeekBar is fed upward swipes and
 * newly visited pages and calls back notifyAddReward. up, closePage and onDestroy decide whether
 * leaving is allowed and cancel the pending runnables.
 */
package com.meltezo.adsdkgroup.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.callback.TaskCallBack;
import com.meltezo.adsdkgroup.helper.DeepLink;
import com.meltezo.adsdkgroup.helper.HDialog;
import com.meltezo.adsdkgroup.helper.RAMModels;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.android.base.net.BaseResponse;
import com.meltezo.adsdkgroup.model.task.ReadTask;
import com.meltezo.adsdkgroup.utils.BStr;
import lib.base.core.util.ToastUtils;
import lib.base.core.util.AdViewUtils;
import com.meltezo.adsdkgroup.view.ReadNewSeekBar;
import com.android.base.jsbridge.BridgeWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class ReadTaskActivity extends BrowserBaseActivity {

    /**
     * jumpTime is set when an external app is launched and cleared in onStart; addPageTime limits
     * page counting to one per second.
     */
    public long jumpTime, addPageTime; //跳出时间
    public boolean isJump, isTaskFinish, isAddReward;
    /**
     * Set by the first refused back or close press, so the next press closes the page.
     */
    public boolean isStay;//是否已经停留过了
    //是否首页
    public boolean isHome = true, isIndex = true, isNewPlayHome = true;
    public Handler handler;//控制防刷
    public Runnable runnable;//防止刷跳出刷奖励的时间
    public float downY, scrollY;
    public long lastFinishTime, startTime;
    /**
     * maxScrollT is the deepest vertical scroll offset since the last counted page finish;
     * webContentHeight is the page height in px reported from JavaScript.
     */
    public int maxScrollT, webContentHeight;
    public ReadTask readTask;
    public boolean twiceJump;//是否要求二跳
    public int second, requireJumpTimes, twiceJumpTime, readTime;//倒计时时间
    public String adId, content, gold, homeUrl, creditName;
    public String lastFinishUrl, title;
    public boolean newOpenFlag;
    public ReadNewSeekBar readNewSeekBar;
    /**
     * Used as a set of URLs already counted as pages in the seek-bar mode.
     */
    public Map<String, String> jumpMaps = new HashMap<>();
    public Runnable jumpRunnable;//防止跳出刷奖励的时间

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        super.init();
        // The intent must carry a ReadTask under "data"; without it readTask is null and the next
        // line throws.
        readTask = (ReadTask) getIntent().getSerializableExtra("data");
        adId = readTask.adId + "";
        url = readTask.clkUrl;
        // openType 2 selects the seek-bar mode; any other value selects the timer mode.
        newOpenFlag = readTask.openType == 2;
        content = readTask.detail;
        title = readTask.title;
        twiceJump = readTask.twiceJump;
        requireJumpTimes = readTask.jumpTimes;
        twiceJumpTime = 3;
        readTime = readTask.readTime;
        gold = readTask.rewardGold + "";
        // second and readTime both start from readTask.readTime, while twiceJumpTime is fixed at 3
        // seconds.
        second = readTask.readTime;
        creditName = readTask.creditName;
        if (BStr.notEmpty(url)) {
            webView.loadUrl(url);
        }
        if (!TextUtils.isEmpty(content)) {
            ToastUtils.show(content);
        } else {
            ToastUtils.show("在页面认真阅读" + second + "秒，即可获得" + gold + creditName + "奖励");
        }
        // Exposes WebContentHeight to page scripts as window.meltezo, which onPageFinished calls
        // to report the body height.
        webView.addJavascriptInterface(new WebContentHeight(), "meltezo");
        handler = new Handler();
        if (!newOpenFlag) {
            //防刷
            runnable = new Runnable() {
                @Override
                public void run() {
                    requestAddReward();
                }
            };
            // Without twiceJump the countdown starts now; for example, readTime 30 posts the
            // reward request 30000 ms later.
            if (!twiceJump) {
                //不需要二跳才规定时间请求，否则要判断跳出后才请求
                handler.postDelayed(runnable, second * 1000);
            }
            webView.setOnScrollChangedListener(new BridgeWebView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    //纪录滚动的最大值
                    if (t > maxScrollT) {
                        maxScrollT = t;
                    }
                }
            });
            //规定时间跳转到其他地方
            if (twiceJump) {
                // After 3 s, if the user has not navigated yet, prompts them to click content;
                // with readTime 30 the toast says 27 seconds remain.
                jumpRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isJump) {
                            ToastUtils.show("点击您喜欢的内容继续阅读" + (second - twiceJumpTime) + "秒即可获得奖励");
                        }
                    }
                };
                handler.postDelayed(jumpRunnable, twiceJumpTime * 1000);
            }
            // Until this 5 s delay passes, navigations do not count as a jump, so redirects of the
            // landing page cannot start the countdown early.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isHome = false;
                }
            }, 5000);//5秒还是留在本页面
        } else {
            //阅读任务
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isNewPlayHome = false;
                }
            }, 3000);
            readNewSeekBar = ReadNewSeekBar.instance(this, vBodyView, requireJumpTimes, Integer.valueOf(gold), readTime);
            readNewSeekBar.setFinishedListener(new ReadNewSeekBar.FinishedListener() {
                @Override
                public void notifyAddReward() {
                    ReadTaskActivity.this.requestAddReward();
                }
            });
            readNewSeekBar.setCreditName(creditName);
            // A one-element array lets the anonymous touch listener change the flag, which lives
            // on inside that listener.
            final boolean[] isStarting = {false};//是否正在开始计时
            // clickEarnType 2 starts the bar at once with setCanStop(false); otherwise only the
            // user's touches drive it.
            if (readTask.clickEarnType == 2) {
                //托管赚
                readNewSeekBar.setCanStop(false);
                readNewSeekBar.scroll(System.currentTimeMillis());
                readNewSeekBar.start();
            } else {
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downY = event.getY();
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // downY minus the lift-off Y is positive for an upward swipe, which
                            // scrolls the page content down.
                            scrollY = scrollY + (downY - event.getY());
                            // The first upward swipe starts the bar, and each later upward swipe
                            // passes the current time to scroll. Returning false lets the web view
                            // still handle the touch.
                            if (!isStarting[0]) {
                                if (downY > event.getY()) {
                                    readNewSeekBar.start();//非自动性
                                    isStarting[0] = true;
                                }
                            } else {
                                //递进性
                                if (downY - event.getY() > 0) {
                                    readNewSeekBar.scroll(System.currentTimeMillis());
                                }
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }

    //防止刷奖励，把奖励请求放在页面停留x秒后才请求
    private void requestAddReward() {
        // The flag is set before the request and cleared only on failure. So whichever trigger
        // fires first (timer, jump or seek bar), only one request is in flight, and a failed one
        // can be retried by a later trigger.
        if (isAddReward) {
            return;
        }
        isAddReward = true;
        SdkLoaderAd.getInstance().addReadTaskReward(readTask.adId, readTask.rewardGold, readTask.posId)
                .subscribe(new ResponseObserver<BaseResponse>(null) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        isAddReward = false; // a later trigger asks again
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // On success, marks the task finished, shows the reward dialog and
                        // notifies any TaskCallBack stored in RAMModels under "readTaskCall".
                        SdkHit.readTaskHit("reward", adId);
                        isTaskFinish = true;
                        HDialog.showReward(ReadTaskActivity.this, readTask.rewardGold, readTask.creditName);
                        //回调到页面
                        TaskCallBack callBack = (TaskCallBack) RAMModels.getInstance().getValue("readTaskCall");
                        if (callBack != null) {
                            callBack.onTaskComplete(readTask.rewardGold);
                        }
                    }
                });
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // With twiceJump in the timer mode, the first navigation after the 5 s window marks the
        // jump and starts the full readTime countdown. onPageFinished makes the same check, and
        // isJump lets only one of them post it.
        if (!isHome && twiceJump && !isJump) {
            isJump = true;
            handler.postDelayed(runnable, second * 1000);
        }
        if (DeepLink.isHttp(url) || url.startsWith("ne://")) {
            return super.shouldOverrideUrlLoading(url);
        }
        //跳出网页进行二跳下载操作
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component lets the system choose the handling app. If no app can open the
        // scheme, the exception is caught and jumpTime stays unset.
        intent.setComponent(null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
            jumpTime = System.currentTimeMillis();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    @Override
    public void up() {
        // With page history, back navigates inside the page and, the first time, shows the close
        // button, which applies the leave rules. Without history, the same rules run directly.
        if (webView.canGoBack()) {
            webView.goBack();
            if (vClose == null) {
                vClose = findViewById(R.id.actionbar_close);
                vClose.setEnabled(true);
                vClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        //点击关闭的话就判断，不是免阅读任务
                        if (newOpenFlag) {
                            closePage();
                        } else {
                            // In the timer mode, the first refused close shows a reminder. The
                            // second close, or any close after the reward, finishes the page.
                            if (isStay || isTaskFinish) {
                                closePage();
                                webView.destroy();
                            } else {
                                isStay = true;
                                if (twiceJump && !isJump) {
                                    ToastUtils.show("点击您喜欢的内容继续阅读就可以获得" + gold + creditName);
                                } else {
                                    ToastUtils.show("继续阅读就可以获得" + gold + creditName);
                                }

                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                AdViewUtils.show(vClose);
            }
        } else {
            //不是免阅读
            if (!newOpenFlag) {
                if (isStay || isTaskFinish) {
                    closePage();
                } else {
                    isStay = true;
                    if (twiceJump && !isJump) {
                        ToastUtils.show("点击您喜欢的内容继续阅读就可以获得" + gold + creditName);
                    } else {
                        ToastUtils.show("继续阅读就可以获得" + gold + creditName);
                    }
                }
            } else {

                closePage();
            }
        }
    }

    private void closePage() {
        // The seek-bar mode defers to readNewSeekBar.exit, and both outcomes run the same teardown
        // of destroying the web view and finishing.
        if (newOpenFlag) {
            //首页点自定义关闭的时候判断提示
            readNewSeekBar.exit(new ReadNewSeekBar.TaskCheckListener() {
                @Override
                public void finished() {
                    if (null != webView) {
                        webView.destroy();
                    }
                    finish();
                }

                @Override
                public void unfinished() {
                    if (null != webView) {
                        webView.destroy();
                    }
                    finish();
                }
            }, true);

        } else {
            finish();
        }
    }

    @Override
    public boolean onReceivedTitle(WebView webView, String pageTitle) {
        if (BStr.empty(pageTitle)) {
            return false;
        }
        // Shows the task title instead of the page's own title, but only once the page reports a
        // nonempty title.
        tvTitle.setText(title);
        return true;
    }

    @Override
    public boolean onPageFinished(WebView view, String url) {
        if (!isHome && twiceJump && !isJump) {
            isJump = true;
            handler.postDelayed(runnable, second * 1000);
        }
        String newUrl = view.getUrl();
        // The first finished load in the seek-bar mode records homeUrl; later loads of other URLs
        // can count as pages.
        if (newOpenFlag && isIndex) {
            //纪录首页的连接,防止跳首页
            homeUrl = newUrl;
            isIndex = false;
        }
        if (newOpenFlag && !isNewPlayHome && !isIndex && !newUrl.equals(homeUrl)) {
            //防止连续跳
            if (!jumpMaps.containsKey(newUrl) && (System.currentTimeMillis() - addPageTime > 1000)) {
                jumpMaps.put(newUrl, newUrl);
                readNewSeekBar.setPage();
                addPageTime = System.currentTimeMillis();
            }
        }
        long now = System.currentTimeMillis();
        // Loads that finish within 500 ms of the previous one count as redirects. They update
        // lastFinishTime but neither report stats nor reset the scroll depth.
        if (now - lastFinishTime > 500) {//判断500毫秒内是否加载过,处理重定向加载
            if (!url.endsWith(".apk")) {//apk下载链接不记录
                lastFinishUrl = url;
            }
            // The height callback arrives asynchronously, so the report below uses the height from
            // an earlier page.
            webView.loadUrl("javascript:window.meltezo.height(document.body.offsetHeight);");
            if (startTime > 0) {
                // Reports the previous page's dwell time, height and scroll depth in percent. For
                // example, maxScrollT 1500 with height 3000 gives 50. A height of 0 reports -1
                // instead of dividing by zero.
                SdkHit.readTaskHit("open", adId, url, System.currentTimeMillis() - startTime, webContentHeight,
                        webContentHeight == 0 ? -1 : (maxScrollT * 100 / webContentHeight));
            }
            startTime = System.currentTimeMillis();
            maxScrollT = 0;
        }
        lastFinishTime = now;
        return super.onPageFinished(view, url);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Routes the hardware back key through up, so it follows the same leave rules as the
            // close button.
            case KeyEvent.KEYCODE_BACK:
                up();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class WebContentHeight {
        private WebContentHeight() {
        }

        @JavascriptInterface
        public void height(int height) {
            // Treats the reported value as dp and converts it to px to match scroll offsets.
            // Non-positive values are ignored, so the previous height stays.
            if (height > 0)
                webContentHeight = AdViewUtils.dpToPx(height);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (jumpTime > 0) {
            jumpTime = 0;
        }
    }

    @Override
    public void onDestroy() {
        // Removes the pending reward and prompt runnables so they cannot fire after the activity
        // is gone.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            if (jumpRunnable != null) {
                handler.removeCallbacks(jumpRunnable);
            }
            handler = null;
            runnable = null;
        }
        // Leaving before the reward succeeds shows a reminder that the task can still be
        // completed.
        if (!isTaskFinish) {
            ToastUtils.show("任务完成失败，继续完成可获取" + gold + creditName + "！");
        }
        newOpenFlag = false;
        isNewPlayHome = true;
        jumpMaps.clear();
        super.onDestroy();
    }
}
