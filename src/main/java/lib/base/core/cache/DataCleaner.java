/*
 * Empties each folder but keeps the folder itself, because deleteRoot is passed false.
 */
package lib.base.core.cache;

import android.content.Context;

import lib.app.core.helper.CacheManager;

/**
 * Deletes the app's cached files, and its other files when asked.
 */
public class DataCleaner {

    public static void clean(Context context, boolean files) {
        CacheManager.getInstance().clearDir(context.getCacheDir().getPath(), false);
        // getExternalCacheDir returns null when shared storage is unavailable; that folder is then
        // skipped.
        if (context.getExternalCacheDir() != null) {
            CacheManager.getInstance().clearDir(context.getExternalCacheDir().getPath(), false);
        }
        if (files) {
            CacheManager.getInstance().clearDir(context.getFilesDir().getPath(), false);
        }
    }
}
