package standin.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend stand-in's ad server: the network and slot of each ad position, the ads it serves
 * itself, and the record of ad events.
 */
class Ads {

    /** The network's ad type for each position the app asks for; other positions get API ads. */
    static final Map<Integer, Integer> POSITION_TYPES = new LinkedHashMap<>();

    static void install(BackendServer server) {
        server.route("ad/config", call -> {
            int posId = call.intParam("posId", 0);
            Map<String, Object> position = new LinkedHashMap<>();
            position.put("adType", POSITION_TYPES.getOrDefault(posId, 1009));
            position.put("adId", "slot" + posId);
            position.put("cacheCount", 0);
            return position;
        });
        server.route("ad/api", call -> {
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("title", "广告 " + call.params.get("adId"));
            ad.put("desc", "位置 " + call.params.get("posId"));
            ad.put("imageUrl", "file:///android_asset/ad_placeholder.png");
            ad.put("clickUrl", server.baseUrl + "landing/" + call.params.get("adId"));
            return ad;
        });
        server.route("ad/hit", call -> server.calls("ad/hit").size());
    }
}
