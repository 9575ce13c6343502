/*
 * Serves as the Room database behind AirMeshSDKDatabase for the log_entities table. When Room
 * opens the file it uses createOpenDelegate: on a new file the delegate builds the table and
 * stores the identity hash, on a destructive rebuild it drops the table, and before use it checks
 * that the table on disk matches the expected columns. onOpen starts change tracking over the same
 * single table that clearAllTables empties. logDao builds one shared DAO on first use, and the
 * auto-migration lists are empty.
 */
package ai.evtalix.airmesh_sdk_android.services.room;

import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao;
import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao_Impl;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database implementation for schema version 3 with one table and one DAO. It builds the open
 * delegate that creates, drops and validates the schema, sets up change tracking, and hands out
 * the DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AirMeshSDKDatabase_Impl extends AirMeshSDKDatabase {
  // Volatile so the unlocked first read in logDao sees a DAO fully built by another thread, not a
  // half-published one.
  private volatile LogEntityDao _logEntityDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The same hash string is written into room_master_table by createAllTables; Room compares the
    // stored hash with this one on open to catch a schema change made without a version bump.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(3, "eafb49ed93ae8c7ea79bffa5e074b23f", "eafb49ed93ae8c7ea79bffa5e074b23f") {
      // retry_count keeps the DEFAULT 0 that MIGRATION_2_3 gives it, so a created and a migrated
      // file validate alike.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The nullable columns here (account_id, user_id, unified_log_file_path, start_time) must
        // match the notNull=false entries in onValidateSchema, or a freshly created file would
        // fail validation.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `log_entities` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER, `user_id` INTEGER, `base_directory` TEXT NOT NULL, `telemetry_log_file_path` TEXT NOT NULL, `equipment_log_file_path` TEXT NOT NULL, `unified_log_file_path` TEXT, `upload_status` TEXT NOT NULL, `oem_token` TEXT NOT NULL, `bearer_token` TEXT NOT NULL, `start_time` INTEGER, `retry_count` INTEGER NOT NULL DEFAULT 0)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the same id, so running creation again still
        // leaves one stored hash.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eafb49ed93ae8c7ea79bffa5e074b23f')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only log_entities is dropped; room_master_table stays, and createAllTables rewrites its
        // row afterwards.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `log_entities`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Runs on every open so that writes to log_entities through this connection notify
        // observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Drops any FTS sync triggers before a migration runs, so the migration's table changes do
        // not fire them.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Each column is given as type, notNull, primary-key position (1 only for id) and default
        // value. For example, a file whose table lacks retry_count reads back without that column,
        // equals fails, and Room refuses to open it.
        final Map<String, TableInfo.Column> _columnsLogEntities = new HashMap<String, TableInfo.Column>(12);
        _columnsLogEntities.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEntities.put("account_id", new TableInfo.Column("account_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEntities.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEntities.put("base_directory", new TableInfo.Column("base_directory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEntities.put("telemetry_log_file_path", new TableInfo.Column("telemetry_log_file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEntities.put("equipment_log_file_path", new TableInfo.Column("equipment_log_file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEntities.put("unified_log_file_path", new TableInfo.Column("unified_log_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEntities.put("upload_status", new TableInfo.Column("upload_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEntities.put("oem_token", new TableInfo.Column("oem_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEntities.put("bearer_token", new TableInfo.Column("bearer_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEntities.put("start_time", new TableInfo.Column("start_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEntities.put("retry_count", new TableInfo.Column("retry_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLogEntities = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLogEntities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogEntities = new TableInfo("log_entities", _columnsLogEntities, _foreignKeysLogEntities, _indicesLogEntities);
        // Reads the real columns, foreign keys and indices from the file; equals compares all
        // three sets.
        final TableInfo _existingLogEntities = TableInfo.read(connection, "log_entities");
        if (!_infoLogEntities.equals(_existingLogEntities)) {
          // The message shows both the expected and the found table so the mismatch can be
          // diagnosed.
          return new RoomOpenDelegate.ValidationResult(false, "log_entities(ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity).\n"
                  + " Expected:\n" + _infoLogEntities + "\n"
                  + " Found:\n" + _existingLogEntities);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables and no views, so only log_entities is
    // tracked.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "log_entities");
  }

  @Override
  public void clearAllTables() {
    // The false tells Room the schema uses no foreign keys, so it can delete without toggling
    // foreign-key checks.
    super.performClear(false, "log_entities");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO class; Room checks that every converter the DAO needs was registered on the
    // builder.
    _typeConvertersMap.put(LogEntityDao.class, LogEntityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration needs a spec.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty: no upgrade is generated automatically, so any version step needs a migration passed
    // to the builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public LogEntityDao logDao() {
    // Double-checked locking: once built, the DAO is returned without a lock. The check inside the
    // lock lets only one of two racing threads create it.
    if (_logEntityDao != null) {
      return _logEntityDao;
    } else {
      synchronized(this) {
        if(_logEntityDao == null) {
          _logEntityDao = new LogEntityDao_Impl(this);
        }
        return _logEntityDao;
      }
    }
  }
}
