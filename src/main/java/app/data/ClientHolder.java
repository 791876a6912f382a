package app.data;

import okhttp3.OkHttpClient;

/**
 * The HTTP client that all requests share.
 */
public class ClientHolder {

    private static final ClientHolder INSTANCE = new ClientHolder();
    private final OkHttpClient client = new OkHttpClient();

    public static ClientHolder getInstance() {
        return INSTANCE;
    }

    public OkHttpClient client() {
        return client;
    }

    /** Cancels the requests in flight and closes the idle connections. */
    public void release() {
        client.dispatcher().cancelAll();
        client.connectionPool().evictAll();
    }
}
