/*
 * Defines the Room database that owns recent_station_table. createOpenHelper gives the configured
 * SQLite helper factory a RoomOpenHelper whose delegate creates, drops, validates and opens the
 * schema. onOpen keeps the opened database and starts the invalidation tracker, which watches only
 * recent_station_table so observing queries rerun after writes. clearAllTables deletes every row
 * in a transaction and then compacts the file, and recentRoomDao lazily builds the single DAO that
 * callers share.
 */
package com.calteto.data.room.recent;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding recent_station_table. The table name is repeated in createAllTables,
 * dropAllTables, onValidateSchema and the InvalidationTracker, and must match in each of them.
 */
public final class RecentDatabase_Impl extends RecentDatabase {
  private volatile RecentRoomDao _recentRoomDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1. getAutoMigrations returns no entries, so no automatic
    // migration is supplied.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // station stores a Station as JSON text and cannot be NULL. id is an AUTOINCREMENT key, so
        // new rows get increasing ids and ids of deleted rows are not handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_station_table` (`station` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here has to equal the first string given to RoomOpenHelper below. Room
        // checks the stored value against it when opening, to catch a schema changed without a
        // version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d77848b9fe9265a35d3eda6e8c5c421')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `recent_station_table`");
        // mCallbacks is null when no callback was registered. Otherwise every registered callback
        // hears that its data was dropped.
        if (RecentDatabase_Impl.this.mCallbacks != null) {
          final int _size = RecentDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            RecentDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Called after createAllTables on a freshly created file, and passes onCreate on to each
        // registered callback.
        if (RecentDatabase_Impl.this.mCallbacks != null) {
          final int _size = RecentDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            RecentDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before internalInitInvalidationTracker(_db) and before the
        // mCallbacks entries run, so they all see it already set.
        RecentDatabase_Impl.this.mDatabase = _db;
        RecentDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (RecentDatabase_Impl.this.mCallbacks != null) {
          final int _size = RecentDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            RecentDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers before a migration starts.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the table found on disk with the schema expected from the entity.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRecentStationTable = new HashMap<String, TableInfo.Column>(2);
        // These columns must match the CREATE TABLE in createAllTables. A mismatch makes this return
        // false, with the expected and found descriptions in the message.
        _columnsRecentStationTable.put("station", new TableInfo.Column("station", "TEXT", true, 0, null, 1));
        // The arguments are name, type, notNull, primary key position, default and origin. id is
        // position 1 of the single-column key, with notNull false because the CREATE TABLE omits
        // NOT NULL. station has position 0, meaning it is outside the key.
        _columnsRecentStationTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentStationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentStationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentStationTable = new TableInfo("recent_station_table", _columnsRecentStationTable, _foreignKeysRecentStationTable, _indicesRecentStationTable);
        // Reads the columns, foreign keys and indices the file really has, so they can be compared
        // with the expected description.
        final TableInfo _existingRecentStationTable = TableInfo.read(_db, "recent_station_table");
        if (! _infoRecentStationTable.equals(_existingRecentStationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_station_table(com.calteto.data.room.recent.RecentModel).\n"
                  + " Expected:\n" + _infoRecentStationTable + "\n"
                  + " Found:\n" + _existingRecentStationTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1d77848b9fe9265a35d3eda6e8c5c421", "c9b026ef596f287c901ca1c90f4eeb7c");
    // The context and file name come from the Room builder configuration. RoomOpenHelper becomes
    // the callback, so SQLite open, create and upgrade events are routed to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only recent_station_table is tracked, and the shadow table and view maps stay empty. Writes
    // to it invalidate the LiveData that RecentStationDaoImpl creates for the same table name.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_station_table");
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // RecentStationDaoImpl.getDependencies is empty, so no type converter has to be supplied to
    // the builder for this DAO.
    _typeConvertersMap.put(RecentRoomDao.class, RecentStationDaoImpl.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recent_station_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs only after endTransaction has committed the delete. The FULL checkpoint moves
      // write-ahead log pages into the main file before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM within a transaction, so when a caller still holds an outer
      // one the rows are gone but the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Creates the DAO once, guarded by double-checked locking.
  @Override
  public RecentRoomDao recentRoomDao() {
    if (_recentRoomDao != null) {
      return _recentRoomDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so that two threads which both passed the null test create just
        // one DAO. The volatile field makes the unlocked read see a fully built instance.
        if(_recentRoomDao == null) {
          _recentRoomDao = new RecentStationDaoImpl(this);
        }
        return _recentRoomDao;
      }
    }
  }
}
