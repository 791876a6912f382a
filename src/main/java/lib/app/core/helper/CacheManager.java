package lib.app.core.helper;

import android.webkit.WebStorage;

import com.android.base.application.BaseApp;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * The app's caches: images in memory, web page storage, and folders of files.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Drops the images held in memory and the storage of web pages. */
    public void clear() {
        Glide.get(BaseApp.instance()).clearMemory();
        WebStorage.getInstance().deleteAllData();
    }

    /** Makes the cache folder again, for the caches that write to it. */
    public void reload() {
        BaseApp.instance().getCacheDir().mkdirs();
    }

    /** Deletes what the folder holds, and the folder itself when asked. */
    public void clearDir(String path, boolean deleteRoot) {
        delete(new File(path), deleteRoot);
    }

    static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
