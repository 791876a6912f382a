/*
 * Runs a parameterised query for one trend's comments and copies each returned row into a new
 * Comment, returning them as an array sized to the row count.
 */
package app.data.dao;

import a.b.i_2;
import a.b.l;
import a.b.r.b_2;
import a.b.r.c_2;

import android.database.Cursor;

import app.data.Comment;

@SuppressWarnings("unchecked")
public final class CommentDaoImpl implements CommentDao {
  public final i_2 database;

  public CommentDaoImpl(i_2 database) {
    this.database = database;
    new a.b.b_2<Comment>(database) {
        };
  }

  @Override
  public Comment[] getCommentsByTrendId(int trendId) {
    final String _sql = "SELECT * FROM comment WHERE trend_id = ?";
    final l _statement = l.b(_sql, 1);
    int _argIndex = 1;
    // The trend id fills the single ? placeholder at position 1, so the value never enters the SQL
    // text.
    _statement.bindLong(_argIndex, trendId);
    database.b();
    final Cursor _cursor = c_2.a(database, _statement, false, null);
    try {
      // These index values are computed once before the loop and reused for every row.
      final int _cursorIndexOfId = b_2.a(_cursor, "id");
      final int _cursorIndexOfFrom = b_2.a(_cursor, "from");
      final int _cursorIndexOfTo = b_2.a(_cursor, "to");
      final int _cursorIndexOfContent = b_2.a(_cursor, "content");
      final int _cursorIndexOfTrendId = b_2.a(_cursor, "trend_id");
      // The length comes from getCount and the loop fills the array in cursor order, so a trend
      // with no comments yields an empty array, not null.
      final Comment[] _result = new Comment[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Comment _item;
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        final String _tmpTo;
        _tmpTo = _cursor.getString(_cursorIndexOfTo);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final int _tmpTrendId;
        _tmpTrendId = _cursor.getInt(_cursorIndexOfTrendId);
        _item = new Comment(_tmpFrom,_tmpTo,_tmpContent,_tmpTrendId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
