/*
 * A row for one video, and the base of the ad rows, which pass their own view type through the
 * protected constructor. Its getters and setters read and write the wrapped VideoItem directly. A
 * change of like state therefore shows in every row that shares that VideoItem.
 */
package core.app.main.feed.item;

import com.raltania.mofang.model.VideoItem;

public class VideoFeedItem extends FeedItem {

    public VideoFeedItem(VideoItem video) {
        this(TYPE_VIDEO, video);
    }

    protected VideoFeedItem(int type, VideoItem video) {
        super(type, video);
    }

    public int getUploaderId() {
        return video.uploaderId;
    }

    public boolean isLiked() {
        return video.hasLike;
    }

    public void setLiked(boolean liked) {
        video.hasLike = liked;
    }

    public long getCommentCount() {
        return video.commentNum;
    }

    public String getDesc() {
        return video.description;
    }

    /**
     * Both the title and the description come from the description field; the three cover getters
     * below all return thumb.
     */
    public String getTitle() {
        return video.description;
    }

    public String getThumb() {
        return video.thumb;
    }

    public String getCover() {
        return video.thumb;
    }

    public String getCoverUrl() {
        return video.thumb;
    }

    public String getUrl() {
        return video.url;
    }
}
