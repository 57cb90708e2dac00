package com.calteto.data.room.favourites;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.calteto.data.models.Station;
import com.calteto.data.room.StationJsonConverter;

import h2.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for fav_station_table. Stations are stored as JSON text from StationJsonConverter, so every
 * lookup by station depends on that serialization staying the same.
 */
public final class FavouritesStationDaoImpl implements FavouritesRoomDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavouritesModel> __insertionAdapterOfFavouritesModel;

  private final StationJsonConverter stationConverter = new StationJsonConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteStation;

  public FavouritesStationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouritesModel = new EntityInsertionAdapter<FavouritesModel>(__db) {
      @Override
      public String e() {
        // Because of OR REPLACE, a model whose id is already stored overwrites that row instead of
        // failing or adding a second one.
        return "INSERT OR REPLACE INTO `fav_station_table` (`station`,`id`) VALUES (?,?)";
      }

      @Override
      public void i(k_2 statement, FavouritesModel entity) {
        final String _tmp;
        _tmp = stationConverter.toJson2(entity.getStation());
        if (_tmp == null) {
          statement.D0(1);
        } else {
          statement.k0(1, _tmp);
        }
        if (entity.getId() == null) {
          statement.D0(2);
        } else {
          statement.u0(2, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteStation = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        // Matches on the whole JSON text. Every row whose stored JSON equals toJson2(station) is
        // removed. A station whose serialized form differs in any field deletes nothing.
        final String _query = "DELETE FROM fav_station_table WHERE station = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertFavourite(FavouritesModel station) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfFavouritesModel.j(station);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteStation(Station station) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteStation.b();
    final String _tmp;
    _tmp = stationConverter.toJson2(station);
    if (_tmp == null) {
      _stmt.D0(1);
    } else {
      _stmt.k0(1, _tmp);
    }
    __db.e();
    try {
      _stmt.J();
      __db.A();
    } finally {
      __db.i();
      // This is in finally, so h(_stmt) runs after i() even if J() throws. It pairs with the b()
      // that produced _stmt.
      __preparedStmtOfDeleteStation.h(_stmt);
    }
  }

  @Override
  public LiveData<List<FavouritesModel>> getAllFavourites() {
    final String _sql = "SELECT * FROM fav_station_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, 0);
    return __db.l().e(new String[]{"fav_station_table"}, false, new Callable<List<FavouritesModel>>() {
      @Override
      public List<FavouritesModel> call() throws Exception {
        final Cursor _cursor = f2.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStation = f2.a_2.e(_cursor, "station");
          final int _cursorIndexOfId = f2.a_2.e(_cursor, "id");
          // Capacity is set to the row count so the list is not regrown while filling.
          final List<FavouritesModel> _result = new ArrayList<FavouritesModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Station _tmpStation;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStation);
            }
            _tmpStation = stationConverter.fromJson2(_tmp);
            final FavouritesModel _item;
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
        // _statement is reused by every run of call(), so it is released only when this Callable
        // is finalized.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
