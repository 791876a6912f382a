/*
 * Queries the trend_image rows for one trend id and copies each row into a TrendImage, returning
 * an array whose length equals the row count.
 */
package app.data.dao;

import a.b.i_2;
import a.b.l;
import a.b.r.b_2;
import a.b.r.c_2;

import android.database.Cursor;

import app.data.TrendImage;

@SuppressWarnings("unchecked")
public final class TrendImageDaoImpl implements TrendImageDao {
  public final i_2 database;

  public TrendImageDaoImpl(i_2 database) {
    this.database = database;
    new a.b.b_2<TrendImage>(database) {
        };
  }

  @Override
  public TrendImage[] getTrendImages(int trendId) {
    final String _sql = "SELECT * FROM trend_image where trend_id = ?";
    final l _statement = l.b(_sql, 1);
    int _argIndex = 1;
    // trendId is bound as a long to the lone placeholder at index 1.
    _statement.bindLong(_argIndex, trendId);
    database.b();
    final Cursor _cursor = c_2.a(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "id");
      final int _cursorIndexOfUrl = b_2.a(_cursor, "url");
      final int _cursorIndexOfTrendId = b_2.a(_cursor, "trend_id");
      // The array is allocated before iteration and the loop fills one slot per row, so no
      // matching rows gives an empty array.
      final TrendImage[] _result = new TrendImage[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final TrendImage _item;
        _item = new TrendImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final int _tmpTrendId;
        _tmpTrendId = _cursor.getInt(_cursorIndexOfTrendId);
        _item.setTrendId(_tmpTrendId);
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
