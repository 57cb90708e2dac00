/*
 * Saves and reads RecentModel rows in recent_station_table, storing each Station as JSON text
 * through one StationJsonConverter. Writes use an INSERT OR REPLACE adapter, and removals use one
 * shared prepared statement that matches on the JSON text. getAllStations returns LiveData whose
 * query reruns when the invalidation tracker reports a change to the table. Insert and delete each
 * run inside their own transaction.
 */
package com.calteto.data.room.recent;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.calteto.data.models.Station;
import com.calteto.data.room.StationJsonConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecentStationDaoImpl implements RecentRoomDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentModel> __insertionAdapterOfRecentModel;

  /**
   * deleteStation matches a row only if toJson yields the same text for the given Station as it
   * did when the row was inserted.
   */
  private final StationJsonConverter stationConverter = new StationJsonConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteStation;

  public RecentStationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentModel = new EntityInsertionAdapter<RecentModel>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `recent_station_table` (`station`,`id`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RecentModel entity) {
        final String _tmp;
        _tmp = stationConverter.toJson(entity.getStation());
        // A null JSON binds NULL, which the NOT NULL station column rejects, so the insert fails.
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // A null id lets AUTOINCREMENT choose the next key. A set id replaces the row holding that
        // id; for example, a model read back with id 7 and saved again overwrites row 7.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteStation = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Compares the full JSON text. All rows equal to toJson(station) go, and a station whose
        // serialized form differs in any field removes nothing.
        final String _query = "DELETE FROM recent_station_table WHERE station = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertStation(RecentModel station) {
    // Fails fast if the caller is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentModel.insert(station);
      // When insert throws, this line is skipped and endTransaction undoes the insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStation(Station station) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared statement built from createQuery, which must be released when
    // done.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStation.acquire();
    final String _tmp;
    _tmp = stationConverter.toJson(station);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is ignored, so a station with no matching row is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // This is in finally, so release(_stmt) runs after endTransaction() even when
      // executeUpdateDelete() throws. It pairs with the acquire() that produced _stmt.
      __preparedStmtOfDeleteStation.release(_stmt);
    }
  }

  @Override
  public LiveData<List<RecentModel>> getAllStations() {
    // Ascending id: with ids 1, 2 and 3 stored, the list comes back as 1, 2, 3.
    final String _sql = "SELECT * FROM recent_station_table ORDER BY id";
    // No arguments are bound, hence 0. The same RoomSQLiteQuery serves every rerun of the
    // callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction. The callable runs again on each
    // invalidation of recent_station_table while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recent_station_table"}, false, new Callable<List<RecentModel>>() {
      @Override
      public List<RecentModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the column order of SELECT * is irrelevant, and a
          // missing column throws.
          final int _cursorIndexOfStation = CursorUtil.getColumnIndexOrThrow(_cursor, "station");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<RecentModel> _result = new ArrayList<RecentModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Station _tmpStation;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStation);
            }
            _tmpStation = stationConverter.fromJson(_tmp);
            final RecentModel _item;
            // The model is constructed from the parsed station, and the id is assigned to it
            // afterwards.
            _item = new com.calteto.data.room.recent.RecentModel(_tmpStation);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when this callable is garbage-collected, since each
        // rerun needs it.
        _statement.release();
      }
    });
  }

  /**
   * Empty, because this DAO needs no type converters supplied from outside. RecentDatabase_Impl
   * reports this list in getRequiredTypeConverters.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
