package mobi.oneway.export.Ad;

import android.content.Context;

import standin.PlaceholderAd;

/**
 * Stand-in for the OneWay ad SDK: configure keeps the app id; a load answers with a placeholder
 * ad.
 */
public class OnewaySdk {

    private static String appId;

    public static void configure(Context context, String id) {
        appId = id;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static OnewayAd loadAd(String placementId, int width, int height) {
        PlaceholderAd.checkInit(appId != null, "OneWay");
        return new OnewayAd(placementId, width, height);
    }
}
