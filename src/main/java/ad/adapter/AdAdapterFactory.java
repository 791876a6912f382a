/*
 * Maps a numeric ad type to a newly built renderer, which NativeAdLoader and RewardVideoLoader use
 * to draw a native ad into a container or to play a video ad. Each call constructs a fresh
 * instance, so no renderer state carries over from one load to the next.
 */
package ad.adapter;

import app.ad.render.AdRenderer;
import app.ad.render.ApiAdRenderer;
import app.ad.render.GdtNativeAdRenderer;
import app.ad.render.GdtTemplateAdRenderer;
import app.ad.render.ImmediateCallbackRenderer;
import app.ad.render.ImmediateVideoCallbackRenderer;
import app.ad.render.KsNativeAdRenderer;
import app.ad.render.RewardVideoAdRenderer;
import app.ad.render.TopOnNativeAdRenderer;
import app.ad.render.TtNativeAdRenderer;
import app.ad.render.TtTemplateAdRenderer;

/**
 * 按广告类型选择渲染器，未知类型返回null
 */
public class AdAdapterFactory {

    /**
     * Adds nothing to createAdapter, so either entry point gives the same result for the same
     * type.
     */
    public static AdRenderer getAdapter(int adType) {
        return createAdapter(adType);
    }

    public static AdRenderer createAdapter(int adType) {
        switch (adType) {
            case 1002:
                return new TtNativeAdRenderer();
            case 1003:
            case 1004:
            case 1008:
            case 1015:
            case 1016:
            case 1018:
            case 1019:
            case 1022:
            case 1025:
            case 1026:
                // These ten type codes all share the video renderer; a new code of this kind needs
                // its own case here, or it falls through to null.
                return new RewardVideoAdRenderer();
            case 1005:
            // NativeAdLoader skips rendering for type 1017; the feed's draw ads render in their holders.
            case 1017:
            case 1020:
                return new ImmediateCallbackRenderer();
            case 1007:
                return new GdtTemplateAdRenderer();
            case 1009:
                return new ApiAdRenderer();
            case 1011:
                return new GdtNativeAdRenderer();
            case 1014:
                return new TtTemplateAdRenderer();
            case 1021:
                return new KsNativeAdRenderer();
            case 1024:
                return new TopOnNativeAdRenderer();
            // Codes without a case, such as 1006 or 1010, land here, and both loaders then skip
            // rendering instead of failing.
            default:
                return null;
        }
    }
}
