package com.meltezo.adsdkgroup.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Values handed between screens of the ad module within one process.
 */
public class RAMModels {

    private static final RAMModels INSTANCE = new RAMModels();
    private final Map<String, Object> values = new HashMap<>();

    public static RAMModels getInstance() {
        return INSTANCE;
    }

    public void putValue(String key, Object value) {
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }
}
