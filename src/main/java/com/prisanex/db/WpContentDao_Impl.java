/*
 * Reads and writes WpContentModel rows in the wp_table SQLite table through Room. The constructor
 * builds three reusable statements tied to the database: an insert-or-replace adapter that binds
 * all six columns, a delete adapter keyed on _id, and a shared statement that empties the table.
 * insert and delete each run their adapter inside a transaction. getAll returns LiveData whose
 * query the database's invalidation tracker re-runs whenever wp_table changes. Null getters are
 * written as SQL NULL and read back as null.
 */
package com.prisanex.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.prisanex.model.WpContentModel;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class WpContentDao_Impl implements WpDao {
    private final SharedSQLiteStatement __preparedStmtOfClearAll;
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<WpContentModel> __insertionAdapterOfWpContentModel;
    private final EntityDeletionOrUpdateAdapter<WpContentModel> __deletionAdapterOfWpContentModel;

    public WpContentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Parameter positions 1 to 6 follow the column list in the query, so bind must set them in
        // that order. With OR REPLACE, a row whose _id already exists is replaced by the new one.
        // A null _id lets SQLite assign the next autoincrement value.
        this.__insertionAdapterOfWpContentModel = new EntityInsertionAdapter<WpContentModel>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR REPLACE INTO `wp_table` (`itemId`,`name`,`type`,`thumbURL`,`largeURL`,`_id`) VALUES (?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, WpContentModel value) {
                if (value.getItemId() == null) {
                    statement.bindNull(1);
                } else {
                    // A null getter becomes SQL NULL. The table declares name, type, thumbURL and
                    // largeURL NOT NULL, so a model with any of those null makes the insert fail.
                    statement.bindLong(1, value.getItemId().intValue());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getType());
                }
                if (value.getThumbURL() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getThumbURL());
                }
                if (value.getLargeURL() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getLargeURL());
                }
                if (value.get_id() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.get_id().intValue());
                }
            }
        };
        this.__deletionAdapterOfWpContentModel = new EntityDeletionOrUpdateAdapter<WpContentModel>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Matches by primary key only; the model's other fields are ignored. A model whose
                // _id is null binds NULL, and `_id = NULL` is never true in SQL, so nothing is
                // deleted.
                return "DELETE FROM `wp_table` WHERE `_id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, WpContentModel value) {
                if (value.get_id() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.get_id().intValue());
                }
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With no WHERE clause, this removes every row in one statement.
                // SharedSQLiteStatement lets repeated callers reuse one compiled statement.
                return "DELETE FROM wp_table";
            }
        };
    }

    @Override
    public void insert(WpContentModel content) {
        // Fails fast when called inside a coroutine-based transaction, where this blocking write
        // is not allowed.
        this.__db.assertNotSuspendingTransaction();
        // The write sits between beginTransaction and endTransaction; endTransaction is in finally
        // so it runs even if the adapter throws, and setTransactionSuccessful is reached only
        // after a successful write.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfWpContentModel.insert(content);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(WpContentModel content) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the model's _id and runs the delete. No matching row is not an error;
            // zero rows are removed.
            this.__deletionAdapterOfWpContentModel.handle(content);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<WpContentModel>> getAll() {
        // Takes zero bind arguments. The statement is acquired once here and reused for every
        // re-run of call, so it is released only when the callable is finalized, not after each
        // query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM wp_table ORDER BY _id DESC", 0);
        // false means the query does not run inside a transaction. The LiveData runs call while it
        // has active observers and again each time the tracker reports a change to wp_table,
        // emitting a fresh list each time.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"wp_table"}, false, new Callable<List<WpContentModel>>() {
            @Override // java.lang.Object
            protected void finalize() {
                statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<WpContentModel> call() throws Exception {
                // With ids 1, 2 and 3 stored, the DESC order yields the rows as 3, 2, 1, so the
                // highest id comes first.
                Cursor _cursor = DBUtil.query(WpContentDao_Impl.this.__db, statement, false, null);
                try {
                    int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfThumbURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbURL");
                    int _cursorIndexOfLargeURL = CursorUtil.getColumnIndexOrThrow(_cursor, "largeURL");
                    int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    List<WpContentModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Integer _tmpItemId = null;
                        if (!_cursor.isNull(_cursorIndexOfItemId)) {
                            _tmpItemId = Integer.valueOf(_cursor.getInt(_cursorIndexOfItemId));
                        }
                        String _tmpName = null;
                        if (!_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        String _tmpType = null;
                        if (!_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        String _tmpThumbURL = null;
                        if (!_cursor.isNull(_cursorIndexOfThumbURL)) {
                            _tmpThumbURL = _cursor.getString(_cursorIndexOfThumbURL);
                        }
                        String _tmpLargeURL = null;
                        if (!_cursor.isNull(_cursorIndexOfLargeURL)) {
                            _tmpLargeURL = _cursor.getString(_cursorIndexOfLargeURL);
                        }
                        // _id is not a constructor argument, so it is set after construction. A
                        // model read back thus carries its generated key, which delete matches on.
                        WpContentModel _item = new WpContentModel(_tmpItemId, _tmpName, _tmpType, _tmpThumbURL, _tmpLargeURL);
                        Integer _tmp_id = null;
                        if (!_cursor.isNull(_cursorIndexOf_id)) {
                            _tmp_id = Integer.valueOf(_cursor.getInt(_cursorIndexOf_id));
                        }
                        _item.set_id(_tmp_id);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Empty because no column needs a type converter: every field maps directly to INTEGER or
     * TEXT.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
