/*
 * Runs tasks on one shared cached pool, which reuses idle threads and creates new ones as needed,
 * so tasks run in parallel rather than one after another.
 */
package lib.base.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskUtil {

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static void runOnBackground(TaskCallback task) {
        BACKGROUND.execute(task::run);
    }

    public static void post(Runnable task) {
        BACKGROUND.execute(task);
    }
}
