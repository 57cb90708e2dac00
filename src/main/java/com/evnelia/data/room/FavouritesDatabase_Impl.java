package com.evnelia.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import h2.g_2;
import h2.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavouritesDatabase_Impl extends FavouritesDatabase {
  /**
   * Volatile, so a thread that sees the field set also sees the fully built DAO.
   */
  private volatile FavouritesDao favouritesDaoInstance;

  @Override
  public FavouritesDao favouritesDao() {
    // The lock is taken only until the first DAO exists. The recheck inside it keeps a single
    // instance when two threads race.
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
  protected InvalidationTracker createInvalidationTracker() {
    // Only ringtone_favourites is tracked. There are no shadow tables or views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ringtone_favourites");
  }

  @Override
  protected h_2 createOpenHelper(DatabaseConfiguration config) {
    // The 2 is the schema version handed to the helper.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void a(g_2 db) {
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. A null _id on insert
        // gets a new id.
        db.H("CREATE TABLE IF NOT EXISTS `ringtone_favourites` (`categoryKey` TEXT NOT NULL, `ringtoneName` TEXT NOT NULL, `ringtoneUrl` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        db.H("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal is the same as the first one passed to the helper below, so they must
        // change together.
        db.H("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a6e728677cc3a19a81ce65a1e8278b0')");
      }

      @Override
      public void b(g_2 db) {
        // Drops every saved favourite. The callbacks in h run afterwards with the same db.
        db.H("DROP TABLE IF EXISTS `ringtone_favourites`");
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(g_2 db) {
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(g_2 db) {
        // Stored before v(db) and the callbacks run, so they all see this db.
        FavouritesDatabase_Impl.this.a = db;
        v(db);
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(g_2 db) {
      }

      @Override
      public void f(g_2 db) {
        f2.b_2.a(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult g(g_2 db) {
        // These entries must match the CREATE TABLE text column for column. Any difference fails
        // validation.
        final HashMap<String, f2.e_2.a_2> _columnsRingtoneFavourites = new HashMap<String, f2.e_2.a_2>(4);
        _columnsRingtoneFavourites.put("categoryKey", new f2.e_2.a_2("categoryKey", "TEXT", true, 0, null, 1));
        _columnsRingtoneFavourites.put("ringtoneName", new f2.e_2.a_2("ringtoneName", "TEXT", true, 0, null, 1));
        _columnsRingtoneFavourites.put("ringtoneUrl", new f2.e_2.a_2("ringtoneUrl", "TEXT", true, 0, null, 1));
        _columnsRingtoneFavourites.put("_id", new f2.e_2.a_2("_id", "INTEGER", false, 1, null, 1));
        final HashSet<f2.e_2.c_2> _foreignKeysRingtoneFavourites = new HashSet<f2.e_2.c_2>(0);
        final HashSet<f2.e_2.e_3> _indicesRingtoneFavourites = new HashSet<f2.e_2.e_3>(0);
        final f2.e_2 _infoRingtoneFavourites = new f2.e_2("ringtone_favourites", _columnsRingtoneFavourites, _foreignKeysRingtoneFavourites, _indicesRingtoneFavourites);
        final f2.e_2 _existingRingtoneFavourites = f2.e_2.a(db, "ringtone_favourites");
        // On a mismatch the result carries both descriptions, so the failure shows what differed.
        if (!_infoRingtoneFavourites.equals(_existingRingtoneFavourites)) {
          return new RoomOpenHelper.ValidationResult(false, "ringtone_favourites(com.evnelia.data.model.RingtoneModel).\n"
                  + " Expected:\n" + _infoRingtoneFavourites + "\n"
                  + " Found:\n" + _existingRingtoneFavourites);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7a6e728677cc3a19a81ce65a1e8278b0", "ae82c4beae7c619c76fc27be763c8380");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a)
        .c(config.b)
        .b(_openCallback)
        .a();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<e2.a_2> getAutoMigrations(
      @NonNull final Map<Class<Object>, Object> autoMigrationSpecsMap) {
    // No automatic migrations exist.
    return Arrays.asList();
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<Object>> _migrationsNotRequiredFromVersion = new HashSet<Class<Object>>();
    return _migrationsNotRequiredFromVersion;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO declares no type converters, so its list is empty.
    _typeConvertersMap.put(FavouritesDao.class, FavouritesDao_Impl.getDependencies());
    return _typeConvertersMap;
  }
}
