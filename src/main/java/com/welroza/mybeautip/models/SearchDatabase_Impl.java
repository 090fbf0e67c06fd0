/*
 * Connects the search-history database to Room: createOpenHelper builds the SQLite helper whose
 * delegate creates, drops and checks the one SearchEntity table, createInvalidationTracker watches
 * that table so observers learn of writes, and getSearchDao hands out a single DAO per database
 * object. Room calls the two create methods while the database is being built. The delegate's
 * onOpen then stores the open handle and starts the tracker, so queries and observation rely on
 * that open having run. clearAllTables empties the table and compacts the file.
 */
package com.welroza.mybeautip.models;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welroza.mybeautip.api.SearchDao;
import com.welroza.mybeautip.api.SearchDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of SearchDatabase (found by Room.databaseBuilder by its name). It creates
 * the SearchEntity table that SearchDao_Impl reads and writes; RoomOpenHelper itself keeps
 * room_master_table with the identity hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDatabase_Impl extends SearchDatabase {
  // Volatile so that the unlocked first check in getSearchDao sees a DAO that another thread has
  // finished building.
  private volatile SearchDao _searchDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 given to Delegate is the schema version compared with the one stored on disk, and it
    // must match the version in the @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // keyword is the primary key, so each searched keyword has at most one row; both columns
        // reject null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchEntity` (`keyword` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`keyword`))");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when a destructive migration is done: the table is dropped, and each
        // registered callback is told about it.
        db.execSQL("DROP TABLE IF EXISTS `SearchEntity`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is started and before user callbacks run, so both
        // can already use this handle.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The expected schema, in which keyword is primary-key column 1 and date is not part of
        // the key (position 0); both are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSearchEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchEntity.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchEntity = new TableInfo("SearchEntity", _columnsSearchEntity, _foreignKeysSearchEntity, _indicesSearchEntity);
        final TableInfo _existingSearchEntity = TableInfo.read(db, "SearchEntity");
        // Any difference from the table on disk, such as a nullable date, yields a failed result
        // that carries both descriptions, and the open is stopped.
        if (!_infoSearchEntity.equals(_existingSearchEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchEntity(com.welroza.mybeautip.models.entity.SearchEntity).\n"
                  + " Expected:\n" + _infoSearchEntity + "\n"
                  + " Found:\n" + _existingSearchEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b74603fd7a3e8b52e40c598a7d6f3bd6", "b74603fd7a3e8b52e40c598a7d6f3bd6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // SearchEntity is the only table observed; the empty maps mean there are no shadow tables or
    // views to track.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SearchEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SearchEntity`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even if the delete fails: the checkpoint folds the write-ahead log
      // into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchDao.class, SearchDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SearchDao getSearchDao() {
    // Double-checked locking: the fast path takes no lock, and the second check under the lock
    // keeps two threads from each building a DAO.
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }
}
