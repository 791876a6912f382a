package standin.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend stand-in's scratch cards: a card's prize is fixed when the user starts it (the
 * card's gold on a first, winning card, a tenth of it otherwise), and awarding it adds it once.
 */
class Lucky {

    static void install(BackendServer server) {
        server.userRoute("shua-video/scratchCard/award/message", call -> {
            int gold = call.intParam("gold", 0);
            boolean first = call.intParam("type", 0) == 1;
            int amount = first ? gold : Math.max(1, gold / 10);
            call.user.put("scratchPrize", amount);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("amount", amount);
            info.put("lucky", first);
            info.put("showExtraReward", server.showExtraReward);
            return info;
        });
        server.userRoute("shua-video/scratchCard/award", call -> {
            Object prize = call.user.remove("scratchPrize");
            if (prize == null) {
                throw new BackendServer.Refusal(5001, "这张卡已经刮过了");
            }
            return Rewards.goldResult(call.user, (Integer) prize);
        });
    }
}
