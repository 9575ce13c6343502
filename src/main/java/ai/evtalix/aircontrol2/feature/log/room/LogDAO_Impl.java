/*
 * Stores and reads flight log records of type LogEntity in the SQLite table `logs` through Room,
 * serving as the LogDAO implementation. Every path maps the same 27 columns in one fixed order:
 * the insert and upsert adapters bind an entity into positional parameters 1 to 27, and each read
 * resolves those columns by name and passes them, in the same order, to the LogEntity constructor.
 * Enum columns are stored as the constant's name through the private converters at the end, and
 * boolean columns as 1 or 0. Reads return either a Flow that re-runs its query whenever `logs`
 * changes or a blocking snapshot. Writes block inside a transaction and either replace a whole row
 * or change one or two columns matched by log_id.
 */
package ai.evtalix.aircontrol2.feature.log.room;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Silences unchecked and deprecation warnings for every member of the class, so new code added
 * here will not report such warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDAO_Impl implements LogDAO {
  // The database every operation goes through: DBUtil.performBlocking uses it for the blocking
  // calls, and FlowUtil.createFlow uses it for the observed queries, which watch it for changes to
  // the `logs` table.
  private final RoomDatabase __db;

  // Used only by addLog. Its statement is INSERT OR ABORT, so a row that breaks a table constraint
  // is not written: the statement fails with an exception and the enclosing transaction does not
  // commit.
  private final EntityInsertAdapter<LogEntity> __insertAdapterOfLogEntity;

  // Used only by updateLog. It pairs an insert half with an update half. The insert is tried
  // first, and when it fails on a unique-constraint conflict, the same entity is written through
  // the UPDATE ... WHERE log_id statement instead.
  private final EntityUpsertAdapter<LogEntity> __upsertAdapterOfLogEntity;

  // Builds both adapters once, so their SQL text and bind code are shared across calls; the
  // constructor only stores the database and runs no query.
  public LogDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter for addLog; its bind override must fill exactly the 27 parameters named in
    // createQuery, in the same order.
    this.__insertAdapterOfLogEntity = new EntityInsertAdapter<LogEntity>() {
      @Override
      protected String createQuery() {
        // The column list and the placeholders pair up by position: the first placeholder is
        // log_id and the 27th is external_log_import_status. Adding or reordering a column means
        // changing this list, every bind method below, the read mappers and the LogEntity
        // constructor calls together.
        return "INSERT OR ABORT INTO `logs` (`log_id`,`base_path`,`processed_path`,`start_date`,`drone_name`,`distance`,`duration`,`maxAltitude`,`videoCaptures`,`photoCaptures`,`account_id`,`user_id`,`session_id`,`telemetry_path`,`equipment_path`,`import_status`,`dji_log_path`,`sync_status`,`dji_log_import_status`,`start_location_longitude`,`start_location_latitude`,`uploaded_media_count`,`skipped_media_upload`,`processing_record`,`manual_log`,`external_log_uri`,`external_log_import_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the prepared statement. Reference-typed properties are checked for
      // null and bound as SQL NULL. Primitive properties are bound directly because they cannot be
      // null.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LogEntity entity) {
        // log_id is bound as text, and a null id is written as NULL. A NULL id never equals a
        // bound value, so the `log_id = ?` updates and getLogById cannot reach such a row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        // processed_path may start out NULL. getUnprocessedLogs selects only rows whose
        // processed_path IS NULL, so inserting with a path already set keeps the row out of that
        // list.
        if (entity.getBasePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBasePath());
        }
        if (entity.getProcessedPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getProcessedPath());
        }
        // start_date is a long written as is; the sorted getLogs queries order by it numerically.
        statement.bindLong(4, entity.getStartDate());
        if (entity.getDroneName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDroneName());
        }
        // distance is the only floating-point counter; increaseLogDistanceTraveled later adds to
        // it inside SQL.
        statement.bindDouble(6, entity.getDistance());
        // duration, the altitude and the two capture counts are bound through bindLong; int
        // getters widen to long without loss.
        statement.bindLong(7, entity.getDuration());
        statement.bindLong(8, entity.getMaxAltitude());
        statement.bindLong(9, entity.getVideoCaptures());
        statement.bindLong(10, entity.getPhotoCaptures());
        // account_id is a nullable Integer, and the null branch matters because passing a null
        // Integer where bindLong expects a long would unbox it and throw NullPointerException. A
        // NULL here, together with a NULL user_id, is what the one-argument getLogs selects.
        if (entity.getAccountId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getAccountId());
        }
        // user_id follows the same nullable pattern. Rows with a non-NULL user_id are reached by
        // the three-argument getLogs and by the account-scoped blocking queries.
        if (entity.getUserId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUserId());
        }
        // getLogsBySessionId matches on session_id; binding NULL keeps the row out of every
        // session lookup.
        if (entity.getSessionId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getSessionId());
        }
        // telemetry_path and equipment_path are plain nullable text, and no query in this class
        // filters on them.
        if (entity.getTelemetryPath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getTelemetryPath());
        }
        if (entity.getEquipmentPath() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getEquipmentPath());
        }
        // This enum column is never null. __ImportStatus_enumToString turns the value into its
        // constant name, e.g. IMPORTED becomes the text "IMPORTED", and
        // __ImportStatus_stringToEnum maps it back on read.
        statement.bindText(16, __ImportStatus_enumToString(entity.getImportStatus()));
        // dji_log_path at position 17 and its status at position 19 are also written together, in
        // one statement, by updateDJILog.
        if (entity.getDjiFlightLogPath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getDjiFlightLogPath());
        }
        // sync_status and the two further status columns go through the same name-based
        // converters, so values written by this adapter are always one of the listed names.
        statement.bindText(18, __SyncStatus_enumToString(entity.getSyncStatus()));
        statement.bindText(19, __ImportStatus_enumToString(entity.getDjiFlightLogImportStatus()));
        // Longitude and latitude are nullable Doubles bound separately, so one can be NULL while
        // the other has a value.
        if (entity.getStartLocationLongitude() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getStartLocationLongitude());
        }
        if (entity.getStartLocationLatitude() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getStartLocationLatitude());
        }
        // uploaded_media_count starts from whatever the entity carries; each
        // incrementMediaUploaded call then raises it by one.
        statement.bindLong(22, entity.getUploadedMediaCount());
        // Booleans become 1 or 0. Readers treat any non-zero value as true, so a stored 2 would
        // also read back as true.
        final int _tmp = entity.getSkippedMediaUpload() ? 1 : 0;
        statement.bindLong(23, _tmp);
        // processing_record is stored as 1 or 0. Inserting with true hides the row from
        // getUnprocessedLogs until setProcessingStatus writes 0.
        final int _tmp_1 = entity.getProcessingRecord() ? 1 : 0;
        statement.bindLong(24, _tmp_1);
        final int _tmp_2 = entity.getManualLog() ? 1 : 0;
        statement.bindLong(25, _tmp_2);
        // external_log_uri stays NULL for rows without an external source. getUnprocessedLogs
        // returns only rows where it is NULL, and getExternalLogByUri looks rows up by it.
        if (entity.getExternalLogUri() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getExternalLogUri());
        }
        // This is the last parameter. All 27 positions must be bound, because a placeholder left
        // unbound would be written as NULL.
        statement.bindText(27, __ImportStatus_enumToString(entity.getExternalLogImportStatus()));
      }
    };
    // Upsert adapter for updateLog, built from an insert adapter and an update adapter that bind
    // the same entity fields.
    this.__upsertAdapterOfLogEntity = new EntityUpsertAdapter<LogEntity>(new EntityInsertAdapter<LogEntity>() {
      @Override
      protected String createQuery() {
        // A plain INSERT, whose default conflict action is ABORT. The resulting constraint
        // exception is what lets the upsert adapter switch to the update statement below, instead
        // of ignoring or replacing the row.
        return "INSERT INTO `logs` (`log_id`,`base_path`,`processed_path`,`start_date`,`drone_name`,`distance`,`duration`,`maxAltitude`,`videoCaptures`,`photoCaptures`,`account_id`,`user_id`,`session_id`,`telemetry_path`,`equipment_path`,`import_status`,`dji_log_path`,`sync_status`,`dji_log_import_status`,`start_location_longitude`,`start_location_latitude`,`uploaded_media_count`,`skipped_media_upload`,`processing_record`,`manual_log`,`external_log_uri`,`external_log_import_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the insert half at the same 27 positions as the addLog adapter; the two bind bodies
      // must be changed together when columns change.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LogEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getBasePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBasePath());
        }
        if (entity.getProcessedPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getProcessedPath());
        }
        // start_date at position 4 mirrors the addLog binding. A mismatch between the two adapters
        // would store the same entity differently depending on whether its row already existed.
        statement.bindLong(4, entity.getStartDate());
        if (entity.getDroneName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDroneName());
        }
        statement.bindDouble(6, entity.getDistance());
        statement.bindLong(7, entity.getDuration());
        statement.bindLong(8, entity.getMaxAltitude());
        statement.bindLong(9, entity.getVideoCaptures());
        statement.bindLong(10, entity.getPhotoCaptures());
        if (entity.getAccountId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getAccountId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUserId());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getSessionId());
        }
        if (entity.getTelemetryPath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getTelemetryPath());
        }
        if (entity.getEquipmentPath() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getEquipmentPath());
        }
        // Position 16 is import_status. If ImportStatus gains a constant not handled in
        // __ImportStatus_enumToString, this call throws IllegalArgumentException before the
        // statement runs, and the transaction around updateLog does not commit.
        statement.bindText(16, __ImportStatus_enumToString(entity.getImportStatus()));
        if (entity.getDjiFlightLogPath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getDjiFlightLogPath());
        }
        statement.bindText(18, __SyncStatus_enumToString(entity.getSyncStatus()));
        statement.bindText(19, __ImportStatus_enumToString(entity.getDjiFlightLogImportStatus()));
        if (entity.getStartLocationLongitude() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getStartLocationLongitude());
        }
        if (entity.getStartLocationLatitude() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getStartLocationLatitude());
        }
        statement.bindLong(22, entity.getUploadedMediaCount());
        // Positions 23 to 25 store the three flags as 1 or 0, the form that `processing_record =
        // 0` in getUnprocessedLogs compares against.
        final int _tmp = entity.getSkippedMediaUpload() ? 1 : 0;
        statement.bindLong(23, _tmp);
        final int _tmp_1 = entity.getProcessingRecord() ? 1 : 0;
        statement.bindLong(24, _tmp_1);
        final int _tmp_2 = entity.getManualLog() ? 1 : 0;
        statement.bindLong(25, _tmp_2);
        if (entity.getExternalLogUri() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getExternalLogUri());
        }
        // external_log_import_status fills position 27, the final placeholder of the INSERT.
        statement.bindText(27, __ImportStatus_enumToString(entity.getExternalLogImportStatus()));
      }
    }, new EntityDeleteOrUpdateAdapter<LogEntity>() {
      @Override
      protected String createQuery() {
        // The update half rewrites every column, log_id included, of the row whose log_id equals
        // the 28th parameter. It runs only after the insert half hits a conflict.
        return "UPDATE `logs` SET `log_id` = ?,`base_path` = ?,`processed_path` = ?,`start_date` = ?,`drone_name` = ?,`distance` = ?,`duration` = ?,`maxAltitude` = ?,`videoCaptures` = ?,`photoCaptures` = ?,`account_id` = ?,`user_id` = ?,`session_id` = ?,`telemetry_path` = ?,`equipment_path` = ?,`import_status` = ?,`dji_log_path` = ?,`sync_status` = ?,`dji_log_import_status` = ?,`start_location_longitude` = ?,`start_location_latitude` = ?,`uploaded_media_count` = ?,`skipped_media_upload` = ?,`processing_record` = ?,`manual_log` = ?,`external_log_uri` = ?,`external_log_import_status` = ? WHERE `log_id` = ?";
      }

      // Parameters 1 to 27 mirror the insert bindings for the SET list; only position 28 is extra.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LogEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getBasePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBasePath());
        }
        if (entity.getProcessedPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getProcessedPath());
        }
        // start_date is overwritten, so an upsert replaces a row's stored start time with the
        // entity's value.
        statement.bindLong(4, entity.getStartDate());
        if (entity.getDroneName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDroneName());
        }
        statement.bindDouble(6, entity.getDistance());
        statement.bindLong(7, entity.getDuration());
        statement.bindLong(8, entity.getMaxAltitude());
        statement.bindLong(9, entity.getVideoCaptures());
        statement.bindLong(10, entity.getPhotoCaptures());
        if (entity.getAccountId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getAccountId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUserId());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getSessionId());
        }
        if (entity.getTelemetryPath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getTelemetryPath());
        }
        if (entity.getEquipmentPath() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getEquipmentPath());
        }
        statement.bindText(16, __ImportStatus_enumToString(entity.getImportStatus()));
        if (entity.getDjiFlightLogPath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getDjiFlightLogPath());
        }
        statement.bindText(18, __SyncStatus_enumToString(entity.getSyncStatus()));
        statement.bindText(19, __ImportStatus_enumToString(entity.getDjiFlightLogImportStatus()));
        if (entity.getStartLocationLongitude() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getStartLocationLongitude());
        }
        if (entity.getStartLocationLatitude() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getStartLocationLatitude());
        }
        // uploaded_media_count is overwritten with the entity's value. Any increments applied by
        // incrementMediaUploaded after the entity was loaded are replaced by it.
        statement.bindLong(22, entity.getUploadedMediaCount());
        final int _tmp = entity.getSkippedMediaUpload() ? 1 : 0;
        statement.bindLong(23, _tmp);
        final int _tmp_1 = entity.getProcessingRecord() ? 1 : 0;
        statement.bindLong(24, _tmp_1);
        final int _tmp_2 = entity.getManualLog() ? 1 : 0;
        statement.bindLong(25, _tmp_2);
        if (entity.getExternalLogUri() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getExternalLogUri());
        }
        statement.bindText(27, __ImportStatus_enumToString(entity.getExternalLogImportStatus()));
        // Position 28 is the WHERE key, taken from the same getId as position 1, so log_id is set
        // to the value it is matched on and does not change.
        if (entity.getId() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getId());
        }
      }
    });
  }

  // Inserts one new row through the OR ABORT adapter inside a write transaction; a conflicting row
  // makes the call throw instead of overwriting the existing one.
  @Override
  public void addLog(final LogEntity log) {
    // Fails fast with NullPointerException before any connection or transaction is opened.
    if (log == null) throw new NullPointerException();
    // With isReadOnly false and inTransaction true, performBlocking runs the lambda on the calling
    // thread, on a writer connection, inside a transaction. It returns only after the transaction
    // commits or the lambda throws.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLogEntity.insert(_connection, log);
      // The lambda must return a value to satisfy performBlocking's generic result type; null
      // stands for no result because addLog returns void.
      return null;
    });
  }

  // Writes the entity whether or not a row with its log_id exists: the upsert adapter inserts it,
  // or on a unique conflict updates the existing row in place.
  @Override
  public void updateLog(final LogEntity log) {
    if (log == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The insert attempt and the fallback update both run inside the one transaction opened by
      // performBlocking.
      __upsertAdapterOfLogEntity.upsert(_connection, log);
      return null;
    });
  }

  // Observes the logs that have no user and no account, sorted by start_date in the direction
  // isAsc selects, as a Flow of complete lists.
  @Override
  @NonNull
  public Flow<List<LogEntity>> getLogs(final boolean isAsc) {
    // Sorting uses two CASE keys that share one flag. When isAsc is true, both parameters are 1:
    // the first key yields start_date and the second yields NULL for every row, so only the
    // ascending key orders. When false, the roles swap. Example: start dates 300, 100, 200 come
    // out as 100, 200, 300 for true and 300, 200, 100 for false. Equal dates have no defined
    // order.
    final String _sql = "SELECT * FROM logs WHERE user_id is null and account_id is null ORDER BY CASE WHEN ? = 1 THEN start_date END ASC, CASE WHEN ? = 0 THEN start_date END DESC";
    // createFlow is called with inTransaction false and the table list {"logs"}. It runs the
    // lambda when the Flow is collected and again after every change to `logs`, emitting a fresh
    // list each time; nothing runs before collection.
    return FlowUtil.createFlow(__db, false, new String[] {"logs"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Both placeholders get the same 1 or 0. Binding them differently would make both keys
        // sort, or neither.
        int _argIndex = 1;
        final int _tmp = isAsc ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final int _tmp_1 = isAsc ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        // Each column position is looked up by name once per run, before stepping.
        // getColumnIndexOrThrow throws if the result lacks the column, which exposes a table whose
        // columns no longer match this mapping.
        final int _columnIndexOfLogId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "log_id");
        final int _columnIndexOfBasePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "base_path");
        final int _columnIndexOfProcessedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processed_path");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_date");
        final int _columnIndexOfDroneName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "drone_name");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        // maxAltitude, videoCaptures and photoCaptures are camelCase column names, unlike the
        // snake_case ones; the names passed here must match the columns declared for the table.
        final int _columnIndexOfMaxAltitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxAltitude");
        final int _columnIndexOfVideoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoCaptures");
        final int _columnIndexOfPhotoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoCaptures");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_id");
        final int _columnIndexOfTelemetryPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telemetry_path");
        final int _columnIndexOfEquipmentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "equipment_path");
        final int _columnIndexOfImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "import_status");
        // Accessor names and column names differ in places: getDjiFlightLogPath corresponds to
        // dji_log_path, so lookups must use the column name.
        final int _columnIndexOfDjiFlightLogPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_path");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_status");
        final int _columnIndexOfDjiFlightLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_import_status");
        final int _columnIndexOfStartLocationLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_longitude");
        final int _columnIndexOfStartLocationLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_latitude");
        final int _columnIndexOfUploadedMediaCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded_media_count");
        final int _columnIndexOfSkippedMediaUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped_media_upload");
        final int _columnIndexOfProcessingRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processing_record");
        final int _columnIndexOfManualLog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manual_log");
        final int _columnIndexOfExternalLogUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_uri");
        final int _columnIndexOfExternalLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_import_status");
        // The list starts empty, so a query with no matching rows emits an empty list, never null.
        final List<LogEntity> _result = new ArrayList<LogEntity>();
        // Each step advances to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          final LogEntity _item;
          final String _tmpId;
          // Text columns are read only after an isNull check, so a NULL maps to a Java null
          // instead of being read as text.
          if (_stmt.isNull(_columnIndexOfLogId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfLogId);
          }
          final String _tmpBasePath;
          if (_stmt.isNull(_columnIndexOfBasePath)) {
            _tmpBasePath = null;
          } else {
            _tmpBasePath = _stmt.getText(_columnIndexOfBasePath);
          }
          final String _tmpProcessedPath;
          if (_stmt.isNull(_columnIndexOfProcessedPath)) {
            _tmpProcessedPath = null;
          } else {
            _tmpProcessedPath = _stmt.getText(_columnIndexOfProcessedPath);
          }
          final long _tmpStartDate;
          // start_date is read without a null check because the entity takes a primitive long
          // here; SQLite reads a NULL integer column as 0.
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate);
          final String _tmpDroneName;
          if (_stmt.isNull(_columnIndexOfDroneName)) {
            _tmpDroneName = null;
          } else {
            _tmpDroneName = _stmt.getText(_columnIndexOfDroneName);
          }
          final double _tmpDistance;
          // distance is read as a double, matching the bindDouble on write.
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final long _tmpDuration;
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          final int _tmpMaxAltitude;
          // Integer columns are fetched as long and narrowed to int. A stored value beyond the int
          // range keeps only its low 32 bits, e.g. 4294967297 reads back as 1.
          _tmpMaxAltitude = (int) (_stmt.getLong(_columnIndexOfMaxAltitude));
          final int _tmpVideoCaptures;
          _tmpVideoCaptures = (int) (_stmt.getLong(_columnIndexOfVideoCaptures));
          final int _tmpPhotoCaptures;
          _tmpPhotoCaptures = (int) (_stmt.getLong(_columnIndexOfPhotoCaptures));
          final Integer _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            // account_id becomes a boxed Integer so that NULL survives the round trip. In this
            // query every row has NULL in both ids because of the WHERE clause.
            _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final String _tmpSessionId;
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null;
          } else {
            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
          }
          final String _tmpTelemetryPath;
          if (_stmt.isNull(_columnIndexOfTelemetryPath)) {
            _tmpTelemetryPath = null;
          } else {
            _tmpTelemetryPath = _stmt.getText(_columnIndexOfTelemetryPath);
          }
          final String _tmpEquipmentPath;
          if (_stmt.isNull(_columnIndexOfEquipmentPath)) {
            _tmpEquipmentPath = null;
          } else {
            _tmpEquipmentPath = _stmt.getText(_columnIndexOfEquipmentPath);
          }
          final ImportStatus _tmpImportStatus;
          // Enum columns have no null check and go straight through the string converter. Text
          // that is not one of the constant names makes it throw, which fails the whole read
          // instead of skipping the row.
          _tmpImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfImportStatus));
          final String _tmpDjiFlightLogPath;
          if (_stmt.isNull(_columnIndexOfDjiFlightLogPath)) {
            _tmpDjiFlightLogPath = null;
          } else {
            _tmpDjiFlightLogPath = _stmt.getText(_columnIndexOfDjiFlightLogPath);
          }
          final SyncStatus _tmpSyncStatus;
          _tmpSyncStatus = __SyncStatus_stringToEnum(_stmt.getText(_columnIndexOfSyncStatus));
          final ImportStatus _tmpDjiFlightLogImportStatus;
          _tmpDjiFlightLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfDjiFlightLogImportStatus));
          // Each missing coordinate reads back as a null Double rather than 0.0, so callers can
          // tell "no location" apart from a location at zero.
          final Double _tmpStartLocationLongitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLongitude)) {
            _tmpStartLocationLongitude = null;
          } else {
            _tmpStartLocationLongitude = _stmt.getDouble(_columnIndexOfStartLocationLongitude);
          }
          final Double _tmpStartLocationLatitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLatitude)) {
            _tmpStartLocationLatitude = null;
          } else {
            _tmpStartLocationLatitude = _stmt.getDouble(_columnIndexOfStartLocationLatitude);
          }
          final int _tmpUploadedMediaCount;
          // uploaded_media_count reads back as the running total kept by incrementMediaUploaded
          // and by whole-row writes.
          _tmpUploadedMediaCount = (int) (_stmt.getLong(_columnIndexOfUploadedMediaCount));
          final boolean _tmpSkippedMediaUpload;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSkippedMediaUpload));
          // Any non-zero stored value reads as true; only 0 reads as false.
          _tmpSkippedMediaUpload = _tmp_2 != 0;
          final boolean _tmpProcessingRecord;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfProcessingRecord));
          _tmpProcessingRecord = _tmp_3 != 0;
          final boolean _tmpManualLog;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfManualLog));
          _tmpManualLog = _tmp_4 != 0;
          final String _tmpExternalLogUri;
          if (_stmt.isNull(_columnIndexOfExternalLogUri)) {
            _tmpExternalLogUri = null;
          } else {
            _tmpExternalLogUri = _stmt.getText(_columnIndexOfExternalLogUri);
          }
          final ImportStatus _tmpExternalLogImportStatus;
          _tmpExternalLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfExternalLogImportStatus));
          // Arguments follow the order of the LogEntity constructor's parameters, which matches
          // the binding order. Swapping two arguments of the same type here would misplace data
          // without any error.
          _item = new LogEntity(_tmpId,_tmpBasePath,_tmpProcessedPath,_tmpStartDate,_tmpDroneName,_tmpDistance,_tmpDuration,_tmpMaxAltitude,_tmpVideoCaptures,_tmpPhotoCaptures,_tmpAccountId,_tmpUserId,_tmpSessionId,_tmpTelemetryPath,_tmpEquipmentPath,_tmpImportStatus,_tmpDjiFlightLogPath,_tmpSyncStatus,_tmpDjiFlightLogImportStatus,_tmpStartLocationLongitude,_tmpStartLocationLatitude,_tmpUploadedMediaCount,_tmpSkippedMediaUpload,_tmpProcessingRecord,_tmpManualLog,_tmpExternalLogUri,_tmpExternalLogImportStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a converter or a column
        // lookup throws partway through the loop.
        _stmt.close();
      }
    });
  }

  // Observes the logs of one user and account, sorted by start_date in the same way as the
  // one-argument overload.
  @Override
  @NonNull
  public Flow<List<LogEntity>> getLogs(final int userId, final int accountId, final boolean isAsc) {
    // Equality against a bound number never matches a NULL column. Rows with a NULL user_id or
    // account_id are therefore excluded here and appear only in the one-argument getLogs.
    final String _sql = "SELECT * FROM logs WHERE user_id == ? AND account_id  == ? ORDER BY CASE WHEN ? = 1 THEN start_date END ASC, CASE WHEN ? = 0 THEN start_date END DESC";
    return FlowUtil.createFlow(__db, false, new String[] {"logs"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholders are bound in SQL order: the user first, the account second, then the sort
        // flag twice, at 3 and 4.
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        // Both sort placeholders get the same flag. For example, isAsc false binds 0 at 3 and 4,
        // so only the descending CASE yields start_date.
        final int _tmp = isAsc ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        final int _tmp_1 = isAsc ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        final int _columnIndexOfLogId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "log_id");
        final int _columnIndexOfBasePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "base_path");
        final int _columnIndexOfProcessedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processed_path");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_date");
        final int _columnIndexOfDroneName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "drone_name");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfMaxAltitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxAltitude");
        final int _columnIndexOfVideoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoCaptures");
        final int _columnIndexOfPhotoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoCaptures");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_id");
        final int _columnIndexOfTelemetryPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telemetry_path");
        final int _columnIndexOfEquipmentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "equipment_path");
        final int _columnIndexOfImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "import_status");
        final int _columnIndexOfDjiFlightLogPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_path");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_status");
        final int _columnIndexOfDjiFlightLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_import_status");
        final int _columnIndexOfStartLocationLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_longitude");
        final int _columnIndexOfStartLocationLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_latitude");
        final int _columnIndexOfUploadedMediaCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded_media_count");
        final int _columnIndexOfSkippedMediaUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped_media_upload");
        final int _columnIndexOfProcessingRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processing_record");
        final int _columnIndexOfManualLog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manual_log");
        final int _columnIndexOfExternalLogUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_uri");
        final int _columnIndexOfExternalLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_import_status");
        // The list is rebuilt on every emission; lists emitted earlier are not updated in place.
        final List<LogEntity> _result = new ArrayList<LogEntity>();
        while (_stmt.step()) {
          final LogEntity _item;
          final String _tmpId;
          // A NULL log_id is mapped to a null id rather than causing the row to be skipped.
          if (_stmt.isNull(_columnIndexOfLogId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfLogId);
          }
          final String _tmpBasePath;
          if (_stmt.isNull(_columnIndexOfBasePath)) {
            _tmpBasePath = null;
          } else {
            _tmpBasePath = _stmt.getText(_columnIndexOfBasePath);
          }
          final String _tmpProcessedPath;
          if (_stmt.isNull(_columnIndexOfProcessedPath)) {
            _tmpProcessedPath = null;
          } else {
            _tmpProcessedPath = _stmt.getText(_columnIndexOfProcessedPath);
          }
          final long _tmpStartDate;
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate);
          final String _tmpDroneName;
          if (_stmt.isNull(_columnIndexOfDroneName)) {
            _tmpDroneName = null;
          } else {
            _tmpDroneName = _stmt.getText(_columnIndexOfDroneName);
          }
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final long _tmpDuration;
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          final int _tmpMaxAltitude;
          _tmpMaxAltitude = (int) (_stmt.getLong(_columnIndexOfMaxAltitude));
          final int _tmpVideoCaptures;
          _tmpVideoCaptures = (int) (_stmt.getLong(_columnIndexOfVideoCaptures));
          final int _tmpPhotoCaptures;
          _tmpPhotoCaptures = (int) (_stmt.getLong(_columnIndexOfPhotoCaptures));
          final Integer _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            // Narrowed like the other integer columns. Because the WHERE clause matched the bound
            // int accountId, the stored value fits in an int here.
            _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final String _tmpSessionId;
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null;
          } else {
            // session_id is copied as is; getLogsBySessionId is the query that filters on it.
            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
          }
          final String _tmpTelemetryPath;
          if (_stmt.isNull(_columnIndexOfTelemetryPath)) {
            _tmpTelemetryPath = null;
          } else {
            _tmpTelemetryPath = _stmt.getText(_columnIndexOfTelemetryPath);
          }
          final String _tmpEquipmentPath;
          if (_stmt.isNull(_columnIndexOfEquipmentPath)) {
            _tmpEquipmentPath = null;
          } else {
            _tmpEquipmentPath = _stmt.getText(_columnIndexOfEquipmentPath);
          }
          final ImportStatus _tmpImportStatus;
          _tmpImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfImportStatus));
          final String _tmpDjiFlightLogPath;
          if (_stmt.isNull(_columnIndexOfDjiFlightLogPath)) {
            _tmpDjiFlightLogPath = null;
          } else {
            _tmpDjiFlightLogPath = _stmt.getText(_columnIndexOfDjiFlightLogPath);
          }
          final SyncStatus _tmpSyncStatus;
          _tmpSyncStatus = __SyncStatus_stringToEnum(_stmt.getText(_columnIndexOfSyncStatus));
          final ImportStatus _tmpDjiFlightLogImportStatus;
          _tmpDjiFlightLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfDjiFlightLogImportStatus));
          final Double _tmpStartLocationLongitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLongitude)) {
            _tmpStartLocationLongitude = null;
          } else {
            _tmpStartLocationLongitude = _stmt.getDouble(_columnIndexOfStartLocationLongitude);
          }
          final Double _tmpStartLocationLatitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLatitude)) {
            _tmpStartLocationLatitude = null;
          } else {
            _tmpStartLocationLatitude = _stmt.getDouble(_columnIndexOfStartLocationLatitude);
          }
          final int _tmpUploadedMediaCount;
          _tmpUploadedMediaCount = (int) (_stmt.getLong(_columnIndexOfUploadedMediaCount));
          final boolean _tmpSkippedMediaUpload;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSkippedMediaUpload));
          _tmpSkippedMediaUpload = _tmp_2 != 0;
          final boolean _tmpProcessingRecord;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfProcessingRecord));
          _tmpProcessingRecord = _tmp_3 != 0;
          final boolean _tmpManualLog;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfManualLog));
          _tmpManualLog = _tmp_4 != 0;
          final String _tmpExternalLogUri;
          if (_stmt.isNull(_columnIndexOfExternalLogUri)) {
            _tmpExternalLogUri = null;
          } else {
            // external_log_uri may be non-null here, because unlike getUnprocessedLogs this query
            // does not exclude rows with an external source.
            _tmpExternalLogUri = _stmt.getText(_columnIndexOfExternalLogUri);
          }
          final ImportStatus _tmpExternalLogImportStatus;
          _tmpExternalLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfExternalLogImportStatus));
          // The same constructor call appears in every read path, so all of them must change
          // together if LogEntity's constructor changes.
          _item = new LogEntity(_tmpId,_tmpBasePath,_tmpProcessedPath,_tmpStartDate,_tmpDroneName,_tmpDistance,_tmpDuration,_tmpMaxAltitude,_tmpVideoCaptures,_tmpPhotoCaptures,_tmpAccountId,_tmpUserId,_tmpSessionId,_tmpTelemetryPath,_tmpEquipmentPath,_tmpImportStatus,_tmpDjiFlightLogPath,_tmpSyncStatus,_tmpDjiFlightLogImportStatus,_tmpStartLocationLongitude,_tmpStartLocationLatitude,_tmpUploadedMediaCount,_tmpSkippedMediaUpload,_tmpProcessingRecord,_tmpManualLog,_tmpExternalLogUri,_tmpExternalLogImportStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observes every row in `logs`, whatever its user or account, and re-emits after each change to
  // the table.
  @Override
  @NonNull
  public Flow<List<LogEntity>> getAllLogsFlow() {
    // There is no ORDER BY, so SQLite returns rows in whatever order its scan produces; a caller
    // needing a stable order has to sort the list itself.
    final String _sql = "SELECT * FROM logs";
    return FlowUtil.createFlow(__db, false, new String[] {"logs"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // `SELECT *` follows the table's column order, which is why positions are resolved by name
        // instead of being fixed numbers.
        final int _columnIndexOfLogId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "log_id");
        final int _columnIndexOfBasePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "base_path");
        final int _columnIndexOfProcessedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processed_path");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_date");
        final int _columnIndexOfDroneName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "drone_name");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfMaxAltitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxAltitude");
        final int _columnIndexOfVideoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoCaptures");
        final int _columnIndexOfPhotoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoCaptures");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_id");
        final int _columnIndexOfTelemetryPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telemetry_path");
        final int _columnIndexOfEquipmentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "equipment_path");
        final int _columnIndexOfImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "import_status");
        final int _columnIndexOfDjiFlightLogPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_path");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_status");
        final int _columnIndexOfDjiFlightLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_import_status");
        final int _columnIndexOfStartLocationLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_longitude");
        final int _columnIndexOfStartLocationLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_latitude");
        final int _columnIndexOfUploadedMediaCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded_media_count");
        final int _columnIndexOfSkippedMediaUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped_media_upload");
        final int _columnIndexOfProcessingRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processing_record");
        final int _columnIndexOfManualLog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manual_log");
        final int _columnIndexOfExternalLogUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_uri");
        final int _columnIndexOfExternalLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_import_status");
        // An empty table emits an empty list.
        final List<LogEntity> _result = new ArrayList<LogEntity>();
        while (_stmt.step()) {
          final LogEntity _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfLogId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfLogId);
          }
          final String _tmpBasePath;
          if (_stmt.isNull(_columnIndexOfBasePath)) {
            _tmpBasePath = null;
          } else {
            _tmpBasePath = _stmt.getText(_columnIndexOfBasePath);
          }
          final String _tmpProcessedPath;
          if (_stmt.isNull(_columnIndexOfProcessedPath)) {
            _tmpProcessedPath = null;
          } else {
            _tmpProcessedPath = _stmt.getText(_columnIndexOfProcessedPath);
          }
          final long _tmpStartDate;
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate);
          final String _tmpDroneName;
          if (_stmt.isNull(_columnIndexOfDroneName)) {
            _tmpDroneName = null;
          } else {
            _tmpDroneName = _stmt.getText(_columnIndexOfDroneName);
          }
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final long _tmpDuration;
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          final int _tmpMaxAltitude;
          _tmpMaxAltitude = (int) (_stmt.getLong(_columnIndexOfMaxAltitude));
          final int _tmpVideoCaptures;
          _tmpVideoCaptures = (int) (_stmt.getLong(_columnIndexOfVideoCaptures));
          final int _tmpPhotoCaptures;
          _tmpPhotoCaptures = (int) (_stmt.getLong(_columnIndexOfPhotoCaptures));
          final Integer _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            // user_id is nullable here because this query covers both owned and unowned rows.
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final String _tmpSessionId;
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null;
          } else {
            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
          }
          final String _tmpTelemetryPath;
          if (_stmt.isNull(_columnIndexOfTelemetryPath)) {
            _tmpTelemetryPath = null;
          } else {
            _tmpTelemetryPath = _stmt.getText(_columnIndexOfTelemetryPath);
          }
          final String _tmpEquipmentPath;
          if (_stmt.isNull(_columnIndexOfEquipmentPath)) {
            _tmpEquipmentPath = null;
          } else {
            _tmpEquipmentPath = _stmt.getText(_columnIndexOfEquipmentPath);
          }
          final ImportStatus _tmpImportStatus;
          _tmpImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfImportStatus));
          final String _tmpDjiFlightLogPath;
          if (_stmt.isNull(_columnIndexOfDjiFlightLogPath)) {
            _tmpDjiFlightLogPath = null;
          } else {
            _tmpDjiFlightLogPath = _stmt.getText(_columnIndexOfDjiFlightLogPath);
          }
          final SyncStatus _tmpSyncStatus;
          // sync_status accepts only QUEUED, SYNCING or NONE. Any other stored text throws, and
          // the exception reaches the Flow's collector, ending that emission.
          _tmpSyncStatus = __SyncStatus_stringToEnum(_stmt.getText(_columnIndexOfSyncStatus));
          final ImportStatus _tmpDjiFlightLogImportStatus;
          _tmpDjiFlightLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfDjiFlightLogImportStatus));
          final Double _tmpStartLocationLongitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLongitude)) {
            _tmpStartLocationLongitude = null;
          } else {
            _tmpStartLocationLongitude = _stmt.getDouble(_columnIndexOfStartLocationLongitude);
          }
          final Double _tmpStartLocationLatitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLatitude)) {
            _tmpStartLocationLatitude = null;
          } else {
            _tmpStartLocationLatitude = _stmt.getDouble(_columnIndexOfStartLocationLatitude);
          }
          final int _tmpUploadedMediaCount;
          _tmpUploadedMediaCount = (int) (_stmt.getLong(_columnIndexOfUploadedMediaCount));
          final boolean _tmpSkippedMediaUpload;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfSkippedMediaUpload));
          _tmpSkippedMediaUpload = _tmp != 0;
          final boolean _tmpProcessingRecord;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfProcessingRecord));
          _tmpProcessingRecord = _tmp_1 != 0;
          final boolean _tmpManualLog;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfManualLog));
          _tmpManualLog = _tmp_2 != 0;
          final String _tmpExternalLogUri;
          if (_stmt.isNull(_columnIndexOfExternalLogUri)) {
            _tmpExternalLogUri = null;
          } else {
            _tmpExternalLogUri = _stmt.getText(_columnIndexOfExternalLogUri);
          }
          final ImportStatus _tmpExternalLogImportStatus;
          _tmpExternalLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfExternalLogImportStatus));
          _item = new LogEntity(_tmpId,_tmpBasePath,_tmpProcessedPath,_tmpStartDate,_tmpDroneName,_tmpDistance,_tmpDuration,_tmpMaxAltitude,_tmpVideoCaptures,_tmpPhotoCaptures,_tmpAccountId,_tmpUserId,_tmpSessionId,_tmpTelemetryPath,_tmpEquipmentPath,_tmpImportStatus,_tmpDjiFlightLogPath,_tmpSyncStatus,_tmpDjiFlightLogImportStatus,_tmpStartLocationLongitude,_tmpStartLocationLatitude,_tmpUploadedMediaCount,_tmpSkippedMediaUpload,_tmpProcessingRecord,_tmpManualLog,_tmpExternalLogUri,_tmpExternalLogImportStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns, once and blocking, the rows of one account and user whose external_log_import_status
  // equals the given status. The import_status column is not consulted.
  @Override
  @NonNull
  public List<LogEntity> getLogsByImportStatus(@NonNull final ImportStatus importStatus,
      final int accountId, final int profileId) {
    final String _sql = "SELECT * FROM logs WHERE external_log_import_status = ? AND account_id = ? AND user_id = ?";
    // With isReadOnly true and inTransaction false, this is a plain read on the calling thread. It
    // returns a snapshot list that does not follow later changes.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The enum is turned into its constant name so that it compares with the stored text.
        _stmt.bindText(_argIndex, __ImportStatus_enumToString(importStatus));
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        // profileId fills the user_id placeholder.
        _stmt.bindLong(_argIndex, profileId);
        final int _columnIndexOfLogId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "log_id");
        final int _columnIndexOfBasePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "base_path");
        final int _columnIndexOfProcessedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processed_path");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_date");
        final int _columnIndexOfDroneName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "drone_name");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfMaxAltitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxAltitude");
        final int _columnIndexOfVideoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoCaptures");
        final int _columnIndexOfPhotoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoCaptures");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_id");
        final int _columnIndexOfTelemetryPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telemetry_path");
        final int _columnIndexOfEquipmentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "equipment_path");
        final int _columnIndexOfImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "import_status");
        final int _columnIndexOfDjiFlightLogPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_path");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_status");
        final int _columnIndexOfDjiFlightLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_import_status");
        final int _columnIndexOfStartLocationLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_longitude");
        final int _columnIndexOfStartLocationLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_latitude");
        final int _columnIndexOfUploadedMediaCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded_media_count");
        final int _columnIndexOfSkippedMediaUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped_media_upload");
        final int _columnIndexOfProcessingRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processing_record");
        final int _columnIndexOfManualLog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manual_log");
        final int _columnIndexOfExternalLogUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_uri");
        final int _columnIndexOfExternalLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_import_status");
        // A query with no matches returns an empty list.
        final List<LogEntity> _result = new ArrayList<LogEntity>();
        while (_stmt.step()) {
          final LogEntity _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfLogId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfLogId);
          }
          final String _tmpBasePath;
          if (_stmt.isNull(_columnIndexOfBasePath)) {
            _tmpBasePath = null;
          } else {
            _tmpBasePath = _stmt.getText(_columnIndexOfBasePath);
          }
          final String _tmpProcessedPath;
          if (_stmt.isNull(_columnIndexOfProcessedPath)) {
            _tmpProcessedPath = null;
          } else {
            _tmpProcessedPath = _stmt.getText(_columnIndexOfProcessedPath);
          }
          final long _tmpStartDate;
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate);
          final String _tmpDroneName;
          if (_stmt.isNull(_columnIndexOfDroneName)) {
            _tmpDroneName = null;
          } else {
            _tmpDroneName = _stmt.getText(_columnIndexOfDroneName);
          }
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final long _tmpDuration;
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          final int _tmpMaxAltitude;
          _tmpMaxAltitude = (int) (_stmt.getLong(_columnIndexOfMaxAltitude));
          final int _tmpVideoCaptures;
          _tmpVideoCaptures = (int) (_stmt.getLong(_columnIndexOfVideoCaptures));
          final int _tmpPhotoCaptures;
          _tmpPhotoCaptures = (int) (_stmt.getLong(_columnIndexOfPhotoCaptures));
          final Integer _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            // For every row returned, account_id and user_id equal the bound accountId and
            // profileId, because the WHERE clause requires it.
            _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final String _tmpSessionId;
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null;
          } else {
            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
          }
          final String _tmpTelemetryPath;
          if (_stmt.isNull(_columnIndexOfTelemetryPath)) {
            _tmpTelemetryPath = null;
          } else {
            _tmpTelemetryPath = _stmt.getText(_columnIndexOfTelemetryPath);
          }
          final String _tmpEquipmentPath;
          if (_stmt.isNull(_columnIndexOfEquipmentPath)) {
            _tmpEquipmentPath = null;
          } else {
            _tmpEquipmentPath = _stmt.getText(_columnIndexOfEquipmentPath);
          }
          final ImportStatus _tmpImportStatus;
          _tmpImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfImportStatus));
          final String _tmpDjiFlightLogPath;
          if (_stmt.isNull(_columnIndexOfDjiFlightLogPath)) {
            _tmpDjiFlightLogPath = null;
          } else {
            _tmpDjiFlightLogPath = _stmt.getText(_columnIndexOfDjiFlightLogPath);
          }
          final SyncStatus _tmpSyncStatus;
          _tmpSyncStatus = __SyncStatus_stringToEnum(_stmt.getText(_columnIndexOfSyncStatus));
          final ImportStatus _tmpDjiFlightLogImportStatus;
          _tmpDjiFlightLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfDjiFlightLogImportStatus));
          final Double _tmpStartLocationLongitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLongitude)) {
            _tmpStartLocationLongitude = null;
          } else {
            _tmpStartLocationLongitude = _stmt.getDouble(_columnIndexOfStartLocationLongitude);
          }
          final Double _tmpStartLocationLatitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLatitude)) {
            _tmpStartLocationLatitude = null;
          } else {
            _tmpStartLocationLatitude = _stmt.getDouble(_columnIndexOfStartLocationLatitude);
          }
          final int _tmpUploadedMediaCount;
          _tmpUploadedMediaCount = (int) (_stmt.getLong(_columnIndexOfUploadedMediaCount));
          final boolean _tmpSkippedMediaUpload;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfSkippedMediaUpload));
          _tmpSkippedMediaUpload = _tmp != 0;
          final boolean _tmpProcessingRecord;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfProcessingRecord));
          _tmpProcessingRecord = _tmp_1 != 0;
          final boolean _tmpManualLog;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfManualLog));
          _tmpManualLog = _tmp_2 != 0;
          final String _tmpExternalLogUri;
          if (_stmt.isNull(_columnIndexOfExternalLogUri)) {
            _tmpExternalLogUri = null;
          } else {
            _tmpExternalLogUri = _stmt.getText(_columnIndexOfExternalLogUri);
          }
          final ImportStatus _tmpExternalLogImportStatus;
          // external_log_import_status is the filtered column, so for each row this converts back
          // to the importStatus argument.
          _tmpExternalLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfExternalLogImportStatus));
          _item = new LogEntity(_tmpId,_tmpBasePath,_tmpProcessedPath,_tmpStartDate,_tmpDroneName,_tmpDistance,_tmpDuration,_tmpMaxAltitude,_tmpVideoCaptures,_tmpPhotoCaptures,_tmpAccountId,_tmpUserId,_tmpSessionId,_tmpTelemetryPath,_tmpEquipmentPath,_tmpImportStatus,_tmpDjiFlightLogPath,_tmpSyncStatus,_tmpDjiFlightLogImportStatus,_tmpStartLocationLongitude,_tmpStartLocationLatitude,_tmpUploadedMediaCount,_tmpSkippedMediaUpload,_tmpProcessingRecord,_tmpManualLog,_tmpExternalLogUri,_tmpExternalLogImportStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up a single row by log_id, blocking, and returns null when no row matches.
  @Override
  @Nullable
  public LogEntity getLogById(@NonNull final String flightUUID) {
    final String _sql = "SELECT * FROM logs WHERE log_id == ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The parameter is declared non-null, but a null would still bind as NULL. `log_id ==
        // NULL` is never true in SQL, so the result would then be null rather than an exception.
        if (flightUUID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightUUID);
        }
        // Column positions are resolved even when no row matches, because the lookup needs only
        // the statement's result columns.
        final int _columnIndexOfLogId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "log_id");
        final int _columnIndexOfBasePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "base_path");
        final int _columnIndexOfProcessedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processed_path");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_date");
        final int _columnIndexOfDroneName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "drone_name");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfMaxAltitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxAltitude");
        final int _columnIndexOfVideoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoCaptures");
        final int _columnIndexOfPhotoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoCaptures");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_id");
        final int _columnIndexOfTelemetryPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telemetry_path");
        final int _columnIndexOfEquipmentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "equipment_path");
        final int _columnIndexOfImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "import_status");
        final int _columnIndexOfDjiFlightLogPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_path");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_status");
        final int _columnIndexOfDjiFlightLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_import_status");
        final int _columnIndexOfStartLocationLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_longitude");
        final int _columnIndexOfStartLocationLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_latitude");
        final int _columnIndexOfUploadedMediaCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded_media_count");
        final int _columnIndexOfSkippedMediaUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped_media_upload");
        final int _columnIndexOfProcessingRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processing_record");
        final int _columnIndexOfManualLog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manual_log");
        final int _columnIndexOfExternalLogUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_uri");
        final int _columnIndexOfExternalLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_import_status");
        final LogEntity _result;
        // step is called once, so if several rows shared a log_id, only the first one returned, in
        // unspecified order, would be mapped. When step returns false, the result stays null.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfLogId)) {
            _tmpId = null;
          } else {
            // The id read back equals flightUUID, the value the query matched on.
            _tmpId = _stmt.getText(_columnIndexOfLogId);
          }
          final String _tmpBasePath;
          if (_stmt.isNull(_columnIndexOfBasePath)) {
            _tmpBasePath = null;
          } else {
            _tmpBasePath = _stmt.getText(_columnIndexOfBasePath);
          }
          final String _tmpProcessedPath;
          if (_stmt.isNull(_columnIndexOfProcessedPath)) {
            _tmpProcessedPath = null;
          } else {
            _tmpProcessedPath = _stmt.getText(_columnIndexOfProcessedPath);
          }
          final long _tmpStartDate;
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate);
          final String _tmpDroneName;
          if (_stmt.isNull(_columnIndexOfDroneName)) {
            _tmpDroneName = null;
          } else {
            _tmpDroneName = _stmt.getText(_columnIndexOfDroneName);
          }
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final long _tmpDuration;
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          final int _tmpMaxAltitude;
          _tmpMaxAltitude = (int) (_stmt.getLong(_columnIndexOfMaxAltitude));
          final int _tmpVideoCaptures;
          _tmpVideoCaptures = (int) (_stmt.getLong(_columnIndexOfVideoCaptures));
          final int _tmpPhotoCaptures;
          _tmpPhotoCaptures = (int) (_stmt.getLong(_columnIndexOfPhotoCaptures));
          final Integer _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final String _tmpSessionId;
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null;
          } else {
            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
          }
          final String _tmpTelemetryPath;
          if (_stmt.isNull(_columnIndexOfTelemetryPath)) {
            _tmpTelemetryPath = null;
          } else {
            _tmpTelemetryPath = _stmt.getText(_columnIndexOfTelemetryPath);
          }
          final String _tmpEquipmentPath;
          if (_stmt.isNull(_columnIndexOfEquipmentPath)) {
            _tmpEquipmentPath = null;
          } else {
            _tmpEquipmentPath = _stmt.getText(_columnIndexOfEquipmentPath);
          }
          final ImportStatus _tmpImportStatus;
          _tmpImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfImportStatus));
          final String _tmpDjiFlightLogPath;
          if (_stmt.isNull(_columnIndexOfDjiFlightLogPath)) {
            _tmpDjiFlightLogPath = null;
          } else {
            _tmpDjiFlightLogPath = _stmt.getText(_columnIndexOfDjiFlightLogPath);
          }
          final SyncStatus _tmpSyncStatus;
          _tmpSyncStatus = __SyncStatus_stringToEnum(_stmt.getText(_columnIndexOfSyncStatus));
          final ImportStatus _tmpDjiFlightLogImportStatus;
          _tmpDjiFlightLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfDjiFlightLogImportStatus));
          final Double _tmpStartLocationLongitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLongitude)) {
            _tmpStartLocationLongitude = null;
          } else {
            _tmpStartLocationLongitude = _stmt.getDouble(_columnIndexOfStartLocationLongitude);
          }
          final Double _tmpStartLocationLatitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLatitude)) {
            _tmpStartLocationLatitude = null;
          } else {
            _tmpStartLocationLatitude = _stmt.getDouble(_columnIndexOfStartLocationLatitude);
          }
          final int _tmpUploadedMediaCount;
          _tmpUploadedMediaCount = (int) (_stmt.getLong(_columnIndexOfUploadedMediaCount));
          final boolean _tmpSkippedMediaUpload;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfSkippedMediaUpload));
          _tmpSkippedMediaUpload = _tmp != 0;
          final boolean _tmpProcessingRecord;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfProcessingRecord));
          _tmpProcessingRecord = _tmp_1 != 0;
          final boolean _tmpManualLog;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfManualLog));
          _tmpManualLog = _tmp_2 != 0;
          final String _tmpExternalLogUri;
          if (_stmt.isNull(_columnIndexOfExternalLogUri)) {
            _tmpExternalLogUri = null;
          } else {
            _tmpExternalLogUri = _stmt.getText(_columnIndexOfExternalLogUri);
          }
          final ImportStatus _tmpExternalLogImportStatus;
          _tmpExternalLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfExternalLogImportStatus));
          // The entity goes straight into _result because at most one is returned.
          _result = new LogEntity(_tmpId,_tmpBasePath,_tmpProcessedPath,_tmpStartDate,_tmpDroneName,_tmpDistance,_tmpDuration,_tmpMaxAltitude,_tmpVideoCaptures,_tmpPhotoCaptures,_tmpAccountId,_tmpUserId,_tmpSessionId,_tmpTelemetryPath,_tmpEquipmentPath,_tmpImportStatus,_tmpDjiFlightLogPath,_tmpSyncStatus,_tmpDjiFlightLogImportStatus,_tmpStartLocationLongitude,_tmpStartLocationLatitude,_tmpUploadedMediaCount,_tmpSkippedMediaUpload,_tmpProcessingRecord,_tmpManualLog,_tmpExternalLogUri,_tmpExternalLogImportStatus);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds the row imported from the given external URI for one user and account, or returns null
  // if there is none.
  @Override
  @Nullable
  public LogEntity getExternalLogByUri(@NonNull final String uri, final int accountId,
      final int userId) {
    // The SQL's placeholder order is uri, user_id, account_id, which differs from the method's
    // parameter order of uri, accountId, userId; the bindings below follow the SQL.
    final String _sql = "SELECT * FROM logs WHERE external_log_uri == ? AND user_id == ? AND account_id  == ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (uri == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uri);
        }
        _argIndex = 2;
        // userId goes to position 2 and accountId to 3. Swapping them would match rows whose two
        // ids are crossed whenever the ids differ.
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, accountId);
        final int _columnIndexOfLogId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "log_id");
        final int _columnIndexOfBasePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "base_path");
        final int _columnIndexOfProcessedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processed_path");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_date");
        final int _columnIndexOfDroneName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "drone_name");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfMaxAltitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxAltitude");
        final int _columnIndexOfVideoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoCaptures");
        final int _columnIndexOfPhotoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoCaptures");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_id");
        final int _columnIndexOfTelemetryPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telemetry_path");
        final int _columnIndexOfEquipmentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "equipment_path");
        final int _columnIndexOfImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "import_status");
        final int _columnIndexOfDjiFlightLogPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_path");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_status");
        final int _columnIndexOfDjiFlightLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_import_status");
        final int _columnIndexOfStartLocationLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_longitude");
        final int _columnIndexOfStartLocationLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_latitude");
        final int _columnIndexOfUploadedMediaCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded_media_count");
        final int _columnIndexOfSkippedMediaUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped_media_upload");
        final int _columnIndexOfProcessingRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processing_record");
        final int _columnIndexOfManualLog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manual_log");
        final int _columnIndexOfExternalLogUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_uri");
        final int _columnIndexOfExternalLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_import_status");
        final LogEntity _result;
        // Only the first matching row is mapped; which row comes first is not defined when several
        // rows share the URI.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfLogId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfLogId);
          }
          final String _tmpBasePath;
          if (_stmt.isNull(_columnIndexOfBasePath)) {
            _tmpBasePath = null;
          } else {
            _tmpBasePath = _stmt.getText(_columnIndexOfBasePath);
          }
          final String _tmpProcessedPath;
          if (_stmt.isNull(_columnIndexOfProcessedPath)) {
            _tmpProcessedPath = null;
          } else {
            _tmpProcessedPath = _stmt.getText(_columnIndexOfProcessedPath);
          }
          final long _tmpStartDate;
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate);
          final String _tmpDroneName;
          if (_stmt.isNull(_columnIndexOfDroneName)) {
            _tmpDroneName = null;
          } else {
            _tmpDroneName = _stmt.getText(_columnIndexOfDroneName);
          }
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final long _tmpDuration;
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          final int _tmpMaxAltitude;
          _tmpMaxAltitude = (int) (_stmt.getLong(_columnIndexOfMaxAltitude));
          final int _tmpVideoCaptures;
          _tmpVideoCaptures = (int) (_stmt.getLong(_columnIndexOfVideoCaptures));
          final int _tmpPhotoCaptures;
          _tmpPhotoCaptures = (int) (_stmt.getLong(_columnIndexOfPhotoCaptures));
          final Integer _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            // account_id here equals the bound accountId, since the query matched on it.
            _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final String _tmpSessionId;
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null;
          } else {
            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
          }
          final String _tmpTelemetryPath;
          if (_stmt.isNull(_columnIndexOfTelemetryPath)) {
            _tmpTelemetryPath = null;
          } else {
            _tmpTelemetryPath = _stmt.getText(_columnIndexOfTelemetryPath);
          }
          final String _tmpEquipmentPath;
          if (_stmt.isNull(_columnIndexOfEquipmentPath)) {
            _tmpEquipmentPath = null;
          } else {
            _tmpEquipmentPath = _stmt.getText(_columnIndexOfEquipmentPath);
          }
          final ImportStatus _tmpImportStatus;
          _tmpImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfImportStatus));
          final String _tmpDjiFlightLogPath;
          if (_stmt.isNull(_columnIndexOfDjiFlightLogPath)) {
            _tmpDjiFlightLogPath = null;
          } else {
            _tmpDjiFlightLogPath = _stmt.getText(_columnIndexOfDjiFlightLogPath);
          }
          final SyncStatus _tmpSyncStatus;
          _tmpSyncStatus = __SyncStatus_stringToEnum(_stmt.getText(_columnIndexOfSyncStatus));
          final ImportStatus _tmpDjiFlightLogImportStatus;
          _tmpDjiFlightLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfDjiFlightLogImportStatus));
          final Double _tmpStartLocationLongitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLongitude)) {
            _tmpStartLocationLongitude = null;
          } else {
            _tmpStartLocationLongitude = _stmt.getDouble(_columnIndexOfStartLocationLongitude);
          }
          final Double _tmpStartLocationLatitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLatitude)) {
            _tmpStartLocationLatitude = null;
          } else {
            _tmpStartLocationLatitude = _stmt.getDouble(_columnIndexOfStartLocationLatitude);
          }
          final int _tmpUploadedMediaCount;
          _tmpUploadedMediaCount = (int) (_stmt.getLong(_columnIndexOfUploadedMediaCount));
          final boolean _tmpSkippedMediaUpload;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfSkippedMediaUpload));
          _tmpSkippedMediaUpload = _tmp != 0;
          final boolean _tmpProcessingRecord;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfProcessingRecord));
          _tmpProcessingRecord = _tmp_1 != 0;
          final boolean _tmpManualLog;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfManualLog));
          _tmpManualLog = _tmp_2 != 0;
          final String _tmpExternalLogUri;
          if (_stmt.isNull(_columnIndexOfExternalLogUri)) {
            _tmpExternalLogUri = null;
          } else {
            // external_log_uri equals the uri argument for the row found.
            _tmpExternalLogUri = _stmt.getText(_columnIndexOfExternalLogUri);
          }
          final ImportStatus _tmpExternalLogImportStatus;
          _tmpExternalLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfExternalLogImportStatus));
          _result = new LogEntity(_tmpId,_tmpBasePath,_tmpProcessedPath,_tmpStartDate,_tmpDroneName,_tmpDistance,_tmpDuration,_tmpMaxAltitude,_tmpVideoCaptures,_tmpPhotoCaptures,_tmpAccountId,_tmpUserId,_tmpSessionId,_tmpTelemetryPath,_tmpEquipmentPath,_tmpImportStatus,_tmpDjiFlightLogPath,_tmpSyncStatus,_tmpDjiFlightLogImportStatus,_tmpStartLocationLongitude,_tmpStartLocationLatitude,_tmpUploadedMediaCount,_tmpSkippedMediaUpload,_tmpProcessingRecord,_tmpManualLog,_tmpExternalLogUri,_tmpExternalLogImportStatus);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns, blocking, every row whose session_id equals the given value, across all users and
  // accounts.
  @Override
  @NonNull
  public List<LogEntity> getLogsBySessionId(@NonNull final String sessionUUID) {
    final String _sql = "SELECT * FROM logs WHERE session_id == ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null sessionUUID binds NULL, and `session_id == NULL` is never true. Rows without a
        // session therefore cannot be fetched through this method, and the result is then an empty
        // list.
        if (sessionUUID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, sessionUUID);
        }
        final int _columnIndexOfLogId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "log_id");
        final int _columnIndexOfBasePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "base_path");
        final int _columnIndexOfProcessedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processed_path");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_date");
        final int _columnIndexOfDroneName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "drone_name");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfMaxAltitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxAltitude");
        final int _columnIndexOfVideoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoCaptures");
        final int _columnIndexOfPhotoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoCaptures");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_id");
        final int _columnIndexOfTelemetryPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telemetry_path");
        final int _columnIndexOfEquipmentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "equipment_path");
        final int _columnIndexOfImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "import_status");
        final int _columnIndexOfDjiFlightLogPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_path");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_status");
        final int _columnIndexOfDjiFlightLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_import_status");
        final int _columnIndexOfStartLocationLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_longitude");
        final int _columnIndexOfStartLocationLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_latitude");
        final int _columnIndexOfUploadedMediaCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded_media_count");
        final int _columnIndexOfSkippedMediaUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped_media_upload");
        final int _columnIndexOfProcessingRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processing_record");
        final int _columnIndexOfManualLog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manual_log");
        final int _columnIndexOfExternalLogUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_uri");
        final int _columnIndexOfExternalLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_import_status");
        final List<LogEntity> _result = new ArrayList<LogEntity>();
        while (_stmt.step()) {
          final LogEntity _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfLogId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfLogId);
          }
          final String _tmpBasePath;
          if (_stmt.isNull(_columnIndexOfBasePath)) {
            _tmpBasePath = null;
          } else {
            _tmpBasePath = _stmt.getText(_columnIndexOfBasePath);
          }
          final String _tmpProcessedPath;
          if (_stmt.isNull(_columnIndexOfProcessedPath)) {
            _tmpProcessedPath = null;
          } else {
            _tmpProcessedPath = _stmt.getText(_columnIndexOfProcessedPath);
          }
          final long _tmpStartDate;
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate);
          final String _tmpDroneName;
          if (_stmt.isNull(_columnIndexOfDroneName)) {
            _tmpDroneName = null;
          } else {
            _tmpDroneName = _stmt.getText(_columnIndexOfDroneName);
          }
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final long _tmpDuration;
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          final int _tmpMaxAltitude;
          _tmpMaxAltitude = (int) (_stmt.getLong(_columnIndexOfMaxAltitude));
          final int _tmpVideoCaptures;
          _tmpVideoCaptures = (int) (_stmt.getLong(_columnIndexOfVideoCaptures));
          final int _tmpPhotoCaptures;
          _tmpPhotoCaptures = (int) (_stmt.getLong(_columnIndexOfPhotoCaptures));
          final Integer _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final String _tmpSessionId;
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null;
          } else {
            // Every returned row carries the requested session_id, while user and account may
            // differ between rows.
            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
          }
          final String _tmpTelemetryPath;
          if (_stmt.isNull(_columnIndexOfTelemetryPath)) {
            _tmpTelemetryPath = null;
          } else {
            _tmpTelemetryPath = _stmt.getText(_columnIndexOfTelemetryPath);
          }
          final String _tmpEquipmentPath;
          if (_stmt.isNull(_columnIndexOfEquipmentPath)) {
            _tmpEquipmentPath = null;
          } else {
            _tmpEquipmentPath = _stmt.getText(_columnIndexOfEquipmentPath);
          }
          final ImportStatus _tmpImportStatus;
          _tmpImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfImportStatus));
          final String _tmpDjiFlightLogPath;
          if (_stmt.isNull(_columnIndexOfDjiFlightLogPath)) {
            _tmpDjiFlightLogPath = null;
          } else {
            _tmpDjiFlightLogPath = _stmt.getText(_columnIndexOfDjiFlightLogPath);
          }
          final SyncStatus _tmpSyncStatus;
          _tmpSyncStatus = __SyncStatus_stringToEnum(_stmt.getText(_columnIndexOfSyncStatus));
          final ImportStatus _tmpDjiFlightLogImportStatus;
          _tmpDjiFlightLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfDjiFlightLogImportStatus));
          final Double _tmpStartLocationLongitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLongitude)) {
            _tmpStartLocationLongitude = null;
          } else {
            _tmpStartLocationLongitude = _stmt.getDouble(_columnIndexOfStartLocationLongitude);
          }
          final Double _tmpStartLocationLatitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLatitude)) {
            _tmpStartLocationLatitude = null;
          } else {
            _tmpStartLocationLatitude = _stmt.getDouble(_columnIndexOfStartLocationLatitude);
          }
          final int _tmpUploadedMediaCount;
          _tmpUploadedMediaCount = (int) (_stmt.getLong(_columnIndexOfUploadedMediaCount));
          final boolean _tmpSkippedMediaUpload;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfSkippedMediaUpload));
          _tmpSkippedMediaUpload = _tmp != 0;
          final boolean _tmpProcessingRecord;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfProcessingRecord));
          _tmpProcessingRecord = _tmp_1 != 0;
          final boolean _tmpManualLog;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfManualLog));
          _tmpManualLog = _tmp_2 != 0;
          final String _tmpExternalLogUri;
          if (_stmt.isNull(_columnIndexOfExternalLogUri)) {
            _tmpExternalLogUri = null;
          } else {
            _tmpExternalLogUri = _stmt.getText(_columnIndexOfExternalLogUri);
          }
          final ImportStatus _tmpExternalLogImportStatus;
          _tmpExternalLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfExternalLogImportStatus));
          _item = new LogEntity(_tmpId,_tmpBasePath,_tmpProcessedPath,_tmpStartDate,_tmpDroneName,_tmpDistance,_tmpDuration,_tmpMaxAltitude,_tmpVideoCaptures,_tmpPhotoCaptures,_tmpAccountId,_tmpUserId,_tmpSessionId,_tmpTelemetryPath,_tmpEquipmentPath,_tmpImportStatus,_tmpDjiFlightLogPath,_tmpSyncStatus,_tmpDjiFlightLogImportStatus,_tmpStartLocationLongitude,_tmpStartLocationLatitude,_tmpUploadedMediaCount,_tmpSkippedMediaUpload,_tmpProcessingRecord,_tmpManualLog,_tmpExternalLogUri,_tmpExternalLogImportStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists one account and user's rows that still need processing: rows with no processed_path yet,
  // not flagged as processing, and not from an external URI.
  @Override
  @NonNull
  public List<LogEntity> getUnprocessedLogs(final int accountId, final int profileId) {
    // These conditions tie into other writers. setProcessingStatus(id, true) hides a row while
    // work runs, and updateLogPath with a non-null path hides it for as long as the path stays
    // set. setProcessingStatus(id, false) while processed_path is still NULL makes the row
    // eligible again.
    final String _sql = "SELECT * FROM logs WHERE processed_path IS NULL AND account_id = ? AND user_id = ? AND processing_record = 0 AND external_log_uri IS NULL";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // accountId fills account_id and profileId fills user_id; the other conditions are
        // literals and take no parameters.
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        final int _columnIndexOfLogId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "log_id");
        final int _columnIndexOfBasePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "base_path");
        final int _columnIndexOfProcessedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processed_path");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_date");
        final int _columnIndexOfDroneName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "drone_name");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfMaxAltitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxAltitude");
        final int _columnIndexOfVideoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoCaptures");
        final int _columnIndexOfPhotoCaptures = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoCaptures");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_id");
        final int _columnIndexOfTelemetryPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telemetry_path");
        final int _columnIndexOfEquipmentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "equipment_path");
        final int _columnIndexOfImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "import_status");
        final int _columnIndexOfDjiFlightLogPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_path");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_status");
        final int _columnIndexOfDjiFlightLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_log_import_status");
        final int _columnIndexOfStartLocationLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_longitude");
        final int _columnIndexOfStartLocationLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_location_latitude");
        final int _columnIndexOfUploadedMediaCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded_media_count");
        final int _columnIndexOfSkippedMediaUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "skipped_media_upload");
        final int _columnIndexOfProcessingRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processing_record");
        final int _columnIndexOfManualLog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manual_log");
        final int _columnIndexOfExternalLogUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_uri");
        final int _columnIndexOfExternalLogImportStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "external_log_import_status");
        final List<LogEntity> _result = new ArrayList<LogEntity>();
        while (_stmt.step()) {
          final LogEntity _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfLogId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfLogId);
          }
          final String _tmpBasePath;
          if (_stmt.isNull(_columnIndexOfBasePath)) {
            _tmpBasePath = null;
          } else {
            _tmpBasePath = _stmt.getText(_columnIndexOfBasePath);
          }
          final String _tmpProcessedPath;
          if (_stmt.isNull(_columnIndexOfProcessedPath)) {
            _tmpProcessedPath = null;
          } else {
            // processed_path is always NULL in these rows because of the IS NULL filter, so this
            // branch yields null.
            _tmpProcessedPath = _stmt.getText(_columnIndexOfProcessedPath);
          }
          final long _tmpStartDate;
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate);
          final String _tmpDroneName;
          if (_stmt.isNull(_columnIndexOfDroneName)) {
            _tmpDroneName = null;
          } else {
            _tmpDroneName = _stmt.getText(_columnIndexOfDroneName);
          }
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final long _tmpDuration;
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          final int _tmpMaxAltitude;
          _tmpMaxAltitude = (int) (_stmt.getLong(_columnIndexOfMaxAltitude));
          final int _tmpVideoCaptures;
          _tmpVideoCaptures = (int) (_stmt.getLong(_columnIndexOfVideoCaptures));
          final int _tmpPhotoCaptures;
          _tmpPhotoCaptures = (int) (_stmt.getLong(_columnIndexOfPhotoCaptures));
          final Integer _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final String _tmpSessionId;
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null;
          } else {
            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
          }
          final String _tmpTelemetryPath;
          if (_stmt.isNull(_columnIndexOfTelemetryPath)) {
            _tmpTelemetryPath = null;
          } else {
            _tmpTelemetryPath = _stmt.getText(_columnIndexOfTelemetryPath);
          }
          final String _tmpEquipmentPath;
          if (_stmt.isNull(_columnIndexOfEquipmentPath)) {
            _tmpEquipmentPath = null;
          } else {
            _tmpEquipmentPath = _stmt.getText(_columnIndexOfEquipmentPath);
          }
          final ImportStatus _tmpImportStatus;
          _tmpImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfImportStatus));
          final String _tmpDjiFlightLogPath;
          if (_stmt.isNull(_columnIndexOfDjiFlightLogPath)) {
            _tmpDjiFlightLogPath = null;
          } else {
            _tmpDjiFlightLogPath = _stmt.getText(_columnIndexOfDjiFlightLogPath);
          }
          final SyncStatus _tmpSyncStatus;
          _tmpSyncStatus = __SyncStatus_stringToEnum(_stmt.getText(_columnIndexOfSyncStatus));
          final ImportStatus _tmpDjiFlightLogImportStatus;
          _tmpDjiFlightLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfDjiFlightLogImportStatus));
          final Double _tmpStartLocationLongitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLongitude)) {
            _tmpStartLocationLongitude = null;
          } else {
            _tmpStartLocationLongitude = _stmt.getDouble(_columnIndexOfStartLocationLongitude);
          }
          final Double _tmpStartLocationLatitude;
          if (_stmt.isNull(_columnIndexOfStartLocationLatitude)) {
            _tmpStartLocationLatitude = null;
          } else {
            _tmpStartLocationLatitude = _stmt.getDouble(_columnIndexOfStartLocationLatitude);
          }
          final int _tmpUploadedMediaCount;
          _tmpUploadedMediaCount = (int) (_stmt.getLong(_columnIndexOfUploadedMediaCount));
          final boolean _tmpSkippedMediaUpload;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfSkippedMediaUpload));
          _tmpSkippedMediaUpload = _tmp != 0;
          final boolean _tmpProcessingRecord;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfProcessingRecord));
          // processingRecord is false for every row here, since the query filters on 0.
          _tmpProcessingRecord = _tmp_1 != 0;
          final boolean _tmpManualLog;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfManualLog));
          _tmpManualLog = _tmp_2 != 0;
          final String _tmpExternalLogUri;
          if (_stmt.isNull(_columnIndexOfExternalLogUri)) {
            _tmpExternalLogUri = null;
          } else {
            _tmpExternalLogUri = _stmt.getText(_columnIndexOfExternalLogUri);
          }
          final ImportStatus _tmpExternalLogImportStatus;
          _tmpExternalLogImportStatus = __ImportStatus_stringToEnum(_stmt.getText(_columnIndexOfExternalLogImportStatus));
          _item = new LogEntity(_tmpId,_tmpBasePath,_tmpProcessedPath,_tmpStartDate,_tmpDroneName,_tmpDistance,_tmpDuration,_tmpMaxAltitude,_tmpVideoCaptures,_tmpPhotoCaptures,_tmpAccountId,_tmpUserId,_tmpSessionId,_tmpTelemetryPath,_tmpEquipmentPath,_tmpImportStatus,_tmpDjiFlightLogPath,_tmpSyncStatus,_tmpDjiFlightLogImportStatus,_tmpStartLocationLongitude,_tmpStartLocationLatitude,_tmpUploadedMediaCount,_tmpSkippedMediaUpload,_tmpProcessingRecord,_tmpManualLog,_tmpExternalLogUri,_tmpExternalLogImportStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets the processing flag of the row with this log_id to 1 or 0 in a write transaction. An
  // unknown id changes no rows and raises no error.
  @Override
  public void setProcessingStatus(@NonNull final String logId, final boolean isProcessing) {
    final String _sql = "UPDATE logs SET processing_record = ? WHERE log_id = ?";
    // Runs on a writer connection inside a transaction, like every single-column update below.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // true becomes 1 and false becomes 0, the values getUnprocessedLogs compares against.
        final int _tmp = isProcessing ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (logId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, logId);
        }
        // A single step executes the UPDATE. The changed-row count is not read, so callers cannot
        // tell whether the id existed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets or clears processed_path for one row. A null logPath stores NULL, which returns the row
  // to getUnprocessedLogs if its other conditions hold.
  @Override
  public void updateLogPath(@NonNull final String logId, final String logPath) {
    final String _sql = "UPDATE logs SET processed_path = ? WHERE log_id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (logPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, logPath);
        }
        _argIndex = 2;
        if (logId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, logId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Changes only import_status for one row and leaves the other two status columns as they are.
  @Override
  public void updateLogImportStatus(@NonNull final String logId,
      @NonNull final ImportStatus importStatus) {
    final String _sql = "UPDATE logs SET import_status = ? WHERE log_id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The stored text is the enum's name, e.g. FAILED is written as "FAILED".
        _stmt.bindText(_argIndex, __ImportStatus_enumToString(importStatus));
        _argIndex = 2;
        if (logId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, logId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Changes only external_log_import_status, the column getLogsByImportStatus filters on, so each
  // call can move a row into or out of that method's results.
  @Override
  public void updateExternalImportStatus(@NonNull final String logId,
      @NonNull final ImportStatus importStatus) {
    final String _sql = "UPDATE logs SET external_log_import_status = ? WHERE log_id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __ImportStatus_enumToString(importStatus));
        _argIndex = 2;
        if (logId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, logId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Changes only dji_log_import_status for one row; unlike updateDJILog, it leaves the path column
  // untouched.
  @Override
  public void updateDJILogImportStatus(@NonNull final String logId,
      @NonNull final ImportStatus importStatus) {
    final String _sql = "UPDATE logs SET dji_log_import_status = ? WHERE log_id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __ImportStatus_enumToString(importStatus));
        _argIndex = 2;
        if (logId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, logId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets dji_log_import_status and dji_log_path in one statement, so a reader never sees the new
  // status with the old path, or the reverse.
  @Override
  public void updateDJILog(@NonNull final String logId, @NonNull final String path,
      @NonNull final ImportStatus importStatus) {
    // Binding follows the SQL: the status at 1, the path at 2 and log_id at 3.
    final String _sql = "UPDATE logs SET dji_log_import_status = ?, dji_log_path = ? WHERE log_id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __ImportStatus_enumToString(importStatus));
        _argIndex = 2;
        // path is declared non-null, but a null would store NULL in dji_log_path.
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        _argIndex = 3;
        if (logId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, logId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Writes the sync_status of one row as QUEUED, SYNCING or NONE.
  @Override
  public void updateSyncStatus(@NonNull final String logId, @NonNull final SyncStatus syncStatus) {
    final String _sql = "UPDATE logs SET sync_status = ? WHERE log_id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __SyncStatus_enumToString(syncStatus));
        _argIndex = 2;
        if (logId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, logId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Stores the skipped flag of one row as 1 or 0; reads return it as skippedMediaUpload.
  @Override
  public void updateMediaSkippedStatus(@NonNull final String logId, final boolean skipped) {
    final String _sql = "UPDATE logs SET skipped_media_upload = ? WHERE log_id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final int _tmp = skipped ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (logId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, logId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Adds one to uploaded_media_count for the row, e.g. 2 becomes 3.
  @Override
  public void incrementMediaUploaded(@NonNull final String logId) {
    // The addition happens inside the UPDATE without reading the value into Java first, so two
    // calls add two. A NULL count would stay NULL, because NULL + 1 is NULL in SQL.
    final String _sql = "UPDATE logs SET uploaded_media_count = uploaded_media_count + 1 WHERE log_id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (logId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, logId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Adds distanceToAdd to the stored distance, e.g. 10.5 plus 2.25 gives 12.75; a negative
  // argument lowers it.
  @Override
  public void increaseLogDistanceTraveled(@NonNull final String logId, final double distanceToAdd) {
    final String _sql = "UPDATE logs SET distance = distance + ? WHERE log_id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Bound as a double, so fractional amounts are added without rounding to whole numbers.
        _stmt.bindDouble(_argIndex, distanceToAdd);
        _argIndex = 2;
        if (logId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, logId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Replaces maxAltitude with the given value. The statement does not compare against the stored
  // value, so a lower altitude overwrites a higher one.
  @Override
  public void updateMaxAltitude(@NonNull final String logId, final double altitude) {
    final String _sql = "UPDATE logs SET maxAltitude = ? WHERE log_id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, altitude);
        _argIndex = 2;
        if (logId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, logId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Raises photoCaptures by one for the row, with the addition done inside SQL as in
  // incrementMediaUploaded.
  @Override
  public void incrementPhotoCaptures(@NonNull final String logId) {
    final String _sql = "UPDATE logs SET photoCaptures = photoCaptures + 1 WHERE log_id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (logId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, logId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same as incrementPhotoCaptures but on videoCaptures; for an unknown log_id it changes nothing
  // and reports nothing.
  @Override
  public void incrementVideoCaptures(@NonNull final String logId) {
    final String _sql = "UPDATE logs SET videoCaptures = videoCaptures + 1 WHERE log_id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (logId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, logId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Adds durationToAdd to duration, e.g. 60 plus 15 gives 75. Nothing here converts units, so
  // every caller must pass the same unit.
  @Override
  public void increaseFlightDuration(@NonNull final String logId, final long durationToAdd) {
    final String _sql = "UPDATE logs SET duration = duration + ? WHERE log_id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Bound as a long, matching how duration is written and read elsewhere in this class.
        _stmt.bindLong(_argIndex, durationToAdd);
        _argIndex = 2;
        if (logId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, logId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because no external type converter class is needed: the private methods
  // below map the enums, and the other columns use SQLite's own types.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each ImportStatus to its exact constant name for storage. The result must stay equal to
  // what __ImportStatus_stringToEnum accepts, or rows written this way can no longer be read.
  private String __ImportStatus_enumToString(@NonNull final ImportStatus _value) {
    switch (_value) {
      case NOT_IMPORTED: return "NOT_IMPORTED";
      case IMPORTING: return "IMPORTING";
      case FAILED: return "FAILED";
      case IMPORTED: return "IMPORTED";
      case DELETED: return "DELETED";
      // Reached only if ImportStatus gains a constant that is not listed; the write that called it
      // then fails before its statement runs.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The SyncStatus counterpart of the ImportStatus writer; the three names written here are
  // exactly the three accepted on read.
  private String __SyncStatus_enumToString(@NonNull final SyncStatus _value) {
    switch (_value) {
      case QUEUED: return "QUEUED";
      case SYNCING: return "SYNCING";
      case NONE: return "NONE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of __ImportStatus_enumToString for the three ImportStatus columns. Matching is exact,
  // so "Imported" or " IMPORTED" throws.
  private ImportStatus __ImportStatus_stringToEnum(@NonNull final String _value) {
    // A Java switch on a null String throws NullPointerException before any case is tried.
    switch (_value) {
      case "NOT_IMPORTED": return ImportStatus.NOT_IMPORTED;
      case "IMPORTING": return ImportStatus.IMPORTING;
      case "FAILED": return ImportStatus.FAILED;
      case "IMPORTED": return ImportStatus.IMPORTED;
      case "DELETED": return ImportStatus.DELETED;
      // The exception carries the unmatched text. No mapper catches it, so it aborts the whole
      // read that called this method.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Inverse of __SyncStatus_enumToString, used only for the sync_status column; any text other
  // than the three names throws IllegalArgumentException.
  private SyncStatus __SyncStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "QUEUED": return SyncStatus.QUEUED;
      case "SYNCING": return SyncStatus.SYNCING;
      case "NONE": return SyncStatus.NONE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
