/*
 * Stores and reads FavouritesModel rows in fav_station_table, keeping each Station as JSON text
 * written and parsed by one StationJsonConverter. Inserts go through an INSERT OR REPLACE adapter,
 * and deletes go through one shared prepared statement matched on the JSON text. Reads return
 * LiveData whose query reruns whenever the invalidation tracker reports a change to the table.
 * Insert and delete each run in their own transaction.
 */
package com.calteto.data.room.favourites;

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

public final class FavouritesStationDaoImpl implements FavouritesRoomDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavouritesModel> __insertionAdapterOfFavouritesModel;

  /**
   * deleteStation finds a row only if toJson produces, for the Station passed in, exactly the text
   * that was stored at insert time.
   */
  private final StationJsonConverter stationConverter = new StationJsonConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteStation;

  public FavouritesStationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouritesModel = new EntityInsertionAdapter<FavouritesModel>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `fav_station_table` (`station`,`id`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, FavouritesModel entity) {
        final String _tmp;
        _tmp = stationConverter.toJson(entity.getStation());
        // A null JSON binds NULL, which the NOT NULL station column rejects, so the insert fails.
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // A null id lets AUTOINCREMENT pick the next key. A set id replaces any row with that id;
        // for example, saving a model read back with id 4 overwrites row 4 in place.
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
        // Matches on the whole JSON text. Every row whose stored JSON equals toJson(station) is
        // removed. A station whose serialized form differs in any field deletes nothing.
        final String _query = "DELETE FROM fav_station_table WHERE station = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertStation(FavouritesModel station) {
    // Fails fast if the caller is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavouritesModel.insert(station);
      // If insert throws, this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStation(Station station) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement built from createQuery, which must be released after
    // use.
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
      // The count of removed rows is discarded, so a station with no matching row is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // This is in finally, so release(_stmt) runs after endTransaction() even if
      // executeUpdateDelete() throws. It pairs with the acquire() that produced _stmt.
      __preparedStmtOfDeleteStation.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FavouritesModel>> getAllFavourites() {
    // Highest id first: with ids 1, 2 and 3 stored, the list comes back as 3, 2, 1.
    final String _sql = "SELECT * FROM fav_station_table ORDER BY id DESC";
    // The query takes no arguments, hence 0. The same RoomSQLiteQuery is reused every time the
    // callable reruns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The callable reruns on each
    // invalidation of fav_station_table while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"fav_station_table"}, false, new Callable<List<FavouritesModel>>() {
      @Override
      public List<FavouritesModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter, and a
          // missing column throws.
          final int _cursorIndexOfStation = CursorUtil.getColumnIndexOrThrow(_cursor, "station");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<FavouritesModel> _result = new ArrayList<FavouritesModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Station _tmpStation;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStation);
            }
            _tmpStation = stationConverter.fromJson(_tmp);
            final FavouritesModel _item;
            // The model is built from the parsed station alone, and the id is set on it
            // afterwards.
            _item = new com.calteto.data.room.favourites.FavouritesModel(_tmpStation);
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
        // The pooled query is returned only when this callable is garbage-collected, because every
        // rerun reuses it.
        _statement.release();
      }
    });
  }

  /**
   * Empty, because this DAO needs no type converters supplied from outside. The database maps it
   * to this list in getRequiredTypeConverters.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
