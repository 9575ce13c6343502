/*
 * Saves and loads one workflow per account and user pair in the `user_workflow_entity` table. The
 * insert adapter built in the constructor writes rows with INSERT OR REPLACE, serializing the
 * workflow to JSON text. `getUserWorkflow` reads the row back by both ids and decodes the workflow
 * with the same converter.
 */
package ai.evtalix.aircontrol2.feature.flight_session.room;

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow;
import ai.evtalix.aircontrol2.feature.flight_session.room.model.offline.UserWorkflowEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.converters.EvtalixMissionConverter;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * This class is a generated Room database implementation, representing the
 * UserWorkflowDao interface.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal", "this-escape"})
public final class UserWorkflowDao_Impl implements UserWorkflowDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert.
  private final EntityInsertAdapter<UserWorkflowEntity> __insertAdapterOfUserWorkflowEntity;

  public UserWorkflowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUserWorkflowEntity = new EntityInsertAdapter<UserWorkflowEntity>() {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes any existing row that conflicts on a unique key before inserting, so
        // saving again for the same key overwrites the old workflow instead of failing.
        return "INSERT OR REPLACE INTO `user_workflow_entity` (`account_id`,`user_id`,`workflow`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, UserWorkflowEntity entity) {
        statement.bindLong(1, entity.getAccount_id());
        statement.bindLong(2, entity.getUser_id());
        // The workflow is stored as JSON text; a null from the converter is bound as SQL NULL,
        // while both ids are bound directly and never NULL.
        final String _tmp = EvtalixMissionConverter.INSTANCE.convertWorkflowToJsonString(entity.getWorkflow());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
      }
    };
  }

  @Override
  public Object insertUserWorkflow(final UserWorkflowEntity userWorkflowEntity,
      final Continuation<? super Unit> $completion) {
    // A write inside a transaction, so the replace-then-insert happens as one step.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfUserWorkflowEntity.insert(_connection, userWorkflowEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getUserWorkflow(final int accountId, final int userId,
      final Continuation<? super UserWorkflowEntity> $completion) {
    final String _sql = "SELECT * FROM user_workflow_entity WHERE account_id = ? AND user_id = ?";
    // Read-only and outside a transaction; the two ids are bound in the order their placeholders
    // appear, account first and then user.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfWorkflow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workflow");
        final UserWorkflowEntity _result;
        // Only the first matching row is used; if no row matches, the result is null.
        if (_stmt.step()) {
          final int _tmpAccount_id;
          _tmpAccount_id = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpUser_id;
          _tmpUser_id = (int) (_stmt.getLong(_columnIndexOfUserId));
          final Workflow _tmpWorkflow;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfWorkflow)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfWorkflow);
          }
          // The converter receives the raw text even when the column is NULL, so its null handling
          // decides the entity's workflow value.
          _tmpWorkflow = EvtalixMissionConverter.INSTANCE.convertStringToWorkflow(_tmp);
          _result = new UserWorkflowEntity(_tmpAccount_id,_tmpUser_id,_tmpWorkflow);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns no converter classes because the workflow converter is called directly through its
  // INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
