/*
 * Reads every row of the trend table with no filter or ordering. Each row becomes a Trend built
 * with the no-argument constructor and filled one column at a time.
 */
package app.data.dao;

import a.b.i_2;
import a.b.l;
import a.b.r.b_2;
import a.b.r.c_2;

import android.database.Cursor;

import app.data.Trend;

@SuppressWarnings("unchecked")
public final class TrendDaoImpl implements TrendDao {
  public final i_2 database;

  public TrendDaoImpl(i_2 database) {
    this.database = database;
    new a.b.b_2<Trend>(database) {
        };
  }

  @Override
  public Trend[] getTrends() {
    final String _sql = "SELECT * FROM trend";
    final l _statement = l.b(_sql, 0);
    database.b();
    final Cursor _cursor = c_2.a(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "id");
      final int _cursorIndexOfUserName = b_2.a(_cursor, "userName");
      final int _cursorIndexOfPortrait = b_2.a(_cursor, "portrait");
      final int _cursorIndexOfContent = b_2.a(_cursor, "content");
      // The array is sized from getCount and filled in cursor order, so an empty table returns an
      // empty array.
      final Trend[] _result = new Trend[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Trend _item;
        // The id goes straight into the public field, while userName, portrait and content go
        // through setters.
        _item = new Trend();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpPortrait;
        _tmpPortrait = _cursor.getString(_cursorIndexOfPortrait);
        _item.setPortrait(_tmpPortrait);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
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
