package thirdparty.zz;

import standin.PlaceholderAd;

/**
 * Stand-in for a ZZ ad.
 */
public class ZzAd extends PlaceholderAd {

    public ZzAd(String slotId, int width, int height) {
        super("ZZ", slotId, width, height);
    }
}
