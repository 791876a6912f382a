/*
 * Hosts a read-to-earn web page in a Tencent X5 WebView, times how long the user reads, and
 * reports completion to RewardApi. createReadTask builds a resume-mode instance, and onInitWebView
 * configures the WebView. That setup either schedules this fragment's own Handler timers or, in
 * resume mode, hands timing to a ReadTaskController that is fed page loads and scrolls. Both paths
 * end in submitTaskStatus, which posts a refresh event on success. Back presses and the close
 * button go through onBackNavigate, which gates exit behind a one-time hint, and onDestroy cancels
 * the pending timers.
 */
package com.raltania.mofang.controller.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import lib.base.core.util.AdViewUtils;
import lib.base.core.util.ToastUtils;
import core.base.app.util.download.Downloader;
import lib.main.app.helper.UrlRouter;
import common.main.app.task.TaskStarter;
import lib.app.core.remote.callback.ApiCallback;
import app.remote.api.RewardApi;
import c.m.a.o.ui.ReadTaskController;

import org.greenrobot.eventbus.EventBus;

import com.android.base.jsbridge.BridgeWebView;
import com.android.base.net.BaseResponse;
import com.raltania.mofang.R;
import com.raltania.mofang.js.JsBridgeData;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BrowserReadTask extends TXBrowser {
	private int stage;
	private boolean tipSuppressed;
	/**
	 * Seconds of reading before the reward is submitted; for example, readSeconds 15 posts the
	 * reward Runnable 15000 ms later.
	 */
	private int readSeconds;
	private String toolbarTitle;
	private String rewardAmount;
	private String userToken;
	private boolean alertShown;
	private String taskTag;
	private boolean rewardGranted;
	/**
	 * Seconds before the timed-mode tip appears; with readSeconds 30 and rewardDelay 10 the tip at
	 * 10 s says 20 seconds remain.
	 */
	private int rewardDelay;
	private boolean hintShown;
	private int taskType;
	private Handler handler;
	private boolean timedMode;
	private Runnable rewardTipRunnable;
	private Runnable autoRewardRunnable;
	private int rewardBase;

	private ReadTaskController rewardDialog;
	private boolean isResume;
	private int rewardPoints;
	/**
	 * Starts true and is cleared by the first onPageFinished in resume mode, so pendingUrl keeps
	 * only the first finished page's URL.
	 */
	private boolean rewardArmed = true;
	/**
	 * Used as a set keyed by the URL-encoded page address (the value repeats the key), so
	 * rewardDialog.onPageRead fires once per distinct URL; cleared in onDestroy.
	 */
	private Map<String, String> loadedUrls = new HashMap<>();
	/**
	 * Content height in px reported by page script through HeightBridge; only positive heights are
	 * stored.
	 */
	private int pageHeight;
	private String taskCode;
	private String pendingUrl;
	private String lastUrl;
	private long lastFinishMs;
	/**
	 * Stays true for the first five seconds after setup in non-resume mode; only after that can a
	 * link tap arm the timed reward.
	 */
	private boolean pageReady = true;
	private boolean busy;
	private long lastLoadMs;
	/**
	 * Deepest vertical scroll offset seen since the height script was last injected, which resets
	 * it to 0.
	 */
	private int maxScrollY;
	private long lastTickMs;
	private long pausedAtMs;


	/**
	 * Picks one completion endpoint by taskTag: four fixed tags have dedicated calls, and any
	 * other tag goes to zhikeFinished with userToken, taskCode and taskTag. Every success posts
	 * the same refresh event, and a null tag sends nothing. Reached from the delayed Runnable or
	 * from the controller's reward listener.
	 */
	private void submitTaskStatus() {
		if (taskTag == null) return;
		if (taskTag.equals("5_7")) {
			RewardApi.getInstance().readFinish().subscribe(new ApiCallback<BaseResponse>(null) {
				@Override
				public void onSuccess(BaseResponse data) {
					// 通知刷新
					EventBus.getDefault().post("updatevm");
				}
			});
		} else if (taskTag.equals("5_8")) {
			RewardApi.getInstance().viewSurpriseFinish().subscribe(new ApiCallback<BaseResponse>(null) {
				@Override
				public void onSuccess(BaseResponse data) {
					// 通知刷新
					EventBus.getDefault().post("updatevm");
				}
			});
		}else if ("5_9".equals(taskTag)){
			RewardApi.getInstance().finishEarnFast().subscribe(new ApiCallback<BaseResponse>(null) {
				@Override
				public void onSuccess(BaseResponse data) {
					// 通知刷新
					EventBus.getDefault().post("updatevm");
				}
			});
		}else if("5_10".equals(taskTag)){
			RewardApi.getInstance().wechatEarnFinish().subscribe(new ApiCallback<BaseResponse>(null) {
				@Override
				public void onSuccess(BaseResponse data) {
					// 通知刷新
					EventBus.getDefault().post("updatevm");
				}
			});
		} else {
			RewardApi.getInstance().zhikeFinished(userToken, taskCode, taskTag).subscribe(new ApiCallback<BaseResponse>(null) {
				@Override
				public void onSuccess(BaseResponse data) {
					// 通知刷新
					EventBus.getDefault().post("updatevm");
				}
			});
		}
	}

	/**
	 * Serves both the back key and the close button. With WebView history it steps back and wires
	 * the close button once, since backButton stays non-null afterwards. Without history it
	 * applies the exit gate directly: resume mode exits through goBackOrFinish, while other modes
	 * show a hint toast first (hintShown), so only a second press exits.
	 */
	public void onBackNavigate() {
		if (webView.canGoBack()) {
			webView.goBack();
			if (backButton == null) {
				backButton = (TextView) titleBar.findView(R.id.close);
				backButton.setTextColor(getColor(com.meltezo.adsdkgroup.R.color.text));
				backButton.setEnabled(true);
				backButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isResume) {
							goBackOrFinish();
						} else if (taskType == 2) {
							if (alertShown || hintShown) {
								goBackOrFinish();
								webView.destroy();
							} else {
								hintShown = true;
								ToastUtils.show("继续阅读就可以获得抢股机会");
							}
						} else if (taskType == 5 || taskType == 6) {
							if (hintShown) {
								finishPage();
								webView.destroy();
							} else {
								hintShown = true;
								ToastUtils.show("继续阅读即可完成任务哦");
							}
						} else {
							// In the default mode a nonzero stage skips the hint and exits on the
							// first press.
							if (hintShown || stage != 0) {
								goBackOrFinish();
								webView.destroy();
							} else {
								hintShown = true;
								// Until the timed reward is granted, the hint asks the user to tap
								// content, because only a link tap starts that countdown.
								if (timedMode && (!rewardGranted)) {
									ToastUtils.show("点击您喜欢的内容继续阅读就可以获得" + rewardAmount + "金币");
								} else {
									ToastUtils.show("继续阅读就可以获得" + rewardAmount + "金币");
								}
							}
						}
					}
				});
				AdViewUtils.show(backButton);
			}
		} else {
			if (isResume) {
				goBackOrFinish();
			} else if (taskType == 2) {
				if (alertShown || hintShown) {
					goBackOrFinish();
					webView.destroy();
				} else {
					hintShown = true;
					ToastUtils.show("继续阅读就可以获得抢股机会");
				}
			} else if (taskType == 5 || taskType == 6) {
				if (hintShown) {
					finishPage();
					webView.destroy();
				} else {
					hintShown = true;
					ToastUtils.show("继续阅读即可完成任务哦");
				}
			} else {
				if (hintShown || stage != 0) {
					goBackOrFinish();
				} else {
					hintShown = true;
					if (timedMode && (!rewardGranted)) {
						ToastUtils.show("点击您喜欢的内容继续阅读就可以获得" + rewardAmount + "金币");
					} else {
						ToastUtils.show("继续阅读就可以获得" + rewardAmount + "金币");
					}
				}
			}
		}
	}

	/**
	 * In resume mode the exit is routed through rewardDialog.tryFinish, passing false for task
	 * types 5 and 6. Both of its callbacks destroy the WebView if present and finish the page, so
	 * the outcome doesn't change how the page closes. Outside resume mode the page finishes at
	 * once.
	 */
	private void goBackOrFinish() {
		if (isResume) {
			rewardDialog.tryFinish(new ReadTaskController.ReadTaskCallback() {
				@Override
				public void finished() {
					if (null != webView) {
						webView.destroy();
					}
					finishPage();
				}

				@Override
				public void unfinished() {
					if (null != webView) {
						webView.destroy();
					}
					finishPage();
				}
			}, !(taskType == 5 || taskType == 6));
		} else {
			finishPage();
		}
	}

	@Override
	public boolean onBackPressed() {
		onBackNavigate();
		return true;
	}

	/**
	 * Exposed to page script as window.meltezo; onPageFinished injects a call passing
	 * document.body.offsetHeight, which is converted with AdViewUtils.dpToPx before storing.
	 */
	public class HeightBridge {

		// 页面脚本回传内容高度
		@JavascriptInterface
		public void height(int height) {
			if (height > 0) pageHeight = AdViewUtils.dpToPx(height);
		}
	}


	@Override
	public void onDestroy() {
		if (handler != null) {
			handler.removeCallbacks(autoRewardRunnable);
			if (rewardTipRunnable != null) {
				handler.removeCallbacks(rewardTipRunnable);
			}
			handler = null;
			autoRewardRunnable = null;
		}
		if (taskType != 7) {
			if (isResume) {
				if ((taskType == 5 || taskType == 6) && !tipSuppressed) {
					ToastUtils.show("任务未完成，继续阅读即可完成任务哦");
				}
			}
			isResume = false;
			loadedUrls.clear();
			super.onDestroy();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (pausedAtMs > 0) pausedAtMs = 0;
	}

	@Override
	public void onInitWebView() {
		// fullScreen is forced true here, so the dialog title below is always shown.
		fullScreen = true;
		skipReload = true;
		titleBar = buildToolbar();
		titleBar.setTitle(toolbarTitle);
		container = findView(R.id.web_layout);
		webView = findView(R.id.web_content);
		ProgressBar progressBar = findView(R.id.progress);
		if (fullScreen) {
			AdViewUtils.show(findView(R.id.dialogTitle));
		} else {
			AdViewUtils.hide(findView(R.id.dialogTitle));
		}

		webView.getSettings().setJavaScriptEnabled(true);
		WebSettings settings = webView.getSettings();
		settings.setDatabaseEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);
		settings.setAllowContentAccess(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setAppCacheEnabled(false);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setAppCacheMaxSize(Long.MAX_VALUE);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Password saving is only set below API 18.
		if (Build.VERSION.SDK_INT < 18) settings.setSavePassword(true);
		settings.setSaveFormData(true);
		if (Build.VERSION.SDK_INT >= 21) settings.setMixedContentMode(0);
		String dir = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
		settings.setGeolocationEnabled(true);
		settings.setGeolocationDatabasePath(dir);

		CookieManager cookieManager = CookieManager.getInstance();
		if (Build.VERSION.SDK_INT >= 21) {
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		} else {
			cookieManager.setAcceptCookie(true);
		}
		// Registers HeightBridge under the name that the injected height script calls.
		webView.addJavascriptInterface(new HeightBridge(), "meltezo");


		// Created on the calling thread, so every delayed Runnable below runs on that thread's
		// looper.
		handler = new Handler();
		// Without createReadTask (isResume false), this fragment's own timers drive the reward.
		// Plain mode submits after readSeconds. timedMode only schedules a tip at rewardDelay and
		// waits for a link tap to start the readSeconds countdown.
		if (!isResume) {
			autoRewardRunnable = new Runnable() {
				@Override
				public void run() {
					submitTaskStatus();
				}
			};
			if (!timedMode) {
				handler.postDelayed(autoRewardRunnable, readSeconds * 1000);
			}
			if (timedMode) {
				rewardTipRunnable = new Runnable() {
					@Override
					public void run() {
						if (!rewardGranted)
							ToastUtils.show("点击您喜欢的内容继续阅读" + (readSeconds - rewardDelay) + "秒即可获得奖励");
					}
				};
				handler.postDelayed(rewardTipRunnable, rewardDelay * 1000);
			}
			// After 5 s pageReady turns false; link taps before then don't arm the timed reward.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					pageReady = false;
				}
			}, 5 * 1000);
		} else {
			// Resume mode clears busy after 3 s and builds a ReadTaskController from the values
			// passed to createReadTask. rewardAmount must parse as an integer, or Integer.valueOf
			// throws.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					busy = false;
				}
			}, 3 * 1000);

			rewardDialog = ReadTaskController.create(this, container, rewardBase,
					Integer.valueOf(rewardAmount),
					2 == taskType || taskType == 5 || taskType == 6,
					rewardPoints, taskCode, taskTag);
			if (null != rewardDialog) {
				rewardDialog.resumeCountDown();
			}
			// The controller requests the reward through notifyAddReward, which sends the same
			// completion request as the timer path.
			rewardDialog.setRewardListener(new ReadTaskController.RewardListener() {
				@Override
				public void notifyAddReward() {
					// 自动去加奖励
					submitTaskStatus();
				}
			});
		}
		// A one-element array lets the anonymous listener flip this flag, since captured locals
		// must be effectively final.
		final boolean[] scrolled = {false};
		webView.setOnScrollChangedListener(new BridgeWebView.OnScrollChangedListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				// Only taskCode 3 drives the controller from scrolling: the first downward scroll
				// resumes the countdown, and later downward scrolls report elapsed time using the
				// current clock.
				if (t > maxScrollY) maxScrollY = t;
				if (!"3".equals(taskCode)) return;
				if (!scrolled[0]) {
					if (t > oldt) {
						rewardDialog.resumeCountDown();
						scrolled[0] = true;
					}
				} else {
					if (t - oldt > 0) {
						rewardDialog.onTimeElapsed(System.currentTimeMillis());
					}
				}
			}
		});
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView webView, String url) {
				super.onPageFinished(webView, url);
				String urlString = webView.getUrl();
				// In resume mode only the first finished page's URL is saved in pendingUrl.
				if (isResume && rewardArmed) {
					pendingUrl = urlString;
					rewardArmed = false;
				}
				try {
					// Keying by the encoded address means each distinct page counts once toward
					// onPageRead, however often it reloads.
					if (!loadedUrls.containsKey(URLEncoder.encode(webView.getUrl(), "utf-8"))) {
						loadedUrls.put(URLEncoder.encode(webView.getUrl(), "utf-8"), URLEncoder.encode(webView.getUrl(), "utf-8"));
						rewardDialog.onPageRead();
						lastTickMs = System.currentTimeMillis();
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				long now = System.currentTimeMillis();
				// Finishes within 500 ms of the previous one count as the same load: finishes at
				// 1000 and 1300 ms inject the height script once, while a third at 1900 ms injects
				// again. lastFinishMs updates on every call, so a steady stream under 500 ms apart
				// never re-injects.
				if (now - lastFinishMs > 500) {
					// .apk addresses are not kept as lastUrl.
					if (!BrowserReadTask.this.url.endsWith(".apk")) lastUrl = BrowserReadTask.this.url;
					webView.loadUrl("javascript:window.meltezo.height(document.body.offsetHeight);");
					lastLoadMs = System.currentTimeMillis();
					maxScrollY = 0;
				}
				lastFinishMs = now;

				// The parent callback runs a second time with this fragment's own url field rather
				// than the loaded one.
				super.onPageFinished(webView, BrowserReadTask.this.url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				// In timedMode, a link tap after the first 5 s arms the reward once: rewardGranted
				// blocks further posts, and the reward is submitted readSeconds later.
				if (!pageReady && timedMode) {
					if (!rewardGranted) {
						rewardGranted = true;
						handler.postDelayed(autoRewardRunnable, readSeconds * 1000);
					}
				}

				// Routing order: the in-app router goes first, and http plus the two custom
				// schemes stay in the WebView. taskCode 2 swallows every other scheme, and the
				// rest go to an external ACTION_VIEW activity. If that launch throws, the default
				// WebView handling decides.
				if (UrlRouter.handle(BrowserReadTask.this, url, false)) return true;
				if (UrlRouter.isHttpUrl(url) || url.startsWith("shua://") || url.startsWith("ne://")) {
					return super.shouldOverrideUrlLoading(webView, url);
				}
				if ("2".equals(taskCode)) {
					return true;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					return super.shouldOverrideUrlLoading(webView, url);
				}
				return true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
				String url = request.getUrl().toString();
				if (UrlRouter.handle(BrowserReadTask.this, url, false)) return true;
				if (UrlRouter.isHttpUrl(url) || url.startsWith("shua://") || url.startsWith("ne://")) {
					return super.shouldOverrideUrlLoading(webView, request);
				}
				if ("2".equals(taskCode)) {
					return true;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					return super.shouldOverrideUrlLoading(webView, request);
				}
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView webView, String title) {
				super.onReceivedTitle(webView, title);
			}
		});
		// Does nothing while the fragment is detached. Otherwise .apk downloads go to Downloader
		// after a toast, and other files open in whatever app handles ACTION_VIEW.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
				if (isAdded()) {
					if (downloadUrl.endsWith(".apk")) {
						ToastUtils.show("开始下载");
						Downloader.getInstance().download(downloadUrl);
					} else {
						Uri uri = Uri.parse(downloadUrl);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		// Bridge messages without a dedicated handler are parsed into JsBridgeData and dispatched
		// with this fragment and bridgeTag.
		webView.setDefaultHandler((data, callBackFunction) -> {
			JsBridgeData jsBridgeData = JsBridgeData.parse(data);
			jsBridgeData.dispatch(this, callBackFunction, bridgeTag, true);
		});
		webView.loadUrl(url);
		// taskCode must be non-null here; for code 5 a TaskStarter starts after the first load is
		// requested.
		if (this.taskCode.equals("5")){
			new TaskStarter(this).start();
		}
	}


	@Override
	public int layoutId() {
		return R.layout.browser_readtask;
	}

	/**
	 * Builds a resume-mode instance, so isResume is true. readSeconds reuses rewardPoints, so
	 * rewardPoints 30 also means 30 seconds. rewardAmountParam must be numeric for
	 * ReadTaskController.create.
	 */
	public static BrowserReadTask createReadTask(String url, String userToken, String rewardAmountParam, String title, int rewardBase, String toolbarTitle, int rewardPoints, String taskTag, String taskCode) {
		BrowserReadTask browser = new BrowserReadTask();
		browser.url = url;
		browser.userToken = userToken;
		browser.rewardPoints = rewardPoints;
		browser.rewardAmount = rewardAmountParam;
		browser.toolbarTitle = toolbarTitle;
		browser.isResume = true;
		browser.taskTag = taskTag;
		browser.readSeconds = rewardPoints;
		browser.taskCode = taskCode;
		browser.rewardBase = rewardBase;
		return browser;
	}
}
