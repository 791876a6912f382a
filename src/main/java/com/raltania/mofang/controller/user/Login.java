/*
 * Runs a login screen that offers WeChat sign-in or visitor entry and opens the agreement and
 * privacy pages in a browser. A WeChat tap shows loading and sends an auth request, and the SDK's
 * answer comes back through onResp because the fragment registers itself with WXEntryActivity for
 * as long as its view exists. A successful response waits up to three seconds for
 * DeviceInfo.channel, then calls the bind API, stores the user's keys and pushes user properties
 * to the ad SDK. Afterwards, fromType decides whether the screen closes or is replaced by the main
 * fragment, and the back key follows the same split.
 */
package com.raltania.mofang.controller.user;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import app.device.DeviceInfo;
import app.config.ConfigHolder;
import app.util.NetworkUtils;
import lib.base.core.net.error.ApiError;
import lib.base.core.util.ClipboardUtils;
import lib.base.core.util.ToastUtils;
import lib.base.common.util.WeChatUtils;
import lib.app.core.util.TimerUtils;
import lib.app.core.helper.UrlUtil;
import app.analytics.event.EventTracker;
import app.remote.api.UserApi;
import lib.app.core.remote.callback.ApiCallback;
import lib.module.app.wechat.WeChatManager;

import com.android.base.application.BaseApp;
import com.android.base.controller.BaseFragment;
import com.android.base.helper.Pref;
import com.android.base.net.BaseResponse;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.hit.UserProperty;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.controller.MainFragment;
import com.raltania.mofang.controller.browser.BrowserActivity;
import com.raltania.mofang.overlay.ReLoginDialog;
import com.raltania.mofang.remote.model.VmAccessKey;
import com.raltania.mofang.video.widget.FloatingDragger;
import com.raltania.mofang.wxapi.WXEntryActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.utils.Log;

public class Login extends BaseFragment implements View.OnClickListener, IWXAPIEventHandler {

    /**
     * Static, so every instance shares one double-back timer; it starts at 0, so the first press
     * in a process always shows the toast.
     */
    private static long lastBackPressTime;
    private CountDownTimer countDownTimer;
    private boolean isCountingDown;
    /**
     * Left at -1 when the screen is the app's entry point; any other value makes visitor entry,
     * login success and back all close this screen rather than replace it.
     */
    private int fromType = -1;

    public static Login newInstance(int fromType) {
        Login login = new Login();
        login.fromType = fromType;

        return login;
    }

    @Override
    public void initView() {
        Log.e("login","login");
        setTitleBarVisible(false);
        findView(R.id.btn_wechat_login).setOnClickListener(this);
        findView(R.id.btn_visitor_login).setOnClickListener(this);
        findView(R.id.btn_agreement).setOnClickListener(this);
        findView(R.id.btn_privacy).setOnClickListener(this);
        // Registration is paired with removeHandler in onDestroyView, so auth results only reach a
        // fragment whose view is alive.
        WXEntryActivity.addHandler(this);
        EventTracker.trackPageView("");
    }

    @Override
    public void onShow() {
        super.onShow();
        // The floating dragger is a process-wide instance that can be null; it is hidden while the
        // login page shows.
        if (FloatingDragger.getInstance() != null) {
            FloatingDragger.getInstance().setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wechat_login:
                startWeChatLogin();
                EventTracker.trackClick("", "");
                break;
            case R.id.btn_visitor_login:
                EventTracker.trackClick("","");
                if(fromType != -1) {
                    close();
                }else {
                    MainFragment mainFragment = MainFragment.newInstance();
                    BaseFragment fragment = mainFragment.getFragment();
                    replace(fragment);
                }
                break;
            case R.id.btn_agreement:
                BrowserActivity.open(getActivity(), UrlUtil.getUrl("agreement.html"), "");
                break;
            case R.id.btn_privacy:
                BrowserActivity.open(getActivity(), UrlUtil.getUrl("privacy.html"), "");
                break;
        }
    }

    private void startWeChatLogin() {
        if (WeChatUtils.isInstalled()) {
            // The loading indicator shown here is hidden in onResp whatever the outcome, so it
            // does not stay up after a cancel or an error.
            getPage().showLoading();
            WeChatManager.getInstance().sendAuth();
        } else {
            EventTracker.trackClick("", "");
            ToastUtils.show("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WXEntryActivity.removeHandler(this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        getPage().hideLoading();
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // Auth results whose state differs from the one the manager sent are ignored,
                    // so only the request started here triggers login.
                    if (WeChatManager.AUTH_STATE.equals(resp.state)) {
                        startLoginCountdown(resp.code);
                        EventTracker.trackClick("", "");
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.show("");
                    EventTracker.trackClick("", "");
                    break;
                default:
                    ToastUtils.show("");
                    EventTracker.trackClick("", "");
                    break;
            }
        }
    }

    private void startLoginCountdown(final String code) {
        // The flag blocks a second bind call from a repeated response; only onFailure clears it,
        // which lets the user try again.
        if (isCountingDown) return;
        isCountingDown = true;
        getPage().showLoading();
        // 等待 DeviceInfo.channel 就绪，最多 3 秒
        if (NetworkUtils.isEmpty(DeviceInfo.channel)) {
            // Checks the channel about every 500 ms for 3000 ms; if it appears at, say, the 1000
            // ms tick, login starts then instead of after the full wait.
            countDownTimer = new CountDownTimer(3 * 1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (NetworkUtils.isNotEmpty(DeviceInfo.channel)) {
                        startLoginByCode(code);
                        // Cancelling here stops onFinish from running, which would otherwise start
                        // the bind call a second time.
                        TimerUtils.cancel(countDownTimer);
                    }
                }

                @Override
                public void onFinish() {
                    if (NetworkUtils.isEmpty(DeviceInfo.channel)) {
                        // After 3 seconds with no channel, "default" is written to the shared
                        // DeviceInfo field, so later readers such as refreshUserProperty also see
                        // it.
                        DeviceInfo.channel = "default";
                    }
                    startLoginByCode(code);
                }
            }.start();
        } else {
            startLoginByCode(code);
        }
    }

    private void startLoginByCode(String code) {
        // The callback is tied to the fragment's disposables, so it is dropped along with them.
        UserApi.getInstance().bindWechat(code).subscribe(new ApiCallback<VmAccessKey>(disposables) {
            @Override
            public void onSuccess(final VmAccessKey result) {
                App.getCurrentUser()
                        .setWxCode(code)
                        .saveToPref();
                // The user id is the second underscore-separated part of the access key: for
                // "k_1024_x" the split gives "1024".
                String userId = result.accessKey.split("_")[1];
                App.getCurrentUser().setUserId(userId);
                SensorsDataAPI.sharedInstance().login(userId);

                App.getCurrentUser()
                        .setAccessKey(result.accessKey)
                        .saveToPref();

                refreshUserProperty();

                // The clipboard check runs at most once per install, because the flag is saved
                // before the link is inspected, whether or not a link is found.
                if (!Pref.getBoolean("isBindRequested") && !TextUtils.isEmpty(App.getCurrentUser().getWxCode())) {
                    String text = ClipboardUtils.getText();
                    Pref.edit().putBoolean("isBindRequested", true).apply();
                    //剪贴板中的绑定链接
                    if (text != null && text.contains("shuashipin://")) {
                        try {
                            // Takes everything after the first 13 characters, which is the length
                            // of the scheme prefix searched for above.
                            String bindCode = text.substring(13);
                            // Passing null gives this request no disposables, and its result is
                            // not used.
                            UserApi.getInstance().checkBound(bindCode).subscribe(new ApiCallback<BaseResponse>(null) {
                                @Override
                                public void onSuccess(BaseResponse result) {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // EventBus listeners receive the "loginback" string so the screen underneath can
                // react before this one closes.
                if (fromType != -1){
                    EventBus.getDefault().post("loginback");
                    close();
                }else{
                    MainFragment mainFragment = MainFragment.newInstance();
                    BaseFragment fragment = mainFragment.getFragment();
                    replace(fragment);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                // Clearing the flag and the loading state lets the next WeChat response start a
                // fresh attempt.
                isCountingDown = false;
                getPage().hideLoading();
                EventTracker.trackClick("", "后端返回失败" + error.getCode());
                String message = error.getMessage();
                // If the server sends no message, a message from the app's resources is shown in
                // the re-login dialog instead.
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.request_error_please);
                }
                showReLoginDialog(message);
            }
        });
    }

    private void refreshUserProperty() {
        try {
            long userId = 0;
            // With no token the ad SDK gets user id 0, which is treated as an anonymous user;
            // otherwise the current id must parse as a long.
            if (NetworkUtils.isNotEmpty(App.getCurrentUser().getToken())) {
                userId = Long.parseLong(App.getCurrentUserId());
            }
            // The app id must be numeric; a parse error, like any other exception here, is caught
            // and logged, and the ad SDK is then not updated.
            UserProperty userProperty = new UserProperty.Builder()
                    .setAppid(Integer.parseInt(BaseApp.instance().getAppId()))
                    .setActiveChannel(DeviceInfo.channel)
                    .setAnonymous(App.hasNoWxCode())
                    .setFilterRegion(false)
                    .setUserid(userId)
                    .setVestPackge("com.raltania.mofang")
                    .setProduct(ConfigHolder.getConfig().getProduct())
                    .build();

            AdSDK.instance().upDateUserProperty(userProperty);
            AdSDK.instance().setAccessKey(App.getCurrentUser().getAccessKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showReLoginDialog(String message) {
        ReLoginDialog dialog = ReLoginDialog.newInstance(message);
        dialog.show(getChildFragmentManager(), "ReLoginDialog");
    }


    @Override
    public boolean onBackPressed() {
        // When opened from another screen, back tells the listener, if one is set, and closes; the
        // key press is always reported as handled.
        if (fromType != -1){
            if (this.onBackListener != null) {
                this.onBackListener.onBack(null);
            }
            close();
            return true;
        }
        // Inside MainActivity the activity's own exit logic is used; elsewhere the double-press
        // rule below applies.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getBaseActivity()).handleBackExit();
        } else {
            exitOnDoubleBack();
        }
        return true;
    }

    public void exitOnDoubleBack() {
        long currentTime = System.currentTimeMillis();
        // A second press within one second exits: presses at 5000 and 5800 ms differ by 800 and
        // exit, while 5000 and 6200 differ by 1200 and only show the toast again.
        if (currentTime - lastBackPressTime <= 1000) {
                exitApp();

        } else {
            ToastUtils.showLong("再按一次返回退出应用");
        }
        // The time is stored on every press, so each press that only shows the toast starts a new
        // one-second window.
        lastBackPressTime = currentTime;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_login;
    }
}
