package standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.net.InetAddress;
import java.net.ServerSocket;

import app.base.lib.net.UrlConfig;

/**
 * Before the first test, points the app at a free port of this machine, where each test's
 * backend stand-in then listens: the application, which Robolectric creates before a test's
 * rules run, reads the address already set.
 */
public class BackendAddress extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            System.setProperty(UrlConfig.SERVER_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }
}
