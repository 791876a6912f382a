package app.data;

import android.webkit.CookieManager;

/**
 * The login session of the web pages: their cookies.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
