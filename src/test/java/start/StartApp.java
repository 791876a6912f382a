/*
 * Starts the app for inspection rather than checking it. A BackendServer is started once for the
 * class. Inside Robolectric, the test binds the step counter service, builds MainActivity and
 * idles the main looper until the navigator shows a page. It then prints the visible view tree and
 * renders the decor view into a 1080 by 1920 PNG. The backend is stopped in the finally block
 * whether or not these steps fail.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltezo.stepcounter.TodayStepService;
import com.raltania.mofang.controller.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendServer;

/**
 * Starts the app in its host: the backend stand-in, then the application and the launcher
 * activity as Android creates them (BackendAddress sets the address before either). Prints the
 * screen's views and writes target/screen.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final BackendServer backend = new BackendServer();

    /** Runs before Robolectric creates the application, at the address that BackendAddress set. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend.start();
    }

    @Test
    public void start() throws Exception {
        try {
            // the host binds the step counter's service as Android does: with the service's own binder
            Application app = RuntimeEnvironment.getApplication();
            // Maps the service's component to the binder returned by the onBind of a
            // TodayStepService created here. A bind to that component then receives this binder.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class),
                    Robolectric.buildService(TodayStepService.class).create().get().onBind(null));
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // This runs at most 200 rounds of idle plus a 10 ms sleep, about two seconds of sleep
            // in all, waiting for the first page.
            for (int i = 0; i < 200 && activity.navigator.getCurrentFragment() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // A final idle runs whatever the first page posted before its views are read.
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.navigator.getCurrentFragment().getClass().getSimpleName());
            print(screen, "");
            // An exact 1080 by 1920 measure and layout gives the decor view the size of the bitmap
            // it is drawn into.
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // The PNG format is lossless, so the quality value of 100 has no effect on it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen image: " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    /**
     * Prints one line per visible view, depth first, indenting two spaces per level. A view that
     * is not VISIBLE is skipped together with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // For example, a TextView with id title and text Hi at depth 2 prints as four spaces
        // followed by TextView #title "Hi".
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
