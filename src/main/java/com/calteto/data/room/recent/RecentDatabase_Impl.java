package com.calteto.data.room.recent;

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
 * Room database holding recent_station_table. The table name is repeated in a(), b(), g() and the
 * InvalidationTracker, and must match in each of them.
 */
public final class RecentDatabase_Impl extends RecentDatabase {
  /**
   * volatile so that a DAO assigned under the lock is seen fully constructed by threads that read
   * it without synchronizing.
   */
  private volatile RecentRoomDao _recentRoomDao;

  @Override
  protected h_2 h(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1. j() returns no entries, so no automatic migration is
    // supplied.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(g_2 _db) {
        _db.H("CREATE TABLE IF NOT EXISTS `recent_station_table` (`station` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.H("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The constant id with INSERT OR REPLACE leaves exactly one row. The hash here equals the
        // one passed to RoomOpenHelper below, and both must change whenever the table definition
        // does.
        _db.H("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d77848b9fe9265a35d3eda6e8c5c421')");
      }

      @Override
      public void b(g_2 _db) {
        _db.H("DROP TABLE IF EXISTS `recent_station_table`");
        if (RecentDatabase_Impl.this.h != null) {
          final int _size = RecentDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            RecentDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(g_2 _db) {
        if (RecentDatabase_Impl.this.h != null) {
          final int _size = RecentDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            RecentDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(g_2 _db) {
        // a is assigned before v(_db) and before the h entries run, so they all see it already
        // set.
        RecentDatabase_Impl.this.a = _db;
        RecentDatabase_Impl.this.v(_db);
        if (RecentDatabase_Impl.this.h != null) {
          final int _size = RecentDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            RecentDatabase_Impl.this.h.get(_i).c(_db);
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
        final HashMap<String, f2.e_2.a_2> _columnsRecentStationTable = new HashMap<String, f2.e_2.a_2>(2);
        // These columns must match the CREATE TABLE in a(). A mismatch makes this return false,
        // with the expected and found descriptions in the message.
        _columnsRecentStationTable.put("station", new f2.e_2.a_2("station", "TEXT", true, 0, null, 1));
        _columnsRecentStationTable.put("id", new f2.e_2.a_2("id", "INTEGER", false, 1, null, 1));
        final HashSet<f2.e_2.c_2> _foreignKeysRecentStationTable = new HashSet<f2.e_2.c_2>(0);
        final HashSet<f2.e_2.e_3> _indicesRecentStationTable = new HashSet<f2.e_2.e_3>(0);
        final f2.e_2 _infoRecentStationTable = new f2.e_2("recent_station_table", _columnsRecentStationTable, _foreignKeysRecentStationTable, _indicesRecentStationTable);
        final f2.e_2 _existingRecentStationTable = f2.e_2.a(_db, "recent_station_table");
        if (! _infoRecentStationTable.equals(_existingRecentStationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_station_table(com.calteto.data.room.recent.RecentModel).\n"
                  + " Expected:\n" + _infoRecentStationTable + "\n"
                  + " Found:\n" + _existingRecentStationTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1d77848b9fe9265a35d3eda6e8c5c421", "c9b026ef596f287c901ca1c90f4eeb7c");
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
    // Only recent_station_table is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_station_table");
  }

  @Override
  public List<e2.a_2> j(@NonNull final Map<Class<Object>, Object> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RecentRoomDao.class, RecentStationDaoImpl.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> o() {
    return new HashSet<Class<Object>>();
  }

  // Creates the DAO once, guarded by double-checked locking.
  @Override
  public RecentRoomDao recentRoomDao() {
    if (_recentRoomDao != null) {
      return _recentRoomDao;
    } else {
      synchronized(this) {
        if(_recentRoomDao == null) {
          _recentRoomDao = new RecentStationDaoImpl(this);
        }
        return _recentRoomDao;
      }
    }
  }
}
