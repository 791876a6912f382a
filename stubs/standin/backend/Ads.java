package standin.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend stand-in's ad server: the network and slot of each ad position, the ads it serves
 * itself, and the record of ad events.
 */
class Ads {

    static void install(BackendServer server) {
        // the app's positions (release and debug ids): the splash gets the server's own splash,
        // the video feed Pangle draw ads; other positions get the server's own native ads
        for (int splash : new int[]{1000111, 1000169}) {
            server.adTypes.put(splash, 1032);
        }
        for (int draw : new int[]{1000114, 1000173}) {
            server.adTypes.put(draw, 1005);
        }
        // the reward video position (an extra reward) gets the server's own video
        for (int reward : new int[]{1000112, 1000170}) {
            server.adTypes.put(reward, 1022);
        }
        server.route("ad/config", call -> {
            int posId = call.intParam("posId", 0);
            Map<String, Object> position = new LinkedHashMap<>();
            position.put("adType", server.adTypes.getOrDefault(posId, 1009));
            position.put("adId", "slot" + posId);
            position.put("cacheCount", server.cacheCounts.getOrDefault(posId, 0));
            return position;
        });
        server.route("ad/api", call -> {
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("title", "广告 " + call.params.get("adId"));
            ad.put("desc", "位置 " + call.params.get("posId"));
            ad.put("imageUrl", "file:///android_asset/ad_placeholder.png");
            ad.put("clickUrl", server.baseUrl + "landing/" + call.params.get("adId"));
            ad.put("videoUrl", server.baseUrl + "media/video" + (1 + Math.floorMod(call.params.get("adId").hashCode(), Videos.VIDEO_COUNT)) + ".mp4");
            return ad;
        });
        server.route("ad/hit", call -> server.calls("ad/hit").size());
        // a read task pays its gold once
        server.userRoute("ad/readTask/reward", call -> {
            if (call.user.putIfAbsent("readTask" + call.params.get("adId"), true) != null) {
                throw new BackendServer.Refusal(5002, "任务奖励已领取");
            }
            return Rewards.add(call.user, call.intParam("gold", 0));
        });
    }
}
