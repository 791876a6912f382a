package standin;

/**
 * Shared by the ad network stand-ins (no network SDK can be had here): the one plain placeholder
 * ad that a stand-in answers a load with, built from the request's slot id and size.
 */
public class PlaceholderAd {

    public static final String IMAGE_URL = "file:///android_asset/ad_placeholder.png";

    public final String network;
    public final String slotId;
    public final int width;
    public final int height;

    public PlaceholderAd(String network, String slotId, int width, int height) {
        if (slotId == null || slotId.isEmpty()) {
            throw new IllegalArgumentException(network + ": no slot id");
        }
        this.network = network;
        this.slotId = slotId;
        this.width = width;
        this.height = height;
    }

    public String getTitle() {
        return network + " " + slotId;
    }

    public String getDescription() {
        return width + "x" + height;
    }

    public String getImageUrl() {
        return IMAGE_URL;
    }

    /**
     * Plays the ad as the network's player would: it shows, runs to its end and closes, each step
     * a message on the main thread.
     */
    public void play(PlayListener listener) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        main.post(listener::onShow);
        main.post(listener::onComplete);
        main.post(listener::onClose);
    }

    /** Shows the ad's video full-screen over the activity, as the network's player would. */
    public void showVideo(android.app.Activity activity, Runnable onShow, Runnable onComplete, Runnable onClose) {
        play(new PlayListener() {
            @Override
            public void onShow() {
                onShow.run();
            }

            @Override
            public void onComplete() {
                onComplete.run();
            }

            @Override
            public void onClose() {
                onClose.run();
            }
        });
    }

    public interface PlayListener {
        void onShow();

        void onComplete();

        void onClose();
    }

    /** Throws when the network's SDK was not initialised, as the real SDKs refuse to load then. */
    public static void checkInit(boolean initialised, String network) {
        if (!initialised) {
            throw new IllegalStateException(network + " sdk not initialised");
        }
    }
}
