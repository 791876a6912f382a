package com.meltezo.adsdkgroup.model.cache;

import com.meltezo.adsdkgroup.callback.CacheCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Ads loaded ahead for the positions that the ad server gives a cache size: a request takes one
 * from the cache and asks for the cache to be refilled.
 */
public class AdCacheManager {

    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private final Map<Integer, Integer> sizes = new HashMap<>();
    private final Map<Integer, ArrayDeque<CAdData>> ads = new HashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /** Sets how many ads to keep ready for a position; 0 turns its cache off. */
    public synchronized void configure(int posId, int size) {
        sizes.put(posId, size);
    }

    private synchronized <T extends CAdData> void take(BaseAdRequestConfig config, CacheCallBack<T> callBack) {
        Integer size = sizes.get(config.getRequestPosid());
        if (size == null || size <= 0) {
            callBack.noConfig();
            return;
        }
        ArrayDeque<CAdData> queue = ads.computeIfAbsent(config.getRequestPosid(), k -> new ArrayDeque<>());
        @SuppressWarnings("unchecked")
        T ad = (T) queue.poll();
        if (ad != null) {
            callBack.loaded(ad);
        } else {
            callBack.noCache();
        }
        callBack.loadMore(size - queue.size());
    }

    public void getAd(BaseAdRequestConfig config, CacheCallBack<CAdData> callBack) {
        take(config, callBack);
    }

    public void getVideoAd(BaseAdRequestConfig config, CacheCallBack<CAdVideoData> callBack) {
        take(config, callBack);
    }

    /** Keeps the ad; true while its position's cache still has room for more. */
    public synchronized boolean addAd(CAdData ad) {
        int posId = ad.getConfig().getRequestPosid();
        Integer size = sizes.get(posId);
        if (size == null || size <= 0) {
            return false;
        }
        ArrayDeque<CAdData> queue = ads.computeIfAbsent(posId, k -> new ArrayDeque<>());
        if (queue.size() < size) {
            queue.add(ad);
        }
        return queue.size() < size;
    }

    public boolean addVideoAd(CAdVideoData ad) {
        return addAd(ad);
    }
}
