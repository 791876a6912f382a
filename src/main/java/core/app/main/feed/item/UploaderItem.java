/*
 * A header row backed by the page's UpUser rather than a video: it passes a null video to FeedItem
 * and overrides the accessors that should read the user. Inherited accessors it does not override,
 * such as getVideoId or getLikeCount, read the null video and throw on this row.
 */
package core.app.main.feed.item;

import com.raltania.mofang.controller.user.UpperProfile;
import com.raltania.mofang.model.UpUser;

/**
 * The header row of an uploader's page: the uploader, and how many of their videos the page
 * holds.
 */
public class UploaderItem extends FeedItem {

    private final UpperProfile page;
    private final UpUser user;

    public UploaderItem(UpperProfile page, UpUser user) {
        super(TYPE_UPLOADER, null);
        this.page = page;
        this.user = user;
    }

    public Object getUser() {
        return user;
    }

    @Override
    public Object getData() {
        return user;
    }

    @Override
    public int getId() {
        return user.id;
    }

    @Override
    public long getCursor() {
        // Returns 0 instead of reading the null video, as the inherited getCursor would.
        return 0;
    }

    public String getAvatarUrl() {
        return user.avatar;
    }

    public String getNickname() {
        return user.nickname;
    }

    @Override
    public boolean isFollowed() {
        return user.hasAttention;
    }

    @Override
    public void setFollowed(boolean followed) {
        user.hasAttention = followed;
    }

    public int getVideoCount() {
        // Counts the page's videos list at call time, so the number follows that list as it
        // changes.
        return page.videos.size();
    }
}
