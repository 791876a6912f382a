/*
 * Collects request parameters fluently, keeping the order in which they were put.
 */
package app.base.lib.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParamBuilder {

    private final Map<String, Object> params = new LinkedHashMap<>();

    public static ParamBuilder create() {
        return new ParamBuilder();
    }

    /**
     * Null values are dropped, so an absent optional value leaves its key out.
     */
    public ParamBuilder put(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, Object> build() {
        return params;
    }
}
