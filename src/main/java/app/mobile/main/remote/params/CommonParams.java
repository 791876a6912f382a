package app.mobile.main.remote.params;

import com.android.base.application.BaseApp;
import com.raltania.mofang.application.App;
import com.raltania.mofang.application.User;

import java.util.LinkedHashMap;
import java.util.Map;

import app.device.DeviceInfo;

/**
 * The headers that every request carries: who asks (the current user's access key) and from
 * which app, channel and device.
 */
public class CommonParams {

    public static Map<String, Object> get() {
        Map<String, Object> params = new LinkedHashMap<>();
        User user = App.getCurrentUser();
        params.put("accessKey", user == null || user.accessKey == null ? "" : user.accessKey);
        params.put("appId", BaseApp.instance().appId());
        params.put("channel", DeviceInfo.channel);
        params.put("deviceId", DeviceInfo.deviceId);
        params.put("version", "1.0.0");
        params.put("os", "android");
        return params;
    }
}
