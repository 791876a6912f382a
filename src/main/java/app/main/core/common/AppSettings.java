package app.main.core.common;

import com.raltania.mofang.application.App;

import app.util.NetworkUtils;

/**
 * The app's operating settings: the resident notification and its reward, how often draw ads
 * come in the feed, the draw-ad countdown, and the red-packet hot zone of feed ads.
 */
public class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    /** Whether the resident notification is shown. */
    public boolean noticeBoard = true;
    /** The gold the resident notification offers. */
    public int noticeAward = 100;
    /** One draw ad after this many videos. */
    public int adSpaceCount = 5;
    /** Seconds before a draw ad can be closed; 0 closes at once. */
    public int ttdrawCountDown = 5;
    /** Height of the red-packet hot zone on feed ads, in percent of the item; 0 is none. */
    public int redbagHotZone = 0;

    public static AppSettings get() {
        return INSTANCE;
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /** A user who entered without logging in with WeChat. */
    public boolean isVisitorMode() {
        return !NetworkUtils.isLoggedIn(App.getCurrentUser().getToken());
    }
}
