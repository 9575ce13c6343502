/*
 * Reads and writes rows of the remote_keys table, where each row pairs a text label with an
 * optional integer nextKey, and stores them as RemoteKeyEntity objects. Each DAO method is a
 * suspending call that hands a lambda to DBUtil.performSuspending. Inside the lambda, the method
 * prepares a statement, binds the label and steps it. One insert adapter, built in the
 * constructor, serves every upsert.
 */
package ai.evtalix.aircontrol2.feature.mission.room.remote_keys;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteKeyDao_Impl implements RemoteKeyDao {
  private final RoomDatabase __db;

  // Built once per DAO and reused by insertOrReplace, so the insert SQL and binding rules live in
  // one place.
  private final EntityInsertAdapter<RemoteKeyEntity> __insertAdapterOfRemoteKeyEntity;

  public RemoteKeyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRemoteKeyEntity = new EntityInsertAdapter<RemoteKeyEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique constraint is deleted and the new one
        // is inserted, so the insert doesn't fail.
        return "INSERT OR REPLACE INTO `remote_keys` (`label`,`nextKey`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RemoteKeyEntity entity) {
        // Placeholders are 1-based: index 1 is label and index 2 is nextKey. A null field is bound
        // as SQL NULL.
        if (entity.getLabel() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLabel());
        }
        if (entity.getNextKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getNextKey());
        }
      }
    };
  }

  @Override
  public Object insertOrReplace(final RemoteKeyEntity remoteKey,
      final Continuation<? super Unit> $completion) {
    // Writes run with isReadOnly false and inside a transaction, while the lookup below runs
    // read-only without one.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfRemoteKeyEntity.insert(_connection, remoteKey);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object remoteKeyByQuery(final String query,
      final Continuation<? super RemoteKeyEntity> $completion) {
    final String _sql = "SELECT * FROM remote_keys WHERE label = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _argIndex = 1;
        // In SQL, `label = NULL` never matches, so a null query finds no row and the method
        // returns null.
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfNextKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nextKey");
        final RemoteKeyEntity _result;
        // Only the first matching row is read. With no match, the result is null.
        if (_stmt.step()) {
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          final Integer _tmpNextKey;
          if (_stmt.isNull(_columnIndexOfNextKey)) {
            _tmpNextKey = null;
          } else {
            // The column is read as a long and narrowed to int, so for example 4294967297 becomes
            // 1.
            _tmpNextKey = (int) (_stmt.getLong(_columnIndexOfNextKey));
          }
          _result = new RemoteKeyEntity(_tmpLabel,_tmpNextKey);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even if binding, column lookup or stepping
        // throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteByQuery(final String query, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM remote_keys WHERE label = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        // One step runs the delete. Matching zero rows is not an error.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
