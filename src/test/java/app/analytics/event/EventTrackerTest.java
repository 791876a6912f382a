/*
 * Checks that a click tracked through EventTracker leaves the Sensors Analytics SDK and reaches
 * the test server as an AppClick event. The SDK is pointed at UrlConfig's analytics address, and
 * each poll calls flush so queued events are sent at once. A five-second deadline ends the wait,
 * and the final assertion then prints the events actually received.
 */
package app.analytics.event;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.lib.net.UrlConfig;
import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void trackedEventReachesTheAnalyticsHost() {
        // granted at install on a device, as normal permissions are
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        SensorsDataAPI.sharedInstance().setServerUrl(UrlConfig.getAnalyticsUrl());
        EventTracker.trackClick("login", "wechat");
        long end = System.currentTimeMillis() + 5000;
        TestBackend.await(() -> {
            SensorsDataAPI.sharedInstance().flush();
            return backend.server.events.contains("AppClick") || System.currentTimeMillis() > end;
        });
        assertTrue(backend.server.events.toString(), backend.server.events.contains("AppClick"));
    }
}
