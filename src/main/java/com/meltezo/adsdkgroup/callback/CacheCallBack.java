package com.meltezo.adsdkgroup.callback;

/**
 * The answer of the ad cache: no cache is set up for the position, an ad from the cache, an
 * empty cache, or a cache that wants refilling with this many ads.
 */
public interface CacheCallBack<T> {
    void noConfig();

    void loaded(T ad);

    void noCache();

    void loadMore(int cacheCount);
}
