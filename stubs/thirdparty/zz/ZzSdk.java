package thirdparty.zz;

import android.app.Application;

import standin.PlaceholderAd;

/**
 * Stand-in for the ZZ ad SDK: init keeps the app id; a load answers with a placeholder ad.
 */
public class ZzSdk {

    private static String appId;

    public static void init(Application application, String id, String appName) {
        appId = id;
    }

    public static ZzAd loadAd(String slotId, int width, int height) {
        PlaceholderAd.checkInit(appId != null, "ZZ");
        return new ZzAd(slotId, width, height);
    }
}
