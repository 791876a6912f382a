package app.sdk;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Winds down the third-party SDKs when the app leaves: the analytics events still queued are
 * sent.
 */
public class SdkBootstrap {

    public static void shutdown() {
        SensorsDataAPI.sharedInstance().flush();
    }
}
