package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's profile pages: the king-kong entries, the latest app version, the
 * exchange of gold, invitations and messages.
 */
class Profile {

    static void install(BackendServer server) {
        server.route("shua-video/myPage/kingkong", call -> {
            List<Object> entries = new ArrayList<>();
            // entries the app can follow: a page of the server (rank 4), or an app link it routes
            String[][] rows = {{"邀请好友", "h5/invitation.html"}, {"金币商城", "h5/mall.html"},
                    {"新手指南", "shua://web?title=新手指南&url=" + server.baseUrl + "h5/guide.html"}};
            for (int i = 0; i < rows.length; i++) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("id", i + 1);
                entry.put("desc", rows[i][0]);
                entry.put("rank", rows[i][1].startsWith("h5/") ? 4 : i + 1);
                entry.put("icon", server.baseUrl + "media/kingkong" + (i + 1) + ".png");
                entry.put("jumpUrl", rows[i][1]);
                entries.add(entry);
            }
            return entries;
        });
        // force: -1 up to date, 0 an optional update, 1 a forced one
        server.route("shua-magic/version/check", call -> {
            Map<String, Object> update = new LinkedHashMap<>();
            boolean newer = compare(server.latestVersion, call.headers.getOrDefault("version", "0")) > 0;
            update.put("force", !newer ? -1 : server.forceUpdate ? 1 : 0);
            update.put("version", server.latestVersion);
            update.put("desc", newer ? "新版本 " + server.latestVersion : "");
            update.put("downloadUrl", server.baseUrl + "media/mofang-" + server.latestVersion + ".apk");
            return update;
        });
        // whole thousands of gold become credit: 10000 gold is one yuan
        server.userRoute("pig/account/goldToCredit", call -> {
            int gold = (Integer) call.user.get("gold");
            int consumed = gold / 1000 * 1000;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", consumed > 0);
            result.put("gold", -consumed);
            call.user.put("gold", gold - consumed);
            call.user.merge("credit", consumed / 100, (a, b) -> (Integer) a + (Integer) b);
            return result;
        });
        // an invite code is the inviter's user id; a user is invited once, and not by themselves
        server.userRoute("pig/invite/finishInvite", call -> {
            String master = call.params.get("masterId");
            boolean known = false;
            for (Map<String, Object> anyone : server.usersByKey.values()) {
                known |= anyone.get("userId").equals(master);
            }
            if (!known || master.equals(call.user.get("userId"))) {
                throw new BackendServer.Refusal(3001, "邀请码无效");
            }
            if (call.user.putIfAbsent("invitedBy", master) != null) {
                throw new BackendServer.Refusal(3002, "已经填写过邀请码");
            }
            return null;
        });
        server.userRoute("shua-video/message/list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> messages = (List<Map<String, Object>>) call.user.get("messages");
            for (Map<String, Object> message : messages) {
                if (message.get("kind").equals(call.params.getOrDefault("kind", "system"))) {
                    list.add(message);
                }
            }
            list.sort((a, b) -> Long.compare((Long) b.get("time"), (Long) a.get("time"))); // newest first
            return list;
        });
    }

    /** The messages every new user gets. */
    static List<Map<String, Object>> welcome(long now) {
        List<Map<String, Object>> messages = new ArrayList<>();
        String[] texts = {"欢迎来到魔方视频，看视频赚金币", "新手任务已开启，完成可领金币"};
        long[] ages = {60 * 60 * 1000L, 2 * 24 * 60 * 60 * 1000L};
        for (int i = 0; i < texts.length; i++) {
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("id", i + 1);
            message.put("kind", "system");
            message.put("content", texts[i]);
            message.put("time", now - ages[i]);
            messages.add(message);
        }
        return messages;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
