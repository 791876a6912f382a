package com.meltezo.adsdkgroup.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Ads kept for a short while after loading, by key, until they are shown or the SDK is released.
 */
public class AdCache {

    private static final AdCache INSTANCE = new AdCache();
    private final Map<String, Object> ads = new HashMap<>();

    public static AdCache getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object ad) {
        ads.put(key, ad);
    }

    public Object take(String key) {
        return ads.remove(key);
    }

    public void clear() {
        ads.clear();
    }
}
