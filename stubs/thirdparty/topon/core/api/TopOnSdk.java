package thirdparty.topon.core.api;

import android.content.Context;

import standin.PlaceholderAd;

/**
 * Stand-in for the TopOn ad SDK: init keeps the app id; a load answers with a placeholder ad.
 */
public class TopOnSdk {

    private static String appId;

    public static void init(Context context, String id, String key) {
        appId = id;
    }

    public static void prepare(Context context) {
    }

    public static void setDebug(boolean debug) {
    }

    public static TopOnAd loadAd(String placementId, int width, int height) {
        PlaceholderAd.checkInit(appId != null, "TopOn");
        return new TopOnAd(placementId, width, height);
    }
}
