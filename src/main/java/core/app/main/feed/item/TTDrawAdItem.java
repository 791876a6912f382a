package core.app.main.feed.item;

import com.meltezo.adsdkgroup.model.CAdDataTTDraw;
import com.meltezo.adsdkgroup.model.CAdDataTTDrawTemplate;
import com.raltania.mofang.controller.home.VideoFragment;
import com.raltania.mofang.model.VideoItem;

/**
 * A Pangle (TT) draw ad in the video feed, in the place of the given video.
 */
public class TTDrawAdItem extends VideoFeedItem {

    private CAdDataTTDraw draw;
    private CAdDataTTDrawTemplate template;

    public TTDrawAdItem(VideoItem video, VideoFragment fragment) {
        super(TYPE_TT_DRAW, video);
    }

    public void bindAd(CAdDataTTDraw ad) {
        draw = ad;
    }

    public void bindAd(CAdDataTTDrawTemplate ad) {
        template = ad;
    }

    public CAdDataTTDraw getDraw() {
        return draw;
    }

    public CAdDataTTDrawTemplate getTemplate() {
        return template;
    }
}
