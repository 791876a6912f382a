package standin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raltania.mofang.controller.MainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * Runs the backend stand-in for one test, at the address that the app reads (see {@link BackendAddress}).
 */
public class TestBackend extends ExternalResource {

    public final BackendServer server = new BackendServer();
    private static ActivityController<MainActivity> started;

    @Override
    protected void before() throws Throwable {
        // every video the backend names plays for ten seconds, as a device's player would
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        server.start(); // where the app looks: the address that BackendAddress set before the app was created
    }

    @Override
    protected void after() {
        try {
            if (started != null) {
                // the screen goes away as on a device, so its pages stop listening
                started.pause().stop().destroy();
            }
        } finally {
            started = null;
            server.stop(); // the next test's stand-in takes the same address
        }
    }

    /** Starts the launcher activity as Android does and waits for its first page. */
    public static MainActivity startMain() {
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = started.get();
        await(() -> activity.navigator.getCurrentFragment() != null);
        return activity;
    }

    /** Starts the app and enters as a visitor: the main screen with its first tab. */
    public static MainActivity startAsVisitor() {
        MainActivity activity = startMain();
        activity.findViewById(com.raltania.mofang.R.id.btn_visitor_login).performClick();
        return activity;
    }

    /** Runs the main looper until the condition holds, as the app waits for its answers. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
