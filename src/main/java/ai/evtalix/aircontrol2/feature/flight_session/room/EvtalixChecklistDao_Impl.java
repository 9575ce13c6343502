/*
 * Stores checklist tasks in the checklist_task_entity table through Room: upserting lists, paging
 * by account, loading one task by id and deleting every row. Writes share one upsert adapter that
 * pairs an INSERT with an UPDATE matched by id. Reads rebuild each ChecklistTaskEntity column by
 * column. Nullable numbers round-trip as Integer or Long, retired as 0 or 1, and items as JSON
 * text through ChecklistTaskConverter in both directions. upsertAll and clearAll suspend through
 * DBUtil.performSuspending, while getChecklistById blocks its caller.
 */
package ai.evtalix.aircontrol2.feature.flight_session.room;

import ai.evtalix.aircontrol2.feature.flight_session.room.converters.ChecklistTaskConverter;
import ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist.ChecklistTaskEntity;
import ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist.ChecklistTaskItemEntity;

import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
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

@SuppressWarnings({"unchecked", "deprecation", "KotlinInternal", "ArraysAsListWithZeroOrOneArgument"})
public final class EvtalixChecklistDao_Impl implements EvtalixChecklistDao {
  // The database that runs every statement; the paging source also uses it to watch the table for
  // changes.
  private final RoomDatabase __db;

  // Pairs the INSERT adapter with the UPDATE adapter. For each entity the insert is tried first,
  // and if it hits a key conflict the update rewrites the existing row.
  private final EntityUpsertAdapter<ChecklistTaskEntity> __upsertAdapterOfChecklistTaskEntity;

  // Builds the upsert adapter once, and every upsertAll call reuses it.
  public EvtalixChecklistDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertAdapterOfChecklistTaskEntity = new EntityUpsertAdapter<ChecklistTaskEntity>(new EntityInsertAdapter<ChecklistTaskEntity>() {
      @Override
      protected String createQuery() {
        // Nine placeholders in column order; the bind method below must fill indexes 1 to 9 in
        // exactly this order.
        return "INSERT INTO `checklist_task_entity` (`id`,`account_id`,`title`,`original_id`,`version`,`created_at`,`updated_at`,`retired`,`items`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final ChecklistTaskEntity entity) {
        // id is a primitive int and is always bound. Each nullable field below binds SQL NULL when
        // its getter returns null.
        statement.bindLong(1, entity.getId());
        if (entity.getAccount_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getAccount_id());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getOriginal_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOriginal_id());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getVersion());
        }
        if (entity.getCreated_at() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCreated_at());
        }
        if (entity.getUpdated_at() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUpdated_at());
        }
        // retired maps true to 1, false to 0 and null to NULL. The read side turns any non-zero
        // value back into true.
        final Integer _tmp;
        if (entity.getRetired() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getRetired() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        // items is stored as JSON text, and a null from the converter becomes a NULL column.
        final String _tmp_1 = ChecklistTaskConverter.INSTANCE.convertChecklistTaskItemEntityToJsonString(entity.getItems());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_1);
        }
      }
    }, new EntityDeleteOrUpdateAdapter<ChecklistTaskEntity>() {
      @Override
      protected String createQuery() {
        // Sets every column, id included, on the row whose id matches the tenth placeholder.
        return "UPDATE `checklist_task_entity` SET `id` = ?,`account_id` = ?,`title` = ?,`original_id` = ?,`version` = ?,`created_at` = ?,`updated_at` = ?,`retired` = ?,`items` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final ChecklistTaskEntity entity) {
        // Indexes 1 to 9 bind exactly as in the insert adapter.
        statement.bindLong(1, entity.getId());
        if (entity.getAccount_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getAccount_id());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getOriginal_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOriginal_id());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getVersion());
        }
        if (entity.getCreated_at() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCreated_at());
        }
        if (entity.getUpdated_at() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUpdated_at());
        }
        final Integer _tmp;
        if (entity.getRetired() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getRetired() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        final String _tmp_1 = ChecklistTaskConverter.INSTANCE.convertChecklistTaskItemEntityToJsonString(entity.getItems());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_1);
        }
        // Index 10 feeds the WHERE clause. Because it gets the same id as index 1, the key is
        // rewritten with its own value and does not change.
        statement.bindLong(10, entity.getId());
      }
    }
    );
  }

  @Override
  public Object upsertAll(final List<ChecklistTaskEntity> checklists,
      final Continuation<? super Unit> $completion) {
    // The flags mean a write (not read-only) run inside a transaction. If any entity fails, the
    // whole list is rolled back rather than partly saved.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __upsertAdapterOfChecklistTaskEntity.upsert(_connection, checklists);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public PagingSource<Integer, ChecklistTaskEntity> pagingSource(final int accountId) {
    // Matches only rows whose account_id equals the argument. Rows with a NULL account_id never
    // compare equal, so they never appear in any page.
    final String _sql = "SELECT * FROM checklist_task_entity where account_id == ?";
    // The binding lambda travels with the query, so the paging source can apply it again after
    // wrapping the SQL with LIMIT and OFFSET.
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql, (_stmt) -> {
      _stmt.bindLong(1, accountId);
      return Unit.INSTANCE;
    });
    // Naming the table lets the source invalidate itself when checklist_task_entity changes, so
    // pagers reload after upsertAll or clearAll.
    return new LimitOffsetPagingSource<ChecklistTaskEntity>(_rawQuery, __db, "checklist_task_entity") {
      @Override
      protected Object convertRows(final RoomRawQuery limitOffsetQuery,
          final int itemCount,
          final Continuation<? super List<? extends ChecklistTaskEntity>> $completion) {
        // The flags mean read-only with no transaction. This runs once per page, and
        // limitOffsetQuery already holds the LIMIT and OFFSET for that page.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          // The page query must be bound again here, because the prepared statement starts with no
          // arguments.
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            // Column indexes are found by name once per page. A missing column throws instead of
            // reading the wrong position.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfOriginalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_id");
            final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
            final int _columnIndexOfRetired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "retired");
            final int _columnIndexOfItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "items");
            // Rows are added in cursor order. The SQL has no ORDER BY, so page order is whatever
            // SQLite returns.
            final List<ChecklistTaskEntity> _result = new ArrayList<ChecklistTaskEntity>();
            while (_stmt.step()) {
              final ChecklistTaskEntity _item;
              final int _tmpId;
              // The long is cast to int to match the entity's id type.
              _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
              final Integer _tmpAccount_id;
              if (_stmt.isNull(_columnIndexOfAccountId)) {
                _tmpAccount_id = null;
              } else {
                _tmpAccount_id = (int) (_stmt.getLong(_columnIndexOfAccountId));
              }
              final String _tmpTitle;
              if (_stmt.isNull(_columnIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
              }
              final Integer _tmpOriginal_id;
              if (_stmt.isNull(_columnIndexOfOriginalId)) {
                _tmpOriginal_id = null;
              } else {
                _tmpOriginal_id = (int) (_stmt.getLong(_columnIndexOfOriginalId));
              }
              final Integer _tmpVersion;
              if (_stmt.isNull(_columnIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = (int) (_stmt.getLong(_columnIndexOfVersion));
              }
              final Long _tmpCreated_at;
              if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                _tmpCreated_at = null;
              } else {
                _tmpCreated_at = _stmt.getLong(_columnIndexOfCreatedAt);
              }
              final Long _tmpUpdated_at;
              if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                _tmpUpdated_at = null;
              } else {
                _tmpUpdated_at = _stmt.getLong(_columnIndexOfUpdatedAt);
              }
              final Boolean _tmpRetired;
              final Integer _tmp;
              if (_stmt.isNull(_columnIndexOfRetired)) {
                _tmp = null;
              } else {
                _tmp = (int) (_stmt.getLong(_columnIndexOfRetired));
              }
              // NULL stays null, 0 becomes false, and any other value becomes true; for example, a
              // stored 1 or 2 both read as true.
              _tmpRetired = _tmp == null ? null : _tmp != 0;
              final String _tmpItems;
              if (_stmt.isNull(_columnIndexOfItems)) {
                _tmpItems = null;
              } else {
                _tmpItems = _stmt.getText(_columnIndexOfItems);
              }
              // The raw text, or null, goes to the converter, which rebuilds the item list.
              final List<ChecklistTaskItemEntity> _tmpItems_1 = ChecklistTaskConverter.INSTANCE.convertStringToChecklistTaskEntity(_tmpItems);
              _item = new ChecklistTaskEntity(_tmpId,_tmpAccount_id,_tmpTitle,_tmpOriginal_id,_tmpVersion,_tmpCreated_at,_tmpUpdated_at,_tmpRetired,_tmpItems_1);
              _result.add(_item);
            }
            return _result;
          } finally {
            // The finally block closes the statement even when a column lookup or conversion
            // throws midway.
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  @Override
  public ChecklistTaskEntity getChecklistById(final int id) {
    final String _sql = "SELECT * FROM checklist_task_entity WHERE id = ?";
    // The flags mean read-only with no transaction; the lambda's return value becomes the method's
    // result.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The single placeholder is the id being looked up.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfOriginalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_id");
        final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfRetired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "retired");
        final int _columnIndexOfItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "items");
        final ChecklistTaskEntity _result;
        // Only the first row is read. If no row matches the id, the result is null rather than an
        // exception.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final Integer _tmpAccount_id;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccount_id = null;
          } else {
            _tmpAccount_id = (int) (_stmt.getLong(_columnIndexOfAccountId));
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final Integer _tmpOriginal_id;
          if (_stmt.isNull(_columnIndexOfOriginalId)) {
            _tmpOriginal_id = null;
          } else {
            _tmpOriginal_id = (int) (_stmt.getLong(_columnIndexOfOriginalId));
          }
          final Integer _tmpVersion;
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = (int) (_stmt.getLong(_columnIndexOfVersion));
          }
          final Long _tmpCreated_at;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final Long _tmpUpdated_at;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdated_at = null;
          } else {
            _tmpUpdated_at = _stmt.getLong(_columnIndexOfUpdatedAt);
          }
          final Boolean _tmpRetired;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfRetired)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfRetired));
          }
          _tmpRetired = _tmp == null ? null : _tmp != 0;
          final String _tmpItems;
          if (_stmt.isNull(_columnIndexOfItems)) {
            _tmpItems = null;
          } else {
            _tmpItems = _stmt.getText(_columnIndexOfItems);
          }
          final List<ChecklistTaskItemEntity> _tmpItems_1 = ChecklistTaskConverter.INSTANCE.convertStringToChecklistTaskEntity(_tmpItems);
          _result = new ChecklistTaskEntity(_tmpId,_tmpAccount_id,_tmpTitle,_tmpOriginal_id,_tmpVersion,_tmpCreated_at,_tmpUpdated_at,_tmpRetired,_tmpItems_1);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    // A write run inside a transaction, so the table is emptied all at once.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM checklist_task_entity";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE, which has no WHERE clause and so removes every row for every
        // account.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // The database has no converter instances to supply; the converter is reached through its static
  // INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
