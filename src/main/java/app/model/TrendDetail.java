/*
 * Bundles a trend's id, author name, portrait, image URLs and comments, and is typed as the trends
 * adapter's BaseHolder.
 */
package app.model;

import app.trends.TrendsAdapter;

import java.util.List;

public class TrendDetail extends TrendsAdapter.BaseHolder {

    public String id;
    public String userName;
    public String portrait;
    public List<String> imageUrls;
    public List<CommentItem2> comments;

    /**
     * The lists are stored as passed, not copied, so the caller's later changes show through
     * getImageUrls and getComments.
     */
    public TrendDetail(String id, String userName, String portrait, List<String> imageUrls, List<CommentItem2> comments) {
        this.id = id;
        this.userName = userName;
        this.portrait = portrait;
        this.imageUrls = imageUrls;
        this.comments = comments;
    }

    public List<CommentItem2> getComments() {
        return comments;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getId() {
        return id;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUserName() {
        return userName;
    }
}
