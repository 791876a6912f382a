package lib.module.app.wechat;

import com.android.base.application.BaseApp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's link to WeChat: it asks WeChat to log the user in; WeChat answers through the app's
 * WXEntryActivity.
 */
public class WeChatManager {

    /** The state that a login request carries and its answer must bring back. */
    public static final String AUTH_STATE = "mofang_wechat_login";

    private static WeChatManager instance;
    private final IWXAPI api;

    private WeChatManager() {
        String appId = BaseApp.instance().getWechatId();
        api = WXAPIFactory.createWXAPI(BaseApp.instance(), appId, true);
        api.registerApp(appId);
    }

    public static synchronized WeChatManager getInstance() {
        if (instance == null) {
            instance = new WeChatManager();
        }
        return instance;
    }

    public IWXAPI api() {
        return api;
    }

    public boolean sendAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = AUTH_STATE;
        return api.sendReq(req);
    }
}
