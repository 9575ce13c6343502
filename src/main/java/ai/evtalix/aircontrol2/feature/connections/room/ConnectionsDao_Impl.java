/*
 * Implements ConnectionsDao over a Room database for the connections_entity table. Writes use
 * three adapters built once in the constructor: an insert-or-replace, plus a delete and an update
 * that are both keyed by uuid. Each write runs in a write transaction through
 * DBUtil.performSuspending, which also adapts it to a Kotlin suspend call. getAll and clearAll
 * work on one local_account_id and local_user_id pair: getAll returns a paging source that loads
 * rows newest first and maps them to ConnectionEntity objects, and clearAll deletes every matching
 * row. Placeholders are bound by 1-based position, in the order of each SQL column list.
 */
package ai.evtalix.aircontrol2.feature.connections.room;

import ai.evtalix.aircontrol2.feature.connections.room.model.ConnectionEntity;

import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ConnectionsDao_Impl implements ConnectionsDao {
  // Database shared by every adapter and query; each operation borrows a connection through
  // DBUtil.performSuspending rather than holding one.
  private final RoomDatabase __db;

  // Built once and reused by both insert and insertAll, so the insert SQL and its bind logic live
  // in one place.
  private final EntityInsertAdapter<ConnectionEntity> __insertAdapterOfConnectionEntity;

  private final EntityDeleteOrUpdateAdapter<ConnectionEntity> __deleteAdapterOfConnectionEntity;

  // Kept apart from the delete adapter because its statement binds sixteen values, where the
  // delete binds one.
  private final EntityDeleteOrUpdateAdapter<ConnectionEntity> __updateAdapterOfConnectionEntity;

  // Each adapter pairs a fixed SQL string with a bind routine that fills that string's
  // placeholders from one entity.
  public ConnectionsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfConnectionEntity = new EntityInsertAdapter<ConnectionEntity>() {
      @Override
      protected String createQuery() {
        // With OR REPLACE, inserting a row whose key collides with an existing row replaces that
        // row instead of failing. The fifteen placeholders map, in order, to the fifteen listed
        // columns.
        return "INSERT OR REPLACE INTO `connections_entity` (`uuid`,`local_account_id`,`local_user_id`,`request_id`,`account_id`,`user_id`,`connection_type_id`,`connection_type_handle`,`status`,`token`,`created_at`,`updated_at`,`attached_user_record_id`,`attached_user_first_name`,`attached_user_last_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final ConnectionEntity entity) {
        // Bind positions must follow the column order in the INSERT text. Nullable fields bind SQL
        // NULL explicitly, while primitive fields such as localAccountId always bind a number.
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUuid());
        }
        statement.bindLong(2, entity.getLocalAccountId());
        statement.bindLong(3, entity.getLocalUserId());
        statement.bindLong(4, entity.getRequestId());
        statement.bindLong(5, entity.getAccountId());
        statement.bindLong(6, entity.getUserId());
        if (entity.getConnectionTypeId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getConnectionTypeId());
        }
        if (entity.getConnectionTypeHandle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getConnectionTypeHandle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getStatus());
        }
        if (entity.getToken() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getToken());
        }
        // Timestamps are bound as raw longs with no converter involved, which is why
        // getRequiredConverters returns an empty list.
        statement.bindLong(11, entity.getCreatedAt());
        statement.bindLong(12, entity.getUpdatedAt());
        if (entity.getAttachedUserRecordId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getAttachedUserRecordId());
        }
        if (entity.getAttachedUserFirstName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getAttachedUserFirstName());
        }
        if (entity.getAttachedUserLastName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getAttachedUserLastName());
        }
      }
    };
    this.__deleteAdapterOfConnectionEntity = new EntityDeleteOrUpdateAdapter<ConnectionEntity>() {
      @Override
      protected String createQuery() {
        // The row is matched only by uuid. An entity with a null uuid binds NULL, and because
        // `uuid = NULL` is never true in SQL, nothing is deleted.
        return "DELETE FROM `connections_entity` WHERE `uuid` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final ConnectionEntity entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUuid());
        }
      }
    };
    this.__updateAdapterOfConnectionEntity = new EntityDeleteOrUpdateAdapter<ConnectionEntity>() {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint violation aborts this statement with an error instead of
        // replacing or ignoring rows. Every column, uuid included, is rewritten, and the sixteenth
        // placeholder selects the row by uuid.
        return "UPDATE OR ABORT `connections_entity` SET `uuid` = ?,`local_account_id` = ?,`local_user_id` = ?,`request_id` = ?,`account_id` = ?,`user_id` = ?,`connection_type_id` = ?,`connection_type_handle` = ?,`status` = ?,`token` = ?,`created_at` = ?,`updated_at` = ?,`attached_user_record_id` = ?,`attached_user_first_name` = ?,`attached_user_last_name` = ? WHERE `uuid` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final ConnectionEntity entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUuid());
        }
        statement.bindLong(2, entity.getLocalAccountId());
        statement.bindLong(3, entity.getLocalUserId());
        statement.bindLong(4, entity.getRequestId());
        statement.bindLong(5, entity.getAccountId());
        statement.bindLong(6, entity.getUserId());
        if (entity.getConnectionTypeId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getConnectionTypeId());
        }
        if (entity.getConnectionTypeHandle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getConnectionTypeHandle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getStatus());
        }
        if (entity.getToken() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getToken());
        }
        statement.bindLong(11, entity.getCreatedAt());
        statement.bindLong(12, entity.getUpdatedAt());
        if (entity.getAttachedUserRecordId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getAttachedUserRecordId());
        }
        if (entity.getAttachedUserFirstName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getAttachedUserFirstName());
        }
        if (entity.getAttachedUserLastName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getAttachedUserLastName());
        }
        // Position 16 feeds the WHERE clause with the same uuid bound at position 1, so the key
        // value itself never changes. A null uuid matches no row and leaves the table untouched.
        if (entity.getUuid() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getUuid());
        }
      }
    };
  }

  // Returns the Kotlin suspend result: either the new SQLite row id as a Long, or the suspension
  // marker, with the id delivered later through $completion.
  @Override
  public Object insert(final ConnectionEntity item, final Continuation<? super Long> $completion) {
    // false then true asks for a writable connection inside a transaction, so a failure during the
    // insert rolls it back.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfConnectionEntity.insertAndReturnId(_connection, item);
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends ConnectionEntity> items,
      final Continuation<? super Unit> $completion) {
    // Every item is inserted within the single transaction opened here, so an exception on one
    // item also rolls back the items before it. An empty list runs no inserts.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfConnectionEntity.insert(_connection, items);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final ConnectionEntity item, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle binds the entity and executes the DELETE; no affected-row count is returned, only
      // Unit.
      __deleteAdapterOfConnectionEntity.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final ConnectionEntity item, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Follows the same pattern as delete: the UPDATE runs in a write transaction and Unit comes
      // back whether or not a row matched.
      __updateAdapterOfConnectionEntity.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  // profileId is compared against local_user_id, and both ints are widened to long when bound.
  @Override
  public PagingSource<Integer, ConnectionEntity> getAll(final int accountId, final int profileId) {
    // Rows come out newest first: created_at values 300, 200 and 100 are paged in that order. The
    // == operator is SQLite's synonym for =.
    final String _sql = "SELECT * FROM connections_entity WHERE local_account_id == ? AND local_user_id == ? ORDER BY created_at DESC";
    // The binding function is stored with the SQL, so the paging source can apply accountId and
    // profileId again each time it runs the query.
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql, new Function1<SQLiteStatement, Unit>() {
      @Override
      public Unit invoke(final SQLiteStatement _stmt) {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        return Unit.INSTANCE;
      }
    });
    // The table name lets the paging source watch connections_entity and invalidate itself when
    // that table is written; a new source must then be obtained to see the changed data.
    return new LimitOffsetPagingSource<ConnectionEntity>(_rawQuery, __db, "connections_entity") {
      @Override
      protected Object convertRows(final RoomRawQuery limitOffsetQuery, final int itemCount,
          final Continuation<? super List<? extends ConnectionEntity>> $completion) {
        // Page reads use a read-only connection without a transaction, the reverse of the write
        // flags used elsewhere.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          // limitOffsetQuery is the paging source's version of the query with its page bounds
          // applied, so this uses its SQL and binding function rather than _sql.
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          // Arguments must be bound before the first step(); this invokes the binding function
          // that travels with limitOffsetQuery.
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            // Column indexes are looked up by name once per page, before the loop. A missing
            // column throws here, before any row is read.
            final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
            final int _columnIndexOfLocalAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_account_id");
            final int _columnIndexOfLocalUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_user_id");
            final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
            final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
            final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
            final int _columnIndexOfConnectionTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "connection_type_id");
            final int _columnIndexOfConnectionTypeHandle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "connection_type_handle");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
            final int _columnIndexOfAttachedUserRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attached_user_record_id");
            final int _columnIndexOfAttachedUserFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attached_user_first_name");
            final int _columnIndexOfAttachedUserLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attached_user_last_name");
            // A page with no matching rows returns an empty list, not null.
            final List<ConnectionEntity> _result = new ArrayList<ConnectionEntity>();
            // step() advances one row and returns false after the last row, which ends the loop.
            while (_stmt.step()) {
              final ConnectionEntity _item;
              final String _tmpUuid;
              // Nullable columns are checked with isNull first, so SQL NULL becomes a Java null
              // instead of an empty string or 0.
              if (_stmt.isNull(_columnIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _stmt.getText(_columnIndexOfUuid);
              }
              final long _tmpLocalAccountId;
              // Non-null fields are read directly as longs; a NULL stored in one of these columns
              // would come back as 0.
              _tmpLocalAccountId = _stmt.getLong(_columnIndexOfLocalAccountId);
              final long _tmpLocalUserId;
              _tmpLocalUserId = _stmt.getLong(_columnIndexOfLocalUserId);
              final long _tmpRequestId;
              _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
              final long _tmpAccountId;
              _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
              final long _tmpUserId;
              _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
              final Integer _tmpConnectionTypeId;
              if (_stmt.isNull(_columnIndexOfConnectionTypeId)) {
                _tmpConnectionTypeId = null;
              } else {
                // Read as a long and narrowed to int to fill the entity's Integer field; NULL
                // stays null instead of becoming 0.
                _tmpConnectionTypeId = (int) (_stmt.getLong(_columnIndexOfConnectionTypeId));
              }
              final String _tmpConnectionTypeHandle;
              if (_stmt.isNull(_columnIndexOfConnectionTypeHandle)) {
                _tmpConnectionTypeHandle = null;
              } else {
                _tmpConnectionTypeHandle = _stmt.getText(_columnIndexOfConnectionTypeHandle);
              }
              final String _tmpStatus;
              if (_stmt.isNull(_columnIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _stmt.getText(_columnIndexOfStatus);
              }
              final String _tmpToken;
              if (_stmt.isNull(_columnIndexOfToken)) {
                _tmpToken = null;
              } else {
                _tmpToken = _stmt.getText(_columnIndexOfToken);
              }
              final long _tmpCreatedAt;
              _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
              final Long _tmpAttachedUserRecordId;
              if (_stmt.isNull(_columnIndexOfAttachedUserRecordId)) {
                _tmpAttachedUserRecordId = null;
              } else {
                _tmpAttachedUserRecordId = _stmt.getLong(_columnIndexOfAttachedUserRecordId);
              }
              final String _tmpAttachedUserFirstName;
              if (_stmt.isNull(_columnIndexOfAttachedUserFirstName)) {
                _tmpAttachedUserFirstName = null;
              } else {
                _tmpAttachedUserFirstName = _stmt.getText(_columnIndexOfAttachedUserFirstName);
              }
              final String _tmpAttachedUserLastName;
              if (_stmt.isNull(_columnIndexOfAttachedUserLastName)) {
                _tmpAttachedUserLastName = null;
              } else {
                _tmpAttachedUserLastName = _stmt.getText(_columnIndexOfAttachedUserLastName);
              }
              // Constructor arguments follow the same fifteen-column order used by the insert and
              // update bindings.
              _item = new ConnectionEntity(_tmpUuid,_tmpLocalAccountId,_tmpLocalUserId,_tmpRequestId,_tmpAccountId,_tmpUserId,_tmpConnectionTypeId,_tmpConnectionTypeHandle,_tmpStatus,_tmpToken,_tmpCreatedAt,_tmpUpdatedAt,_tmpAttachedUserRecordId,_tmpAttachedUserFirstName,_tmpAttachedUserLastName);
              _result.add(_item);
            }
            return _result;
          } finally {
            // Closing in finally releases the statement even when a column lookup or row mapping
            // throws.
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  // Removes every connection row for one local account and user pair inside a write transaction.
  // Rows of other pairs are untouched, and when nothing matches, nothing is deleted.
  @Override
  public Object clearAll(final int accountId, final int profileId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM connections_entity WHERE local_account_id == ? AND local_user_id == ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        // A DELETE yields no result rows, so a single step() runs it to completion; the
        // deleted-row count is not read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // No type converters are needed, because every column is bound and read directly as text or
  // integer values.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
