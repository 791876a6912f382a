/*
 * Gives the whole app one shared Gson instance, which is safe to reuse across threads.
 */
package core.base.app.util;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
