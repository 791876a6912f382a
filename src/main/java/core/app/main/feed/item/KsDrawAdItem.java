package core.app.main.feed.item;

import com.meltezo.adsdkgroup.model.CAdDataKsDraw;
import com.raltania.mofang.controller.home.VideoFragment;
import com.raltania.mofang.model.VideoItem;

/**
 * A Kuaishou draw ad in the video feed, in the place of the given video.
 */
public class KsDrawAdItem extends VideoFeedItem {

    private CAdDataKsDraw draw;

    public KsDrawAdItem(VideoItem video, VideoFragment fragment) {
        super(TYPE_KS_DRAW, video);
    }

    public void bindAd(CAdDataKsDraw ad) {
        draw = ad;
    }

    public CAdDataKsDraw getDraw() {
        return draw;
    }
}
