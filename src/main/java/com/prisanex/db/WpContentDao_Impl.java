package com.prisanex.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.prisanex.model.WpContentModel;

import sqlite.SupportSQLiteStatement;

import util.CursorUtil;
import util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for wp_table; insert and delete each handle one model per call.
 */
public final class WpContentDao_Impl implements WpDao {
    private final SharedSQLiteStatement __preparedStmtOfClearAll;
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<WpContentModel> __insertionAdapterOfWpContentModel;
    private final EntityDeletionOrUpdateAdapter<WpContentModel> __deletionAdapterOfWpContentModel;

    public WpContentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWpContentModel = new EntityInsertionAdapter<WpContentModel>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String e() {
                // OR REPLACE: a row whose _id already exists is overwritten rather than rejected.
                return "INSERT OR REPLACE INTO `wp_table` (`itemId`,`name`,`type`,`thumbURL`,`largeURL`,`_id`) VALUES (?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void i(SupportSQLiteStatement statement, WpContentModel value) {
                // Bind positions 1 to 6 must follow the column list in the statement above;
                // changing either order alone stores values in the wrong columns.
                if (value.getItemId() == null) {
                    statement.D0(1);
                } else {
                    // intValue keeps ids in the int range on the way in, matching getInt on the
                    // way out.
                    statement.u0(1, value.getItemId().intValue());
                }
                if (value.getName() == null) {
                    statement.D0(2);
                } else {
                    statement.k0(2, value.getName());
                }
                if (value.getType() == null) {
                    statement.D0(3);
                } else {
                    statement.k0(3, value.getType());
                }
                if (value.getThumbURL() == null) {
                    statement.D0(4);
                } else {
                    statement.k0(4, value.getThumbURL());
                }
                if (value.getLargeURL() == null) {
                    statement.D0(5);
                } else {
                    statement.k0(5, value.getLargeURL());
                }
                if (value.get_id() == null) {
                    statement.D0(6);
                } else {
                    statement.u0(6, value.get_id().intValue());
                }
            }
        };
        this.__deletionAdapterOfWpContentModel = new EntityDeletionOrUpdateAdapter<WpContentModel>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String e() {
                // Rows are matched by _id alone; the model's other fields are ignored.
                return "DELETE FROM `wp_table` WHERE `_id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void i(SupportSQLiteStatement statement, WpContentModel value) {
                if (value.get_id() == null) {
                    statement.D0(1);
                } else {
                    statement.u0(1, value.get_id().intValue());
                }
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String e() {
                return "DELETE FROM wp_table";
            }
        };
    }

    @Override
    public void insert(WpContentModel content) {
        this.__db.d();
        // The write sits between e and i; i is in finally so it runs even if the adapter throws,
        // and A is reached only after a successful write.
        this.__db.e();
        try {
            this.__insertionAdapterOfWpContentModel.j(content);
            this.__db.A();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void delete(WpContentModel content) {
        this.__db.d();
        // Same bracket as insert.
        this.__db.e();
        try {
            this.__deletionAdapterOfWpContentModel.j(content);
            this.__db.A();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public LiveData<List<WpContentModel>> getAll() {
        // No bind arguments. The statement lives as long as the Callable and is released only in
        // finalize, so every call() reuses it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.b("SELECT * FROM wp_table", 0);
        return this.__db.l().e(new String[]{"wp_table"}, false, new Callable<List<WpContentModel>>() {
            @Override // java.lang.Object
            protected void finalize() {
                statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<WpContentModel> call() throws Exception {
                Cursor _cursor = DBUtil.b(WpContentDao_Impl.this.__db, statement, false, null);
                try {
                    // Indexes are looked up by name on each run, so the column order of SELECT *
                    // does not matter.
                    int _cursorIndexOfItemId = CursorUtil.e(_cursor, "itemId");
                    int _cursorIndexOfName = CursorUtil.e(_cursor, "name");
                    int _cursorIndexOfType = CursorUtil.e(_cursor, "type");
                    int _cursorIndexOfThumbURL = CursorUtil.e(_cursor, "thumbURL");
                    int _cursorIndexOfLargeURL = CursorUtil.e(_cursor, "largeURL");
                    int _cursorIndexOf_id = CursorUtil.e(_cursor, "_id");
                    // Sized from the row count; an empty table gives an empty list, never null.
                    List<WpContentModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Integer _tmpItemId = null;
                        // Null-checked first so a NULL itemId stays null instead of becoming a
                        // number.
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
                        // _id is not a constructor argument, so it is set after construction.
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
                    // Closed in finally so the cursor is released even when mapping a row throws.
                    _cursor.close();
                }
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty: this DAO's columns need no type converters.
        return Collections.emptyList();
    }
}
