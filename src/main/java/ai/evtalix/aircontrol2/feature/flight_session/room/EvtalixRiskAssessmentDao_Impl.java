/*
 * Stores and reads risk assessment task rows in the `risk_assessment_task_entity` table of a Room
 * database. Writes go through one upsert adapter that pairs an INSERT with an UPDATE. Both
 * statements bind the entity's nine fields in the same column order and store the items list as
 * JSON text. Reads come from a paging source filtered by account and from a single lookup by id.
 * Each read rebuilds entities by finding columns by name, mapping SQL NULL to null and decoding
 * the items with the same converter that encoded them.
 */
package ai.evtalix.aircontrol2.feature.flight_session.room;

import ai.evtalix.aircontrol2.feature.flight_session.room.converters.RiskAssessmentTaskConverter;
import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentTaskEntity;
import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentTaskItemEntity;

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

/**
 * This class is a generated Room database implementation, representing the
 * EvtalixRiskAssessmentDao interface.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal", "this-escape"})
public final class EvtalixRiskAssessmentDao_Impl implements EvtalixRiskAssessmentDao {
  // Database handle shared by every query and write here; each operation borrows a connection from
  // it through DBUtil.
  private final RoomDatabase __db;

  // Combines the insert and update adapters built in the constructor: Room tries the insert first
  // and falls back to the update when the insert hits a uniqueness conflict.
  private final EntityUpsertAdapter<RiskAssessmentTaskEntity> __upsertAdapterOfRiskAssessmentTaskEntity;

  public EvtalixRiskAssessmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert and update statements bind the same nine fields at the same positions, so a
    // change to the entity's columns must be made in both binders and in both readers below.
    this.__upsertAdapterOfRiskAssessmentTaskEntity = new EntityUpsertAdapter<RiskAssessmentTaskEntity>(new EntityInsertAdapter<RiskAssessmentTaskEntity>() {
      @Override
      protected String createQuery() {
        return "INSERT INTO `risk_assessment_task_entity` (`id`,`account_id`,`title`,`original_id`,`version`,`created_at`,`updated_at`,`retired`,`items`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions follow the column list in the INSERT text, from 1 for id to 9 for
      // items; id is bound directly and is never NULL.
      @Override
      protected void bind(SQLiteStatement statement, RiskAssessmentTaskEntity entity) {
        statement.bindLong(1, entity.getId());
        // Each nullable boxed field becomes SQL NULL instead of being unboxed, which would throw
        // on null.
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
        // The Boolean is stored as an integer with three states: true becomes 1, false becomes 0
        // and null stays NULL.
        final Integer _tmp = entity.getRetired() == null ? null : (entity.getRetired() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        // The items list is serialized to a JSON string by the shared converter; if the converter
        // returns null, the column is set to NULL.
        final String _tmp_1 = RiskAssessmentTaskConverter.INSTANCE.convertRiskAssessmentTaskItemEntityToJsonString(entity.getItems());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_1);
        }
      }
    }, new EntityDeleteOrUpdateAdapter<RiskAssessmentTaskEntity>() {
      // Used only when the insert conflicts; it overwrites every column of the row whose id
      // matches the entity's id.
      @Override
      protected String createQuery() {
        return "UPDATE `risk_assessment_task_entity` SET `id` = ?,`account_id` = ?,`title` = ?,`original_id` = ?,`version` = ?,`created_at` = ?,`updated_at` = ?,`retired` = ?,`items` = ? WHERE `id` = ?";
      }

      // Positions 1 to 9 repeat the insert binding exactly; position 10 is the WHERE key.
      @Override
      protected void bind(SQLiteStatement statement, RiskAssessmentTaskEntity entity) {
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
        final Integer _tmp = entity.getRetired() == null ? null : (entity.getRetired() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        final String _tmp_1 = RiskAssessmentTaskConverter.INSTANCE.convertRiskAssessmentTaskItemEntityToJsonString(entity.getItems());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_1);
        }
        // The id is bound twice, as the new value and as the match key, so the update rewrites the
        // row in place without changing its key.
        statement.bindLong(10, entity.getId());
      }
    });
  }

  @Override
  public Object upsertAll(final List<RiskAssessmentTaskEntity> riskAssessments,
      final Continuation<? super Unit> $completion) {
    // Arguments are not read-only and in a transaction, so the whole list is upserted as one unit:
    // if any entity fails, the transaction is not committed.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __upsertAdapterOfRiskAssessmentTaskEntity.upsert(_connection, riskAssessments);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public PagingSource<Integer, RiskAssessmentTaskEntity> pagingSource(final int accountId) {
    // Only the filtered base query is written here; the paging source adds LIMIT and OFFSET for
    // each page it loads.
    final String _sql = "SELECT * FROM risk_assessment_task_entity where account_id == ?";
    final RoomRawQuery _rawStatement = new RoomRawQuery(_sql, (_stmt) -> {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, accountId);
      return Unit.INSTANCE;
    });
    // The table name tells the paging source which table to watch; writes to it invalidate the
    // source so the pager reloads.
    return new LimitOffsetPagingSource<RiskAssessmentTaskEntity>(_rawStatement, __db, "risk_assessment_task_entity") {
      @Override
      protected Object convertRows(final RoomRawQuery limitOffsetQuery, final int itemCount,
          final Continuation<? super List<? extends RiskAssessmentTaskEntity>> $completion) {
        // Read-only and outside a transaction; the paging source calls this once per page with the
        // LIMIT/OFFSET query already built.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          // The page query has its own SQL and binding function, so the account id bound above is
          // applied again through that function instead of directly.
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            // Columns are found by name rather than position, so the SELECT * column order does
            // not matter; a missing column throws at once.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfOriginalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_id");
            final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
            final int _columnIndexOfRetired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "retired");
            final int _columnIndexOfItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "items");
            final List<RiskAssessmentTaskEntity> _result = new ArrayList<RiskAssessmentTaskEntity>();
            // Steps through every row of the page; an empty page returns an empty list, never
            // null.
            while (_stmt.step()) {
              final RiskAssessmentTaskEntity _item;
              final int _tmpId;
              // SQLite integers come back as long and are narrowed to int for the entity's int and
              // Integer fields; the timestamps stay long.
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
              // Any non-zero stored value reads as true, for example 1 or 2 both give true, 0
              // gives false and NULL gives null.
              _tmpRetired = _tmp == null ? null : _tmp != 0;
              final List<RiskAssessmentTaskItemEntity> _tmpItems;
              final String _tmp_1;
              if (_stmt.isNull(_columnIndexOfItems)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfItems);
              }
              // The converter is called even when the column is NULL, so its null handling decides
              // what the entity's items become.
              _tmpItems = RiskAssessmentTaskConverter.INSTANCE.convertStringToRiskAssessmentTaskItemEntity(_tmp_1);
              _item = new RiskAssessmentTaskEntity(_tmpId,_tmpAccount_id,_tmpTitle,_tmpOriginal_id,_tmpVersion,_tmpCreated_at,_tmpUpdated_at,_tmpRetired,_tmpItems);
              _result.add(_item);
            }
            return _result;
          } finally {
            // Closing in finally releases the statement even when a column lookup or the converter
            // throws.
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  @Override
  public RiskAssessmentTaskEntity getAssessmentById(final int id) {
    final String _sql = "SELECT * FROM risk_assessment_task_entity WHERE id = ?";
    // Runs on the calling thread and blocks until the query finishes, unlike the suspending
    // methods in this class.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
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
        final RiskAssessmentTaskEntity _result;
        // Only the first matching row is read; any further rows with the same id are ignored.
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
          final List<RiskAssessmentTaskItemEntity> _tmpItems;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfItems)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfItems);
          }
          _tmpItems = RiskAssessmentTaskConverter.INSTANCE.convertStringToRiskAssessmentTaskItemEntity(_tmp_1);
          _result = new RiskAssessmentTaskEntity(_tmpId,_tmpAccount_id,_tmpTitle,_tmpOriginal_id,_tmpVersion,_tmpCreated_at,_tmpUpdated_at,_tmpRetired,_tmpItems);
        } else {
          // No row with this id gives null instead of an exception.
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
    // Deletes every row in one statement inside a write transaction; a single step is enough
    // because DELETE returns no rows.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM risk_assessment_task_entity";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns no converter classes because both conversions in this class call the converter objects
  // directly through INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
