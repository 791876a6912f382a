/*
 * Runs on an executor thread. It fetches the URL through the shared OkHttp client, streams the
 * body into the target file and posts each step to the listener on the main thread. On success the
 * listener gets onReady, one onLoading per chunk, then onSuccess. On any failure the partly
 * written file is deleted and onFailure is posted, possibly after onReady and some onLoading
 * calls.
 */
package core.base.app.util.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import android.os.Handler;
import android.os.Looper;

import app.data.ClientHolder;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One download of a file, reported to its listener on the main thread.
 */
public class DownloadTask implements Runnable {

    public interface Listener {
        void onReady(long length);

        void onLoading(long current, long total);

        void onSuccess(File file);

        void onFailure(String message);
    }

    private final String url;
    private final File file;
    private final Listener listener;
    /**
     * Bound to the main looper, so the listener's methods run on the UI thread whichever thread
     * runs the task.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadTask(String url, File file, Listener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void run() {
        Request request = new Request.Builder().url(url).build();
        try (Response response = ClientHolder.getInstance().client().newCall(request).execute()) {
            ResponseBody body = response.body();
            // Turns a non-2xx status or a missing body into an exception, so the catch below
            // handles it like any other failure; a 404 reaches onFailure as "HTTP 404".
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length, and that -1 is passed on as the
            // total.
            long total = body.contentLength();
            main.post(() -> listener.onReady(total));
            // If the folder cannot be made, FileOutputStream throws, and the catch reports the
            // failure.
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    // An effectively final copy for the lambda, because current keeps changing
                    // after the post.
                    long done = current;
                    main.post(() -> listener.onLoading(done, total));
                }
            }
            main.post(() -> listener.onSuccess(file));
        } catch (Exception e) {
            // Removes the partial file, so a truncated download is not left at the target path.
            file.delete();
            main.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
        }
    }
}
