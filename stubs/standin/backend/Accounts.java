package standin.backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's users: registration hands out an access key, and the user's own pages
 * answer for the key's user.
 */
class Accounts {

    static void install(BackendServer server) {
        Map<String, Boolean> usedCodes = new ConcurrentHashMap<>();
        server.route("bp/user/register", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("accessKey", server.newUser().get("accessKey"));
            return result;
        });
        server.userRoute("bp/user/info", call -> {
            Map<String, Object> info = new LinkedHashMap<>();
            for (String field : new String[]{"mobile", "photoUrl", "nickName", "createTime"}) {
                info.put(field, call.user.get(field));
            }
            return info;
        });
        server.userRoute("shua-video/user/mypage", call -> {
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("userId", call.user.get("userId"));
            account.put("nickName", call.user.get("nickName"));
            account.put("photoUrl", call.user.get("photoUrl"));
            account.put("image", call.user.get("photoUrl"));
            account.put("goldAmount", call.user.get("gold"));
            for (String field : new String[]{"expGrade", "curGrade", "beans", "apprenCount", "identify"}) {
                account.put(field, call.user.get(field));
            }
            return account;
        });
        // A WeChat authorisation code logs the device's user in once; WeChat codes are single-use.
        server.userRoute("bp/user/bindOrLoginByWechat", call -> {
            String code = call.params.get("authCode");
            if (code == null || code.isEmpty() || call.params.get("wechatId") == null) {
                throw new BackendServer.Refusal(40029, "无效的授权码");
            }
            // Codes here are only checked for reuse: any non-empty string is accepted and none
            // ever expires, while WeChat accepts only a code it issued and lets it lapse after a
            // few minutes.
            if (usedCodes.putIfAbsent(code, Boolean.TRUE) != null) {
                throw new BackendServer.Refusal(40163, "授权码已使用，请重新登录");
            }
            call.user.put("wechatCode", code);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("accessKey", call.user.get("accessKey"));
            return result;
        });
        server.route("push/register", call -> call.params.get("deviceId"));
        server.route("push/bind", call -> call.params.get("alias"));
    }
}
