/*
 * Contract for loading every comment attached to one trend id.
 */
package app.data.dao;

import app.data.Comment;

public interface CommentDao {

    Comment[] getCommentsByTrendId(int trendId);
}
