/*
 * Stores and reads upload-log records in the `log_entities` SQLite table through Room, turning
 * each row into a `LogEntity` and back. The constructor builds one insert adapter, one delete
 * adapter and four reusable single-purpose statements, and every later call borrows from them.
 * Blocking writes run each statement inside their own transaction and release the borrowed
 * statement afterwards. Reads bind their arguments, walk a cursor and rebuild entities column by
 * column. The upload status is stored as its enum constant name and parsed back by the two private
 * converters at the end of the class. `getLogsByImportStatusFlow` runs the same status query again
 * whenever the table changes.
 */
package ai.evtalix.airmesh_sdk_android.services.room.dao;

import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity;
import ai.evtalix.airmesh_sdk_android.services.room.entities.UploadStatus;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogEntityDao_Impl implements LogEntityDao {
  // Database handle shared by every adapter and query below; transactions, cursors and change
  // observation all go through it.
  private final RoomDatabase db;

  // Builds and binds the INSERT OR REPLACE statement used by `createLog`; it maps all twelve
  // entity fields to columns in declaration order.
  private final EntityInsertionAdapter<LogEntity> __insertionAdapterOfLogEntity;

  // Deletes one row keyed by the entity's id; `deleteLog` uses it, and other fields of the passed
  // entity are ignored.
  private final EntityDeletionOrUpdateAdapter<LogEntity> __deletionAdapterOfLogEntity;

  // The four statements below are compiled once and lent out through acquire/release, so each
  // method must release what it acquires or the statement cannot be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLogById;

  private final SharedSQLiteStatement __preparedStmtOfSetLogUploadStatus;

  private final SharedSQLiteStatement __preparedStmtOfSetAccount;

  private final SharedSQLiteStatement __preparedStmtOfIncrementRetryCount;

  // Only stores the database and defines the SQL text for each statement; nothing is compiled or
  // run until a method first acquires a statement.
  public LogEntityDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfLogEntity = new EntityInsertionAdapter<LogEntity>(__db) {
      @Override
      public String createQuery() {
        // `INSERT OR REPLACE` overwrites a row that clashes on a key instead of failing.
        // `nullif(?, 0)` turns an id of 0 into NULL, so an entity that was never saved gets an id
        // chosen by SQLite, which `insertAndReturnId` then returns. A nonzero id is written as
        // given and replaces the row with that id.
        return "INSERT OR REPLACE INTO `log_entities` (`id`,`account_id`,`user_id`,`base_directory`,`telemetry_log_file_path`,`equipment_log_file_path`,`unified_log_file_path`,`upload_status`,`oem_token`,`bearer_token`,`start_time`,`retry_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final LogEntity value) {
        // The placeholder positions 1 to 12 must match the column list in `createQuery` exactly.
        // Adding a column means changing both places and every reader's constructor call.
        stmt.bindLong(1, value.getId());
        // Nullable boxed fields are bound as SQL NULL rather than unboxed, which would throw a
        // NullPointerException for a missing account or user.
        if (value.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAccountId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserId());
        }
        if (value.getBaseDirectory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBaseDirectory());
        }
        if (value.getTelemetryLogFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTelemetryLogFilePath());
        }
        if (value.getEquipmentLogFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEquipmentLogFilePath());
        }
        if (value.getUnifiedLogFilePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnifiedLogFilePath());
        }
        // The status is written as its constant name through `__uploadStatus_enumToString`, so the
        // column holds text such as "READY_TO_UPLOAD" and queries must compare against those same
        // names.
        if (value.getUploadStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, __uploadStatus_enumToString(value.getUploadStatus()));
        }
        if (value.getOemToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOemToken());
        }
        if (value.getBearerToken() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBearerToken());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getStartTime());
        }
        // `retry_count` is a primitive int and is always bound; a fresh entity carries whatever
        // count it was built with.
        stmt.bindLong(12, value.getRetryCount());
      }
    };
    this.__deletionAdapterOfLogEntity = new EntityDeletionOrUpdateAdapter<LogEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete, so a stale entity whose other fields differ
        // from the stored row still removes it.
        return "DELETE FROM `log_entities` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final LogEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteLogById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the delete adapter, but keyed by a bare id so callers need no entity. An
        // id with no row deletes nothing and raises no error.
        final String _query = "DELETE FROM log_entities WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLogUploadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Status and unified file path are always written together, so a caller that only wants to
        // change the status must pass the current path back, or the path becomes NULL.
        final String _query = "UPDATE log_entities SET upload_status = ?, unified_log_file_path = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites both owner columns of one row; rows that had NULL owners become visible to
        // the owner-filtered reads after this runs.
        final String _query = "UPDATE log_entities SET account_id = ?, user_id = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementRetryCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The increment happens inside SQLite, so no read-then-write race can lose a count.
        // Example: a row with `retry_count` 2 holds 3 after one call, and an unknown id changes
        // nothing.
        final String _query = "UPDATE log_entities SET retry_count = retry_count + 1 WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one entity and returns the row id SQLite used, which is the new id when
  // the entity's id was 0.
  @Override
  public long createLog(final LogEntity log) {
    // Room throws here if this blocking call is made from inside a coroutine-based transaction,
    // which would otherwise risk a deadlock.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      final long _result = this.__insertionAdapterOfLogEntity.insertAndReturnId(log);
      // Marking success before `endTransaction` commits the write; if the insert throws, this line
      // is skipped and `endTransaction` rolls it back.
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  // Removes the row whose id equals the entity's id inside its own transaction; a missing row is
  // not an error.
  @Override
  public void deleteLog(final LogEntity log) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__deletionAdapterOfLogEntity.handle(log);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Binds the id before the transaction opens; the statement is released in `finally` so a failed
  // delete still returns it for reuse.
  @Override
  public void deleteLogById(final long id) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteLogById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // Release must follow `endTransaction` and run on every path; skipping it leaves the shared
      // statement held.
      this.__preparedStmtOfDeleteLogById.release(_stmt);
    }
  }

  // Updates status and unified file path for one row. A null status or path is stored as NULL
  // rather than leaving the old value in place.
  @Override
  public void setLogUploadStatus(final long id, final UploadStatus status, final String filePath) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfSetLogUploadStatus.acquire();
    int _argIndex = 1;
    // Argument 1 is the status, 2 the path and 3 the id, matching the order of placeholders in the
    // UPDATE text.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __uploadStatus_enumToString(status));
    }
    _argIndex = 2;
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    // Only the execute step is inside the transaction; binding is done first, so a binding failure
    // leaves no transaction open.
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfSetLogUploadStatus.release(_stmt);
    }
  }

  // Assigns an account and user to an existing row; the ints are widened to long for binding, so
  // any int value is stored unchanged.
  @Override
  public void setAccount(final long id, final int accountId, final int userId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfSetAccount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, accountId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfSetAccount.release(_stmt);
    }
  }

  // Adds one to the stored retry count of the given row inside a single-statement transaction.
  @Override
  public void incrementRetryCount(final long id) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfIncrementRetryCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfIncrementRetryCount.release(_stmt);
    }
  }

  // Returns every row owned by the given account and user. Rows whose `account_id` or `user_id` is
  // NULL never match, because `= ?` is not true for NULL in SQL.
  @Override
  public List<LogEntity> getAllLogs(final int accountId, final int userId) {
    final String _sql = "SELECT * FROM log_entities WHERE account_id = ? AND user_id = ?";
    // Borrows a pooled query object sized for two arguments; it is released in `finally` after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    this.db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread; the two `false, null` arguments ask for no
    // cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query and reused for every row; a missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfBaseDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "base_directory");
      final int _cursorIndexOfTelemetryLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "telemetry_log_file_path");
      final int _cursorIndexOfEquipmentLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment_log_file_path");
      final int _cursorIndexOfUnifiedLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "unified_log_file_path");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfOemToken = CursorUtil.getColumnIndexOrThrow(_cursor, "oem_token");
      final int _cursorIndexOfBearerToken = CursorUtil.getColumnIndexOrThrow(_cursor, "bearer_token");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      // The cursor's row count presizes the list; an empty result returns an empty list, not null.
      final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpAccountId;
        // Each nullable column is checked with `isNull` first, because `getInt` or `getLong` on
        // NULL would yield 0 and could not be told apart from a real 0.
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        }
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpBaseDirectory;
        if (_cursor.isNull(_cursorIndexOfBaseDirectory)) {
          _tmpBaseDirectory = null;
        } else {
          _tmpBaseDirectory = _cursor.getString(_cursorIndexOfBaseDirectory);
        }
        final String _tmpTelemetryLogFilePath;
        if (_cursor.isNull(_cursorIndexOfTelemetryLogFilePath)) {
          _tmpTelemetryLogFilePath = null;
        } else {
          _tmpTelemetryLogFilePath = _cursor.getString(_cursorIndexOfTelemetryLogFilePath);
        }
        final String _tmpEquipmentLogFilePath;
        if (_cursor.isNull(_cursorIndexOfEquipmentLogFilePath)) {
          _tmpEquipmentLogFilePath = null;
        } else {
          _tmpEquipmentLogFilePath = _cursor.getString(_cursorIndexOfEquipmentLogFilePath);
        }
        final String _tmpUnifiedLogFilePath;
        if (_cursor.isNull(_cursorIndexOfUnifiedLogFilePath)) {
          _tmpUnifiedLogFilePath = null;
        } else {
          _tmpUnifiedLogFilePath = _cursor.getString(_cursorIndexOfUnifiedLogFilePath);
        }
        final UploadStatus _tmpUploadStatus;
        // No `isNull` check is needed here: a NULL column comes back from `getString` as null, and
        // the converter maps null to a null status. Any text other than the three known names
        // throws.
        _tmpUploadStatus = __uploadStatus_stringToEnum(_cursor.getString(_cursorIndexOfUploadStatus));
        final String _tmpOemToken;
        if (_cursor.isNull(_cursorIndexOfOemToken)) {
          _tmpOemToken = null;
        } else {
          _tmpOemToken = _cursor.getString(_cursorIndexOfOemToken);
        }
        final String _tmpBearerToken;
        if (_cursor.isNull(_cursorIndexOfBearerToken)) {
          _tmpBearerToken = null;
        } else {
          _tmpBearerToken = _cursor.getString(_cursorIndexOfBearerToken);
        }
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        // The constructor arguments follow the same twelve-column order as the insert binding, so
        // each row round-trips field for field.
        _item = new LogEntity(_tmpId,_tmpAccountId,_tmpUserId,_tmpBaseDirectory,_tmpTelemetryLogFilePath,_tmpEquipmentLogFilePath,_tmpUnifiedLogFilePath,_tmpUploadStatus,_tmpOemToken,_tmpBearerToken,_tmpStartTime,_tmpRetryCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and returning the pooled query both happen even if mapping a row
      // throws, for example on an unknown status string.
      _statement.release();
    }
  }

  // Builds the IN list at call time with one placeholder per element. Example: two statuses give
  // `IN (?,?)` with two bound arguments.
  @Override
  public List<LogEntity> getLogsByImportStatus(final List<? extends UploadStatus> importStatuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM log_entities WHERE upload_status IN (");
    // The argument count equals the list size because the rest of the query has no other
    // placeholders; a null list fails here with a NullPointerException.
    final int _inputSize = importStatuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UploadStatus _item : importStatuses) {
      // A null element is bound as NULL, which never equals any stored status, so it matches no
      // rows instead of failing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, __uploadStatus_enumToString(_item));
      }
      _argIndex++;
    }
    this.db.assertNotSuspendingTransaction();
    // Rows come back in whatever order SQLite returns them, since the query has no ORDER BY.
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfBaseDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "base_directory");
      final int _cursorIndexOfTelemetryLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "telemetry_log_file_path");
      final int _cursorIndexOfEquipmentLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment_log_file_path");
      final int _cursorIndexOfUnifiedLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "unified_log_file_path");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfOemToken = CursorUtil.getColumnIndexOrThrow(_cursor, "oem_token");
      final int _cursorIndexOfBearerToken = CursorUtil.getColumnIndexOrThrow(_cursor, "bearer_token");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      // Same row mapping as `getAllLogs`; entities are rebuilt field by field, so the list holds
      // new objects on every call.
      final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogEntity _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        }
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpBaseDirectory;
        if (_cursor.isNull(_cursorIndexOfBaseDirectory)) {
          _tmpBaseDirectory = null;
        } else {
          _tmpBaseDirectory = _cursor.getString(_cursorIndexOfBaseDirectory);
        }
        final String _tmpTelemetryLogFilePath;
        if (_cursor.isNull(_cursorIndexOfTelemetryLogFilePath)) {
          _tmpTelemetryLogFilePath = null;
        } else {
          _tmpTelemetryLogFilePath = _cursor.getString(_cursorIndexOfTelemetryLogFilePath);
        }
        final String _tmpEquipmentLogFilePath;
        if (_cursor.isNull(_cursorIndexOfEquipmentLogFilePath)) {
          _tmpEquipmentLogFilePath = null;
        } else {
          _tmpEquipmentLogFilePath = _cursor.getString(_cursorIndexOfEquipmentLogFilePath);
        }
        final String _tmpUnifiedLogFilePath;
        if (_cursor.isNull(_cursorIndexOfUnifiedLogFilePath)) {
          _tmpUnifiedLogFilePath = null;
        } else {
          _tmpUnifiedLogFilePath = _cursor.getString(_cursorIndexOfUnifiedLogFilePath);
        }
        final UploadStatus _tmpUploadStatus;
        _tmpUploadStatus = __uploadStatus_stringToEnum(_cursor.getString(_cursorIndexOfUploadStatus));
        final String _tmpOemToken;
        if (_cursor.isNull(_cursorIndexOfOemToken)) {
          _tmpOemToken = null;
        } else {
          _tmpOemToken = _cursor.getString(_cursorIndexOfOemToken);
        }
        final String _tmpBearerToken;
        if (_cursor.isNull(_cursorIndexOfBearerToken)) {
          _tmpBearerToken = null;
        } else {
          _tmpBearerToken = _cursor.getString(_cursorIndexOfBearerToken);
        }
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item_1 = new LogEntity(_tmpId,_tmpAccountId,_tmpUserId,_tmpBaseDirectory,_tmpTelemetryLogFilePath,_tmpEquipmentLogFilePath,_tmpUnifiedLogFilePath,_tmpUploadStatus,_tmpOemToken,_tmpBearerToken,_tmpStartTime,_tmpRetryCount);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row only when all three keys match, so an id owned by another account or user
  // yields null.
  @Override
  public LogEntity getLog(final int accountId, final int userId, final long id) {
    final String _sql = "SELECT * FROM log_entities WHERE account_id = ? AND user_id = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, id);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfBaseDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "base_directory");
      final int _cursorIndexOfTelemetryLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "telemetry_log_file_path");
      final int _cursorIndexOfEquipmentLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment_log_file_path");
      final int _cursorIndexOfUnifiedLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "unified_log_file_path");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfOemToken = CursorUtil.getColumnIndexOrThrow(_cursor, "oem_token");
      final int _cursorIndexOfBearerToken = CursorUtil.getColumnIndexOrThrow(_cursor, "bearer_token");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final LogEntity _result;
      // Only the first row is used; with the id in the filter at most one row is expected, and an
      // empty cursor leads to the null branch.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        }
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpBaseDirectory;
        if (_cursor.isNull(_cursorIndexOfBaseDirectory)) {
          _tmpBaseDirectory = null;
        } else {
          _tmpBaseDirectory = _cursor.getString(_cursorIndexOfBaseDirectory);
        }
        final String _tmpTelemetryLogFilePath;
        if (_cursor.isNull(_cursorIndexOfTelemetryLogFilePath)) {
          _tmpTelemetryLogFilePath = null;
        } else {
          _tmpTelemetryLogFilePath = _cursor.getString(_cursorIndexOfTelemetryLogFilePath);
        }
        final String _tmpEquipmentLogFilePath;
        if (_cursor.isNull(_cursorIndexOfEquipmentLogFilePath)) {
          _tmpEquipmentLogFilePath = null;
        } else {
          _tmpEquipmentLogFilePath = _cursor.getString(_cursorIndexOfEquipmentLogFilePath);
        }
        final String _tmpUnifiedLogFilePath;
        if (_cursor.isNull(_cursorIndexOfUnifiedLogFilePath)) {
          _tmpUnifiedLogFilePath = null;
        } else {
          _tmpUnifiedLogFilePath = _cursor.getString(_cursorIndexOfUnifiedLogFilePath);
        }
        final UploadStatus _tmpUploadStatus;
        _tmpUploadStatus = __uploadStatus_stringToEnum(_cursor.getString(_cursorIndexOfUploadStatus));
        final String _tmpOemToken;
        if (_cursor.isNull(_cursorIndexOfOemToken)) {
          _tmpOemToken = null;
        } else {
          _tmpOemToken = _cursor.getString(_cursorIndexOfOemToken);
        }
        final String _tmpBearerToken;
        if (_cursor.isNull(_cursorIndexOfBearerToken)) {
          _tmpBearerToken = null;
        } else {
          _tmpBearerToken = _cursor.getString(_cursorIndexOfBearerToken);
        }
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _result = new LogEntity(_tmpId,_tmpAccountId,_tmpUserId,_tmpBaseDirectory,_tmpTelemetryLogFilePath,_tmpEquipmentLogFilePath,_tmpUnifiedLogFilePath,_tmpUploadStatus,_tmpOemToken,_tmpBearerToken,_tmpStartTime,_tmpRetryCount);
      } else {
        // Absence is reported as null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a row by id alone, without the owner check of the three-argument overload; it returns
  // null when the id is absent.
  @Override
  public LogEntity getLog(final long id) {
    final String _sql = "SELECT * FROM log_entities WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfBaseDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "base_directory");
      final int _cursorIndexOfTelemetryLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "telemetry_log_file_path");
      final int _cursorIndexOfEquipmentLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment_log_file_path");
      final int _cursorIndexOfUnifiedLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "unified_log_file_path");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfOemToken = CursorUtil.getColumnIndexOrThrow(_cursor, "oem_token");
      final int _cursorIndexOfBearerToken = CursorUtil.getColumnIndexOrThrow(_cursor, "bearer_token");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final LogEntity _result;
      // Reads the single matching row with the same column-by-column mapping used by the other
      // readers.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        }
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpBaseDirectory;
        if (_cursor.isNull(_cursorIndexOfBaseDirectory)) {
          _tmpBaseDirectory = null;
        } else {
          _tmpBaseDirectory = _cursor.getString(_cursorIndexOfBaseDirectory);
        }
        final String _tmpTelemetryLogFilePath;
        if (_cursor.isNull(_cursorIndexOfTelemetryLogFilePath)) {
          _tmpTelemetryLogFilePath = null;
        } else {
          _tmpTelemetryLogFilePath = _cursor.getString(_cursorIndexOfTelemetryLogFilePath);
        }
        final String _tmpEquipmentLogFilePath;
        if (_cursor.isNull(_cursorIndexOfEquipmentLogFilePath)) {
          _tmpEquipmentLogFilePath = null;
        } else {
          _tmpEquipmentLogFilePath = _cursor.getString(_cursorIndexOfEquipmentLogFilePath);
        }
        final String _tmpUnifiedLogFilePath;
        if (_cursor.isNull(_cursorIndexOfUnifiedLogFilePath)) {
          _tmpUnifiedLogFilePath = null;
        } else {
          _tmpUnifiedLogFilePath = _cursor.getString(_cursorIndexOfUnifiedLogFilePath);
        }
        final UploadStatus _tmpUploadStatus;
        _tmpUploadStatus = __uploadStatus_stringToEnum(_cursor.getString(_cursorIndexOfUploadStatus));
        final String _tmpOemToken;
        if (_cursor.isNull(_cursorIndexOfOemToken)) {
          _tmpOemToken = null;
        } else {
          _tmpOemToken = _cursor.getString(_cursorIndexOfOemToken);
        }
        final String _tmpBearerToken;
        if (_cursor.isNull(_cursorIndexOfBearerToken)) {
          _tmpBearerToken = null;
        } else {
          _tmpBearerToken = _cursor.getString(_cursorIndexOfBearerToken);
        }
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _result = new LogEntity(_tmpId,_tmpAccountId,_tmpUserId,_tmpBaseDirectory,_tmpTelemetryLogFilePath,_tmpEquipmentLogFilePath,_tmpUnifiedLogFilePath,_tmpUploadStatus,_tmpOemToken,_tmpBearerToken,_tmpStartTime,_tmpRetryCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a cold Flow of the rows whose status is in the given list. The statement is built and
  // bound once here, when the Flow is created, not when it is collected.
  @Override
  public Flow<List<LogEntity>> getLogsByImportStatusFlow(
      final List<? extends UploadStatus> importStatuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM log_entities WHERE upload_status IN (");
    final int _inputSize = importStatuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UploadStatus _item : importStatuses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, __uploadStatus_enumToString(_item));
      }
      _argIndex++;
    }
    // Room watches the `log_entities` table and reruns the callable after each change to it,
    // emitting a fresh list; `false` means the query runs outside a transaction.
    return CoroutinesRoom.createFlow(this.db, false, new String[] {"log_entities"}, new Callable<List<LogEntity>>() {
      @Override
      public List<LogEntity> call() throws Exception {
        // Each rerun reuses the same bound statement, so changes the caller makes to
        // `importStatuses` after this call do not alter the filter.
        final Cursor _cursor = DBUtil.query(LogEntityDao_Impl.this.db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfBaseDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "base_directory");
          final int _cursorIndexOfTelemetryLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "telemetry_log_file_path");
          final int _cursorIndexOfEquipmentLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment_log_file_path");
          final int _cursorIndexOfUnifiedLogFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "unified_log_file_path");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfOemToken = CursorUtil.getColumnIndexOrThrow(_cursor, "oem_token");
          final int _cursorIndexOfBearerToken = CursorUtil.getColumnIndexOrThrow(_cursor, "bearer_token");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
          final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LogEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Integer _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final String _tmpBaseDirectory;
            if (_cursor.isNull(_cursorIndexOfBaseDirectory)) {
              _tmpBaseDirectory = null;
            } else {
              _tmpBaseDirectory = _cursor.getString(_cursorIndexOfBaseDirectory);
            }
            final String _tmpTelemetryLogFilePath;
            if (_cursor.isNull(_cursorIndexOfTelemetryLogFilePath)) {
              _tmpTelemetryLogFilePath = null;
            } else {
              _tmpTelemetryLogFilePath = _cursor.getString(_cursorIndexOfTelemetryLogFilePath);
            }
            final String _tmpEquipmentLogFilePath;
            if (_cursor.isNull(_cursorIndexOfEquipmentLogFilePath)) {
              _tmpEquipmentLogFilePath = null;
            } else {
              _tmpEquipmentLogFilePath = _cursor.getString(_cursorIndexOfEquipmentLogFilePath);
            }
            final String _tmpUnifiedLogFilePath;
            if (_cursor.isNull(_cursorIndexOfUnifiedLogFilePath)) {
              _tmpUnifiedLogFilePath = null;
            } else {
              _tmpUnifiedLogFilePath = _cursor.getString(_cursorIndexOfUnifiedLogFilePath);
            }
            final UploadStatus _tmpUploadStatus;
            _tmpUploadStatus = __uploadStatus_stringToEnum(_cursor.getString(_cursorIndexOfUploadStatus));
            final String _tmpOemToken;
            if (_cursor.isNull(_cursorIndexOfOemToken)) {
              _tmpOemToken = null;
            } else {
              _tmpOemToken = _cursor.getString(_cursorIndexOfOemToken);
            }
            final String _tmpBearerToken;
            if (_cursor.isNull(_cursorIndexOfBearerToken)) {
              _tmpBearerToken = null;
            } else {
              _tmpBearerToken = _cursor.getString(_cursorIndexOfBearerToken);
            }
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final int _tmpRetryCount;
            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            _item_1 = new LogEntity(_tmpId,_tmpAccountId,_tmpUserId,_tmpBaseDirectory,_tmpTelemetryLogFilePath,_tmpEquipmentLogFilePath,_tmpUnifiedLogFilePath,_tmpUploadStatus,_tmpOemToken,_tmpBearerToken,_tmpStartTime,_tmpRetryCount);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must outlive single runs because
          // every table change queries it again.
          _cursor.close();
        }
      }

      // The shared statement is returned to its pool only when this callable is garbage collected,
      // after the Flow no longer references it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because the status column is converted by the private methods below
  // rather than by separate converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each status constant to its exact name, and null to null; the names written here must
  // stay equal to those parsed in `__uploadStatus_stringToEnum`.
  private String __uploadStatus_enumToString(final UploadStatus _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case NOT_READY: return "NOT_READY";
      case UPLOAD_FAILED: return "UPLOAD_FAILED";
      case READY_TO_UPLOAD: return "READY_TO_UPLOAD";
      // A constant added to `UploadStatus` without a case here makes any write or query using it
      // throw.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverses `__uploadStatus_enumToString`; matching is exact and case-sensitive, so
  // "ready_to_upload" is rejected.
  private UploadStatus __uploadStatus_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch(_value) {
      case "NOT_READY": return UploadStatus.NOT_READY;
      case "UPLOAD_FAILED": return UploadStatus.UPLOAD_FAILED;
      case "READY_TO_UPLOAD": return UploadStatus.READY_TO_UPLOAD;
      // A stored value outside the three names makes the whole read fail with this exception
      // rather than skipping the row.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
