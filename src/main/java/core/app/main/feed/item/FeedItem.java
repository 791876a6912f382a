package core.app.main.feed.item;

import com.raltania.mofang.model.VideoItem;

/**
 * One row of a video list: a video, an uploader header or a feed ad, each with its view type.
 * Every kind but the uploader header wraps a video.
 */
public class FeedItem {

    public static final int TYPE_VIDEO = 101;
    public static final int TYPE_UPLOADER = 102;
    public static final int TYPE_TT_DRAW = 103;
    public static final int TYPE_KS_DRAW = 104;

    private final int type;
    protected final VideoItem video;

    protected FeedItem(int type, VideoItem video) {
        this.type = type;
        this.video = video;
    }

    public Object getData() {
        return video;
    }

    public int getType() {
        return type;
    }

    public int getViewType() {
        return type;
    }

    public int getId() {
        return video.id;
    }

    public int getVideoId() {
        return video.id;
    }

    /** Where the next page of a list starts: after this video. */
    public long getCursor() {
        return getId();
    }

    public String getUpperName() {
        return video.nickname;
    }

    /** The uploader that following this row follows. */
    public int getItemId() {
        return video.uploaderId;
    }

    public boolean isFollowed() {
        return video.hasAttention;
    }

    public void setFollowed(boolean followed) {
        video.hasAttention = followed;
    }

    public long getLikeCount() {
        return video.likeNum;
    }

    public void setLikeCount(long likeCount) {
        video.likeNum = likeCount;
    }
}
