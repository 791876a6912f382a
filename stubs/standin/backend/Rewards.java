package standin.backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's rewards: each reward adds its gold to the user; a task finishes once.
 */
class Rewards {

    /** Rewards that answer with the gold they added, as result beside the code. */
    static final Map<String, Integer> GOLD = new LinkedHashMap<>();
    /** Rewards that answer with the gold as a bare number. */
    static final Map<String, Integer> PLAIN_GOLD = new LinkedHashMap<>();
    /** Tasks that finish once and answer with nothing. */
    static final Map<String, Integer> TASKS = new LinkedHashMap<>();

    static {
        GOLD.put("shua-video/adReward/addGold", 100);
        GOLD.put("shua-video/dial/addDoubleCard", 0);
        GOLD.put("shua-video/task/kingkong/addGold", 50);
        GOLD.put("shua-video/break/egg/addGold", 30);
        GOLD.put("shua-video/task/reward/apps/install", 300);
        GOLD.put("shua-video/task/hall/addGold", 20);
        GOLD.put("shua-video/notice/addGold", 100);
        GOLD.put("shua-video/task/reward/adVideo", 100);
        GOLD.put("shua-video/reward/redBag/open/addGold", 10);
        PLAIN_GOLD.put("shua-video/first/page/reward", 200);
        PLAIN_GOLD.put("shua-video/index/treasure/reward", 50);
        TASKS.put("shua-video/task/finish/read", 100);
        TASKS.put("shua-video/task/finish/viewSurprise", 100);
        TASKS.put("shua-video/task/finish/earnFast", 100);
        TASKS.put("shua-video/task/finish/wechatEarn", 100);
        TASKS.put("shua-video/activity/addChance", 0);
        TASKS.put("shua-video/fortune/grant/cards", 0);
        TASKS.put("shua-video/task/reward/apps/install/finished", 0);
    }

    static void install(BackendServer server) {
        GOLD.forEach((path, gold) -> server.userRoute(path, call -> goldResult(call.user, call.intParam("gold", gold))));
        PLAIN_GOLD.forEach((path, gold) -> server.userRoute(path, call -> add(call.user, gold)));
        TASKS.forEach((path, gold) -> server.userRoute(path, call -> {
            if (!finished(call.user).add(path)) {
                throw new BackendServer.Refusal(4001, "今日任务已完成");
            }
            add(call.user, gold);
            return null;
        }));
        // a partner's read task is done once per task, and pays what the task offered
        server.userRoute("shua-video/task/ad/zhike/finished", call -> {
            if (!finished(call.user).add("zhike/" + call.params.get("type") + "/" + call.params.get("taskId"))) {
                throw new BackendServer.Refusal(4001, "今日任务已完成");
            }
            add(call.user, call.intParam("taskValue", 0));
            return null;
        });
    }

    /** Adds the gold and answers with it as result beside the code. */
    static Map<String, Object> goldResult(Map<String, Object> user, int gold) {
        Map<String, Object> result = new BackendServer.TopLevel();
        result.put("result", add(user, gold));
        return result;
    }

    static int add(Map<String, Object> user, int gold) {
        user.merge("gold", gold, (a, b) -> (Integer) a + (Integer) b);
        return gold;
    }

    @SuppressWarnings("unchecked")
    static Set<String> finished(Map<String, Object> user) {
        return (Set<String>) user.computeIfAbsent("finished", k -> ConcurrentHashMap.newKeySet());
    }
}
