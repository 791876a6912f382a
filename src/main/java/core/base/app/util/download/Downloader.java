/*
 * A singleton that builds each target path from the URL's last segment and an optional version
 * prefix. It hands every download to a pool of two threads, so at most two run at once and any
 * more wait in the queue. The URL-only form discards progress and failures and hands a finished
 * .apk to the installer.
 */
package core.base.app.util.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.android.base.application.BaseApp;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.base.core.util.storage.StoragePaths;

/**
 * Downloads files, such as app packages, into the app's download folder; a finished package
 * without a listener of its own is handed to the installer.
 */
public class Downloader {

    private static final Downloader INSTANCE = new Downloader();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public static Downloader get() {
        return INSTANCE;
    }

    public static File downloadDir() {
        return new File(Environment.getExternalStorageDirectory(), StoragePaths.DOWNLOAD_DIR);
    }

    public void download(String url, String version, DownloadTask.Listener listener) {
        String name = Uri.parse(url).getLastPathSegment();
        // For a URL ending in /app.apk, version "1.2" gives 1.2_app.apk and a null version gives
        // app.apk. A URL with no path segment saves as download. The same name again overwrites
        // the earlier file.
        File file = new File(downloadDir(), (version == null ? "" : version + "_") + (name == null ? "download" : name));
        executor.execute(new DownloadTask(url, file, listener));
    }

    public void download(String url) {
        download(url, null, new DownloadTask.Listener() {
            @Override
            public void onReady(long length) {
            }

            @Override
            public void onLoading(long current, long total) {
            }

            @Override
            public void onSuccess(File file) {
                if (file.getName().endsWith(".apk")) {
                    // Uses the application context, which has no task of its own; install adds
                    // FLAG_ACTIVITY_NEW_TASK so the start is allowed.
                    install(BaseApp.instance(), file);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * The package-archive MIME type routes the view intent to the system's package installer.
     */
    public static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
