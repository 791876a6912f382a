package thirdparty.topon.core.api;

import standin.PlaceholderAd;

/**
 * Stand-in for a TopOn ad.
 */
public class TopOnAd extends PlaceholderAd {

    public TopOnAd(String slotId, int width, int height) {
        super("TopOn", slotId, width, height);
    }
}
