/*
 * A task with no arguments, run by TaskUtil on a background thread.
 */
package lib.base.core.util;

public interface TaskCallback {
    void run();
}
