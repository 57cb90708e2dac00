/*
 * Room data access object over the ringtone_favourites table: it inserts a RingtoneModel, deletes
 * rows by ringtoneUrl, and exposes the whole table as LiveData. The constructor prepares an
 * insertion adapter and a shared delete statement once per DAO, and the two write methods reuse
 * them inside a database transaction. The read goes through the database's invalidation tracker,
 * so its query runs again when ringtone_favourites changes through this database.
 */
package com.evnelia.data.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.evnelia.data.model.RingtoneModel;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavouritesDao_Impl implements FavouritesDao {
  private final RoomDatabase __db;

  /**
   * Built once from the INSERT text below and reused for every insertRingtone call.
   */
  private final EntityInsertionAdapter<RingtoneModel> __insertionAdapterOfRingtoneModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRingtone;

  public FavouritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRingtoneModel = new EntityInsertionAdapter<RingtoneModel>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row whose _id already exists is overwritten instead of raising a
        // conflict, while a null _id binds NULL and lets SQLite assign a new key.
        return "INSERT OR REPLACE INTO `ringtone_favourites` (`categoryKey`,`ringtoneName`,`ringtoneUrl`,`_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          RingtoneModel entity) {
        // Parameters 1 to 4 follow the column order of the INSERT text; a null field binds SQL
        // NULL, and the table declares its three text columns NOT NULL.
        if (entity.getCategoryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCategoryKey());
        }
        if (entity.getRingtoneName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRingtoneName());
        }
        if (entity.getRingtoneUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRingtoneUrl());
        }
        if (entity.get_id() == null) {
          statement.bindNull(4);
        } else {
          // The boxed _id is widened to long here; getAllRingtones reads it back with getInt.
          statement.bindLong(4, entity.get_id());
        }
      }
    };
    this.__preparedStmtOfDeleteRingtone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ringtone_favourites WHERE ringtoneUrl = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are used, so this is empty; FavouritesDatabase_Impl registers this list
   * under FavouritesDao.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public void insertRingtone(final RingtoneModel ringtoneModel) {
    // Room rejects this blocking call when the thread is inside a suspending transaction, before
    // any statement work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert returns normally, while
      // endTransaction runs in every case.
      __insertionAdapterOfRingtoneModel.insert(ringtoneModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRingtone(final String ringtoneUrl) {
    __db.assertNotSuspendingTransaction();
    // Bound before beginTransaction() is called. The statement is handed back through release
    // in every case.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRingtone.acquire();
    // A null url binds NULL, and since "= NULL" never matches in SQL, that call deletes no rows.
    if (ringtoneUrl == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, ringtoneUrl);
    }
    __db.beginTransaction();
    try {
      // Removes every row with this url, so duplicate favourites of one ringtone go together; zero
      // matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRingtone.release(_stmt);
    }
  }

  @Override
  public LiveData<List<RingtoneModel>> getAllRingtones() {
    final String _sql = "SELECT * FROM ringtone_favourites";
    // Acquired once per getAllRingtones call and shared by every rerun of the query; it is
    // released only in finalize below, when the Callable is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs the query outside a transaction; naming ringtone_favourites makes
    // any change to that table recompute the list while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ringtone_favourites"}, false, new Callable<List<RingtoneModel>>() {
      @Override
      public List<RingtoneModel> call() throws Exception {
        // No cancellation signal is given; the finally block closes the cursor even when a column
        // lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name on each run, so SELECT * works in any column order; a
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
          final int _cursorIndexOfRingtoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneName");
          final int _cursorIndexOfRingtoneUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneUrl");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          // Sized from the cursor count, so an empty table gives an empty list, not null.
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
            // The constructor takes only the three text fields; _id is set afterwards as an
            // Integer that stays null when the column is NULL.
            final RingtoneModel _item = new RingtoneModel(_tmpCategoryKey,_tmpRingtoneName,_tmpRingtoneUrl);
            final Integer _tmpId;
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
