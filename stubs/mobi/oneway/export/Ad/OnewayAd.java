package mobi.oneway.export.Ad;

import standin.PlaceholderAd;

/**
 * Stand-in for a OneWay ad.
 */
public class OnewayAd extends PlaceholderAd {

    public OnewayAd(String slotId, int width, int height) {
        super("OneWay", slotId, width, height);
    }
}
