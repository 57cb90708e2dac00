/*
 * Defines the Room database that owns fav_station_table. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, drops, validates and opens the schema, and hands it to the configured
 * SQLite helper factory. onOpen stores the opened database and starts invalidation tracking.
 * createInvalidationTracker limits that tracking to fav_station_table, so observing queries rerun
 * after writes to it. clearAllTables empties the table in a transaction and then compacts the
 * file, and favouritesDao gives every caller the same DAO instance.
 */
package com.calteto.data.room.favourites;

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
 * Room database holding fav_station_table. The table name is repeated in createAllTables,
 * dropAllTables, onValidateSchema and the InvalidationTracker, and must match in each of them.
 */
public final class FavouritesDatabase_Impl extends FavouritesDatabase {
  private volatile FavouritesRoomDao _favouritesRoomDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1. getAutoMigrations returns no entries, so no automatic
    // migration is supplied.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // station holds a Station as JSON text and may not be NULL. id is an AUTOINCREMENT key, so
        // SQLite assigns increasing ids when none is bound and does not reuse the ids of deleted
        // rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fav_station_table` (`station` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to RoomOpenHelper below. Room compares the
        // stored value with it on open to detect a schema that changed without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad26545366b1d97ecdbc19e08f44b1ad')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `fav_station_table`");
        // mCallbacks is null when no callback was registered. Otherwise each registered callback
        // is told that its data was dropped.
        if (FavouritesDatabase_Impl.this.mCallbacks != null) {
          final int _size = FavouritesDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            FavouritesDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a newly created file and forwards onCreate to each
        // registered callback.
        if (FavouritesDatabase_Impl.this.mCallbacks != null) {
          final int _size = FavouritesDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            FavouritesDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker(_db) and before the mCallbacks
        // entries run, so they all run with it already assigned.
        FavouritesDatabase_Impl.this.mDatabase = _db;
        FavouritesDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (FavouritesDatabase_Impl.this.mCallbacks != null) {
          final int _size = FavouritesDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            FavouritesDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the table found on disk with the schema expected from the entity.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFavStationTable = new HashMap<String, TableInfo.Column>(2);
        // These columns must stay in step with the CREATE TABLE in createAllTables. Any difference
        // makes this return false, with both descriptions in the message.
        _columnsFavStationTable.put("station", new TableInfo.Column("station", "TEXT", true, 0, null, 1));
        // The arguments are name, type, notNull, primary key position, default and origin. id is
        // position 1 of a one-column key, and its notNull is false because the CREATE TABLE gives
        // it no NOT NULL. station is position 0, meaning it is not part of the key.
        _columnsFavStationTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavStationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavStationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavStationTable = new TableInfo("fav_station_table", _columnsFavStationTable, _foreignKeysFavStationTable, _indicesFavStationTable);
        // Reads the columns, foreign keys and indices actually present in the file, for comparison
        // with the expected description.
        final TableInfo _existingFavStationTable = TableInfo.read(_db, "fav_station_table");
        if (! _infoFavStationTable.equals(_existingFavStationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "fav_station_table(com.calteto.data.room.favourites.FavouritesModel).\n"
                  + " Expected:\n" + _infoFavStationTable + "\n"
                  + " Found:\n" + _existingFavStationTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ad26545366b1d97ecdbc19e08f44b1ad", "0fb0a8c82065f049de0d461eb36339c2");
    // The file name and context come from the Room builder configuration. RoomOpenHelper is
    // installed as the callback, so SQLite open, create and upgrade events reach the delegate
    // above.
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
    // Only fav_station_table is observed, and with no shadow tables or views both maps are empty.
    // A write here invalidates the LiveData that FavouritesStationDaoImpl creates for the same
    // table name.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fav_station_table");
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // getDependencies returns an empty list, so the builder needs no type converter supplied for
    // this DAO.
    _typeConvertersMap.put(FavouritesRoomDao.class, FavouritesStationDaoImpl.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and VACUUM all block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `fav_station_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the delete is committed first. The FULL checkpoint copies
      // write-ahead log pages into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller still holds an
      // outer one. In that case the rows are deleted but the file is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Creates the DAO once, guarded by double-checked locking.
  @Override
  public FavouritesRoomDao favouritesDao() {
    if (_favouritesRoomDao != null) {
      return _favouritesRoomDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads which both saw null build only one DAO.
        // The volatile field lets the unlocked read see the instance fully constructed.
        if(_favouritesRoomDao == null) {
          _favouritesRoomDao = new FavouritesStationDaoImpl(this);
        }
        return _favouritesRoomDao;
      }
    }
  }
}
