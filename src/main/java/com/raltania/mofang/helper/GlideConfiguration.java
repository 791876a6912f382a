/*
 * Sets Glide's app-wide options through an annotated AppGlideModule. It uses a 20 MB in-memory LRU
 * cache (20 * 1024 * 1024 = 20,971,520 bytes) and a 100 MB disk cache under appcache/image_cache
 * in the app's internal cache directory.
 */
package com.raltania.mofang.helper;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;

@GlideModule
public class GlideConfiguration extends AppGlideModule {
    public static final String IMAGE_CACHE_DIR = "appcache" + File.separator + "image_cache";

    @Override public void applyOptions(Context context, GlideBuilder builder) {
        // 内部缓存的大小
        builder.setMemoryCache(new LruResourceCache(20 * 1024 * 1024));
        // 外部缓存的大小100M
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, IMAGE_CACHE_DIR, 100 * 1024 * 1024));
    }

    // 显式禁用清单解析
    @Override public boolean isManifestParsingEnabled() {
        // Returning false turns off the scan of the manifest for modules.
        return false;
    }


}
