package com.evnelia.data.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.evnelia.data.model.RingtoneModel;

import h2.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavouritesDao_Impl implements FavouritesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RingtoneModel> __insertionAdapterOfRingtoneModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRingtone;

  public FavouritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRingtoneModel = new EntityInsertionAdapter<RingtoneModel>(__db) {
      @Override
      public String e() {
        // REPLACE applies only to a clash on _id. A null _id always inserts a new row, so the same
        // URL can be stored more than once.
        return "INSERT OR REPLACE INTO `ringtone_favourites` (`categoryKey`,`ringtoneName`,`ringtoneUrl`,`_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void i(k_2 statement,
          RingtoneModel entity) {
        // Indexes 1 to 4 follow the column order in the INSERT text. The first three columns are
        // NOT NULL, so a null key, name or URL makes the insert fail.
        if (entity.getCategoryKey() == null) {
          statement.D0(1);
        } else {
          statement.k0(1, entity.getCategoryKey());
        }
        if (entity.getRingtoneName() == null) {
          statement.D0(2);
        } else {
          statement.k0(2, entity.getRingtoneName());
        }
        if (entity.getRingtoneUrl() == null) {
          statement.D0(3);
        } else {
          statement.k0(3, entity.getRingtoneUrl());
        }
        if (entity.get_id() == null) {
          statement.D0(4);
        } else {
          statement.u0(4, entity.get_id());
        }
      }
    };
    this.__preparedStmtOfDeleteRingtone = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        // Removes every row with this URL, not just one.
        final String _query = "DELETE FROM ringtone_favourites WHERE ringtoneUrl = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public void insertRingtone(final RingtoneModel ringtoneModel) {
    __db.d();
    __db.e();
    try {
      // A is reached only if the insert returns normally, while i runs in every case.
      __insertionAdapterOfRingtoneModel.j(ringtoneModel);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteRingtone(final String ringtoneUrl) {
    __db.d();
    // Bound before e() is called. The statement is handed back through h in every case.
    final k_2 _stmt = __preparedStmtOfDeleteRingtone.b();
    // A null URL binds NULL, and "= NULL" matches no row, so nothing is deleted.
    if (ringtoneUrl == null) {
      _stmt.D0(1);
    } else {
      _stmt.k0(1, ringtoneUrl);
    }
    __db.e();
    try {
      _stmt.J();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfDeleteRingtone.h(_stmt);
    }
  }

  @Override
  public LiveData<List<RingtoneModel>> getAllRingtones() {
    final String _sql = "SELECT * FROM ringtone_favourites";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query re-runs whenever ringtone_favourites changes, reusing the same statement each
    // time.
    return __db.l().createLiveData(new String[] {"ringtone_favourites"}, false, new Callable<List<RingtoneModel>>() {
      @Override
      public List<RingtoneModel> call() throws Exception {
        final Cursor _cursor = f2.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryKey = f2.a_2.e(_cursor, "categoryKey");
          final int _cursorIndexOfRingtoneName = f2.a_2.e(_cursor, "ringtoneName");
          final int _cursorIndexOfRingtoneUrl = f2.a_2.e(_cursor, "ringtoneUrl");
          final int _cursorIndexOfId = f2.a_2.e(_cursor, "_id");
          final List<RingtoneModel> _result = new ArrayList<RingtoneModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpCategoryKey;
            if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
              _tmpCategoryKey = null;
            } else {
              _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
            }
            final String _tmpRingtoneName;
            if (_cursor.isNull(_cursorIndexOfRingtoneName)) {
              _tmpRingtoneName = null;
            } else {
              _tmpRingtoneName = _cursor.getString(_cursorIndexOfRingtoneName);
            }
            final String _tmpRingtoneUrl;
            if (_cursor.isNull(_cursorIndexOfRingtoneUrl)) {
              _tmpRingtoneUrl = null;
            } else {
              _tmpRingtoneUrl = _cursor.getString(_cursorIndexOfRingtoneUrl);
            }
            // The constructor takes only three fields, so _id is set afterwards.
            final RingtoneModel _item = new RingtoneModel(_tmpCategoryKey,_tmpRingtoneName,_tmpRingtoneUrl);
            final Integer _tmpId;
            // A NULL _id stays null instead of being read as a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.set_id(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even if reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, since every re-run needs the statement.
        _statement.release();
      }
    });
  }
}
