/*
 * Defines how Room opens, creates, checks and clears the SQLite file that holds wp_table, and
 * hands out one DAO for it. createOpenHelper wires a RoomOpenHelper delegate for schema version 3
 * into the configured helper factory. The delegate creates the table on first open, drops it on
 * destructive migration, checks the existing table's shape, and tells registered callbacks about
 * each event. createInvalidationTracker registers wp_table so that DAO writes refresh the LiveData
 * from getAll. wpDao lazily builds one WpContentDao_Impl shared by all callers.
 */
package com.prisanex.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WpDatabase_Impl extends WpDatabase {
    /**
     * Volatile so that a DAO published under the lock is seen fully built by threads that read it
     * without locking in wpDao.
     */
    private volatile WpDao contentDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 3 is the schema version. The first string passed after the delegate must equal the
        // identity value written into room_master_table below, because Room compares the stored
        // identity with it when opening.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // itemId is the only nullable data column. With _id AUTOINCREMENT, SQLite assigns
                // rising ids and does not reuse them after deletes, so ordering by _id DESC puts
                // the latest insert first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `wp_table` (`itemId` INTEGER, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `thumbURL` TEXT NOT NULL, `largeURL` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60d2f66ac75097e489863fd9e1d7ceaf')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs for a destructive migration: the table and all its rows are discarded, then
                // each registered callback's onDestructiveMigration is called in list order.
                _db.execSQL("DROP TABLE IF EXISTS `wp_table`");
                if (WpDatabase_Impl.this.mCallbacks != null) {
                    int _size = WpDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) WpDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (WpDatabase_Impl.this.mCallbacks != null) {
                    int _size = WpDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) WpDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database and invalidation tracker are set up before the callbacks run, so a
                // callback's onOpen can already query the database and trigger change notices.
                WpDatabase_Impl.this.mDatabase = _db;
                WpDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (WpDatabase_Impl.this.mCallbacks != null) {
                    int _size = WpDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) WpDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsWpTable = new HashMap<>(6);
                // Column arguments are name, type, not-null flag, primary key position (0 for
                // none, 1 for _id), default value, and where the definition came from. They mirror
                // the CREATE TABLE above.
                _columnsWpTable.put("itemId", new TableInfo.Column("itemId", "INTEGER", false, 0, null, 1));
                _columnsWpTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsWpTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsWpTable.put("thumbURL", new TableInfo.Column("thumbURL", "TEXT", true, 0, null, 1));
                _columnsWpTable.put("largeURL", new TableInfo.Column("largeURL", "TEXT", true, 0, null, 1));
                _columnsWpTable.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysWpTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesWpTable = new HashSet<>(0);
                TableInfo _infoWpTable = new TableInfo("wp_table", _columnsWpTable, _foreignKeysWpTable, _indicesWpTable);
                TableInfo _existingWpTable = TableInfo.read(_db, "wp_table");
                // Any difference in columns, types, nullability, keys or indices fails validation.
                // The message prints the expected and found table so the mismatch is visible.
                if (_infoWpTable.equals(_existingWpTable)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "wp_table(com.prisanex.model.WpContentModel).\n Expected:\n" + _infoWpTable + "\n Found:\n" + _existingWpTable);
            }
        }, "60d2f66ac75097e489863fd9e1d7ceaf", "1f2ce03121468090f19d082cfeb1e555");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(callback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow or view tables. Only wp_table is watched, so only writes to it
        // trigger LiveData refreshes.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wp_table");
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(WpDao.class, WpContentDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Does blocking disk work, so it is refused on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `wp_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether it succeeded or not. The full WAL
            // checkpoint writes pending pages into the main file. VACUUM is skipped while an outer
            // transaction is still open, because SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.prisanex.db.WpDatabase
    public WpDao wpDao() {
        WpDao wpDao;
        // Double-checked locking: once the DAO exists, the fast path skips the lock. The second
        // check inside the lock stops two threads that both passed the first check from building
        // two instances.
        if (this.contentDao != null) {
            return this.contentDao;
        }
        synchronized (this) {
            if (this.contentDao == null) {
                this.contentDao = new WpContentDao_Impl(this);
            }
            wpDao = this.contentDao;
        }
        return wpDao;
    }
}
