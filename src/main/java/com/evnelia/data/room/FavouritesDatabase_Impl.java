/*
 * Room database implementation for one table, ringtone_favourites, at schema version 2.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, opens and validates that
 * table, and the factory in the configuration wraps it in the real SQLite helper. favouritesDao
 * lazily makes one shared FavouritesDao_Impl, and the invalidation tracker built here watches the
 * same table so the DAO's LiveData refreshes after writes.
 */
package com.evnelia.data.room;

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

public final class FavouritesDatabase_Impl extends FavouritesDatabase {
  /**
   * volatile so that the double-checked creation in favouritesDao publishes a fully built DAO to
   * other threads.
   */
  private volatile FavouritesDao favouritesDaoInstance;

  @Override
  public FavouritesDao favouritesDao() {
    // Lock-free fast path; the second null check inside synchronized stops two threads that both
    // saw null from each creating a DAO.
    if (favouritesDaoInstance != null) {
      return favouritesDaoInstance;
    } else {
      synchronized(this) {
        if(favouritesDaoInstance == null) {
          favouritesDaoInstance = new FavouritesDao_Impl(this);
        }
        return favouritesDaoInstance;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Empties the table but keeps it and its schema, unlike dropAllTables below.
      _db.execSQL("DELETE FROM `ringtone_favourites`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty and only ringtone_favourites is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ringtone_favourites");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 is the schema version; a database file at another version goes through Room's
    // migration handling before onOpen.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT on _id keeps SQLite from reusing the key of a deleted row; the three text
        // columns reject NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ringtone_favourites` (`categoryKey` TEXT NOT NULL, `ringtoneName` TEXT NOT NULL, `ringtoneUrl` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares the hash stored in row 42 with the identity hash passed to RoomOpenHelper
        // below, to tell whether an existing file matches this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a6e728677cc3a19a81ce65a1e8278b0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops every saved favourite. The callbacks in mCallbacks run afterwards with the same db.
        db.execSQL("DROP TABLE IF EXISTS `ringtone_favourites`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored before internalInitInvalidationTracker(db) and the callbacks run, so they all see
        // this db.
        FavouritesDatabase_Impl.this.mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS sync triggers ahead of a migration; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected shape of the table; a difference from what SQLite reports in any column's type,
        // NOT NULL flag or primary-key position fails validation.
        final HashMap<String, TableInfo.Column> _columnsRingtoneFavourites = new HashMap<String, TableInfo.Column>(4);
        _columnsRingtoneFavourites.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", true, 0, null, 1));
        _columnsRingtoneFavourites.put("ringtoneName", new TableInfo.Column("ringtoneName", "TEXT", true, 0, null, 1));
        _columnsRingtoneFavourites.put("ringtoneUrl", new TableInfo.Column("ringtoneUrl", "TEXT", true, 0, null, 1));
        // _id is nullable and is the first and only primary-key column, matching the CREATE TABLE
        // text above.
        _columnsRingtoneFavourites.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRingtoneFavourites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRingtoneFavourites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRingtoneFavourites = new TableInfo("ringtone_favourites", _columnsRingtoneFavourites, _foreignKeysRingtoneFavourites, _indicesRingtoneFavourites);
        final TableInfo _existingRingtoneFavourites = TableInfo.read(db, "ringtone_favourites");
        if (!_infoRingtoneFavourites.equals(_existingRingtoneFavourites)) {
          // The message carries both the expected and the found table description, so a schema
          // mismatch shows exactly what differs.
          return new RoomOpenHelper.ValidationResult(false, "ringtone_favourites(com.evnelia.data.model.RingtoneModel).\n"
                  + " Expected:\n" + _infoRingtoneFavourites + "\n"
                  + " Found:\n" + _existingRingtoneFavourites);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7a6e728677cc3a19a81ce65a1e8278b0", "ae82c4beae7c619c76fc27be763c8380");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The concrete SQLite helper comes from the factory in the configuration, so this code runs
    // over whichever implementation the database builder selected.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty set, since no auto-migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _migrationsNotRequiredFromVersion = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _migrationsNotRequiredFromVersion;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Only FavouritesDao is listed, paired with the empty list from its getDependencies.
    _typeConvertersMap.put(FavouritesDao.class, FavouritesDao_Impl.getDependencies());
    return _typeConvertersMap;
  }
}
