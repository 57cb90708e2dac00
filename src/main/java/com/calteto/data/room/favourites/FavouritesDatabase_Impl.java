package com.calteto.data.room.favourites;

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

/**
 * Room database holding fav_station_table. The table name is repeated in a(), b(), g() and the
 * InvalidationTracker, and must match in each of them.
 */
public final class FavouritesDatabase_Impl extends FavouritesDatabase {
  /**
   * volatile so that a DAO assigned inside the synchronized block is seen fully built by threads
   * that read it without taking the lock.
   */
  private volatile FavouritesRoomDao _favouritesRoomDao;

  @Override
  protected h_2 h(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1. j() returns no entries, so no automatic migration is
    // supplied.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(g_2 _db) {
        _db.H("CREATE TABLE IF NOT EXISTS `fav_station_table` (`station` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.H("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id with INSERT OR REPLACE keeps a single row in room_master_table. The hash
        // literal equals the one passed to RoomOpenHelper below, and both must change together
        // with the table definition.
        _db.H("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad26545366b1d97ecdbc19e08f44b1ad')");
      }

      @Override
      public void b(g_2 _db) {
        _db.H("DROP TABLE IF EXISTS `fav_station_table`");
        if (FavouritesDatabase_Impl.this.h != null) {
          final int _size = FavouritesDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            FavouritesDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(g_2 _db) {
        if (FavouritesDatabase_Impl.this.h != null) {
          final int _size = FavouritesDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            FavouritesDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(g_2 _db) {
        // a is set before v(_db) and before the h entries run, so they all run with it already
        // assigned.
        FavouritesDatabase_Impl.this.a = _db;
        FavouritesDatabase_Impl.this.v(_db);
        if (FavouritesDatabase_Impl.this.h != null) {
          final int _size = FavouritesDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            FavouritesDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(g_2 _db) {
      }

      @Override
      public void f(g_2 _db) {
        f2.b_2.a(_db);
      }

      // Compares the table found on disk with the schema expected from the entity.
      @Override
      public RoomOpenHelper.ValidationResult g(g_2 _db) {
        final HashMap<String, f2.e_2.a_2> _columnsFavStationTable = new HashMap<String, f2.e_2.a_2>(2);
        // These columns must stay in step with the CREATE TABLE in a(). Any difference makes this
        // return false, with both descriptions in the message.
        _columnsFavStationTable.put("station", new f2.e_2.a_2("station", "TEXT", true, 0, null, 1));
        _columnsFavStationTable.put("id", new f2.e_2.a_2("id", "INTEGER", false, 1, null, 1));
        final HashSet<f2.e_2.c_2> _foreignKeysFavStationTable = new HashSet<f2.e_2.c_2>(0);
        final HashSet<f2.e_2.e_3> _indicesFavStationTable = new HashSet<f2.e_2.e_3>(0);
        final f2.e_2 _infoFavStationTable = new f2.e_2("fav_station_table", _columnsFavStationTable, _foreignKeysFavStationTable, _indicesFavStationTable);
        final f2.e_2 _existingFavStationTable = f2.e_2.a(_db, "fav_station_table");
        if (! _infoFavStationTable.equals(_existingFavStationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "fav_station_table(com.calteto.data.room.favourites.FavouritesModel).\n"
                  + " Expected:\n" + _infoFavStationTable + "\n"
                  + " Found:\n" + _existingFavStationTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ad26545366b1d97ecdbc19e08f44b1ad", "0fb0a8c82065f049de0d461eb36339c2");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a)
        .c(configuration.b)
        .b(_openCallback)
        .a();
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only fav_station_table is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fav_station_table");
  }

  @Override
  public List<e2.a_2> j(@NonNull final Map<Class<Object>, Object> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavouritesRoomDao.class, FavouritesStationDaoImpl.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> o() {
    return new HashSet<Class<Object>>();
  }

  // Creates the DAO once, guarded by double-checked locking.
  @Override
  public FavouritesRoomDao favouritesDao() {
    if (_favouritesRoomDao != null) {
      return _favouritesRoomDao;
    } else {
      synchronized(this) {
        if(_favouritesRoomDao == null) {
          _favouritesRoomDao = new FavouritesStationDaoImpl(this);
        }
        return _favouritesRoomDao;
      }
    }
  }
}
