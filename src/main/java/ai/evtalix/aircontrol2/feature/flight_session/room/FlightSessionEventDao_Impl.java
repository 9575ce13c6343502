/*
 * Stores and reads flight session event rows in the flight_session_event_entity table through
 * Room's connection API. One insert adapter is built in the constructor and writes a whole entity
 * with INSERT OR REPLACE. Each query method prepares its own SQL statement inside
 * DBUtil.performBlocking, binds arguments by position, steps through the rows and closes the
 * statement in a finally block. Methods that return entities look up all thirteen column indexes
 * by name before stepping, rebuild each row into a FlightSessionEventEntity and turn SQL NULL into
 * Java null for optional columns. Two enum types are stored as their constant names in text
 * columns, converted both ways by the private switch methods at the end.
 */
package ai.evtalix.aircontrol2.feature.flight_session.room;

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSessionStatus;
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FSEventType;
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FlightSessionEventEntity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Suppresses unchecked and deprecation warnings for the whole class; it does not change runtime
 * behavior.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FlightSessionEventDao_Impl implements FlightSessionEventDao {
  // Database handle shared by every method. Each call borrows a connection from it through
  // DBUtil.performBlocking instead of keeping one open between calls.
  private final RoomDatabase __db;

  // Insert adapter created once in the constructor and reused by createSessionEvent. It holds both
  // the insert SQL and the rule for binding an entity's fields to that SQL's placeholders.
  private final EntityInsertAdapter<FlightSessionEventEntity> __insertAdapterOfFlightSessionEventEntity;

  // Keeps the database and builds the insert adapter. No connection is opened here; the adapter
  // only describes how to insert, and the work happens later when createSessionEvent runs.
  public FlightSessionEventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs createQuery with bind. For each insert it prepares the SQL on the given
    // connection, calls bind with the entity and steps the statement.
    this.__insertAdapterOfFlightSessionEventEntity = new EntityInsertAdapter<FlightSessionEventEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Thirteen columns match thirteen placeholders in the same order, so bind must fill
        // positions 1 to 13 in exactly this sequence. nullif(?, 0) turns an id of 0 into NULL, so
        // an entity whose id is 0 is not written with 0 as its key. For example, id 0 binds NULL,
        // while id 42 binds 42 and, under OR REPLACE, replaces any row already holding a
        // conflicting key instead of failing.
        return "INSERT OR REPLACE INTO `flight_session_event_entity` (`id`,`created_at`,`account_id`,`profile_id`,`flight_session_uuid`,`event_type`,`data`,`workflow_step_id`,`execution_form_id`,`mission_id`,`mission_uuid`,`session_update_status`,`flight_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the insert's placeholders from one entity, position by position in column order. It
      // runs once per insert, after the statement is prepared and before it is stepped.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightSessionEventEntity entity) {
        // Position 1 feeds the nullif in the SQL, so the raw id is bound even when it is 0; the
        // conversion to NULL happens in SQLite, not here.
        statement.bindLong(1, entity.getId());
        // created_at, account_id and profile_id are bound with no null check, so these three
        // columns always receive a number.
        statement.bindLong(2, entity.getCreatedAt());
        statement.bindLong(3, entity.getAccountId());
        statement.bindLong(4, entity.getProfileId());
        // Each nullable field uses the same pattern: SQL NULL when the getter returns null,
        // otherwise the value. An absent value therefore stays NULL in the table instead of
        // becoming 0 or empty text, and the read methods can give it back as null.
        if (entity.getFlightSessionUUID() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFlightSessionUUID());
        }
        // The event type is stored as its constant name text through the enum switch. It gets no
        // null check here, so the type is treated as required on insert.
        statement.bindText(6, __FSEventType_enumToString(entity.getEventType()));
        if (entity.getData() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getData());
        }
        if (entity.getWorkflowStepId() == null) {
          statement.bindNull(8);
        } else {
          // The Integer is unboxed into bindLong only after the null check. Unboxing a null
          // Integer would throw NullPointerException, so the check must stay ahead of the bind.
          statement.bindLong(8, entity.getWorkflowStepId());
        }
        if (entity.getExecutionFormId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getExecutionFormId());
        }
        if (entity.getMissionId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getMissionId());
        }
        if (entity.getMissionUUID() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getMissionUUID());
        }
        if (entity.getSessionUpdateStatus() == null) {
          statement.bindNull(12);
        } else {
          // Status is converted to its name only when present. A null status leaves
          // session_update_status NULL, and checkExistingSessionUpdate can then never match that
          // row.
          statement.bindText(12, __GetFlightSessionStatus_enumToString(entity.getSessionUpdateStatus()));
        }
        if (entity.getFlightId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getFlightId());
        }
      }
    };
  }

  // Writes one entity with read-only false and transaction true, so the insert is committed as a
  // single unit. A key conflict replaces the existing row instead of raising an error. The method
  // returns nothing, so the row id chosen for an id-0 entity is not passed back to the caller.
  @Override
  public void createSessionEvent(@NonNull final FlightSessionEventEntity flightSessionEventEntity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter prepares its SQL on the borrowed connection, binds the entity through bind and
      // steps the statement.
      __insertAdapterOfFlightSessionEventEntity.insert(_connection, flightSessionEventEntity);
      // The block given to performBlocking has to return a value; this method has no result, so
      // null is returned.
      return null;
    });
  }

  // Returns every event of one session, oldest first by created_at. A session with no rows gives
  // an empty list, not null.
  @Override
  @NonNull
  public List<FlightSessionEventEntity> getEventsByFlightSessionUUID(
      @NonNull final String flightSessionUUID) {
    // Rows with equal created_at values come back in an order that the ORDER BY clause does not
    // fix.
    final String _sql = "SELECT * FROM flight_session_event_entity WHERE flight_session_uuid = ? ORDER BY created_at ASC";
    // The flags mark the work as read-only and ask for no transaction. The lambda's return value
    // becomes the method's return value.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // If a null ever reached this point, NULL would be bound and the query would return no
        // rows, because flight_session_uuid = NULL is never true in SQL.
        if (flightSessionUUID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightSessionUUID);
        }
        // Column indexes are looked up by name once, before stepping. This keeps the mapping
        // independent of the column order that SELECT * produces, and a missing column throws here
        // before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfFlightSessionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_session_uuid");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfWorkflowStepId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workflow_step_id");
        final int _columnIndexOfExecutionFormId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "execution_form_id");
        final int _columnIndexOfMissionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_id");
        final int _columnIndexOfMissionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_uuid");
        final int _columnIndexOfSessionUpdateStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_update_status");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        final List<FlightSessionEventEntity> _result = new ArrayList<FlightSessionEventEntity>();
        // Each step() moves to the next row and returns false after the last one. With no matching
        // rows the loop body never runs, and the empty list is returned.
        while (_stmt.step()) {
          final FlightSessionEventEntity _item;
          final int _tmpId;
          // The 64-bit column value is narrowed to int, which keeps only the low 32 bits. For
          // example, a stored 4294967297 would become 1, so ids are read correctly only while they
          // fit in the int range.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final long _tmpCreatedAt;
          // created_at is the one numeric field read as a full long, so timestamp values are not
          // narrowed.
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpFlightSessionUUID;
          // isNull is checked before getText so that SQL NULL becomes Java null and stays distinct
          // from stored empty text.
          if (_stmt.isNull(_columnIndexOfFlightSessionUUID)) {
            _tmpFlightSessionUUID = null;
          } else {
            _tmpFlightSessionUUID = _stmt.getText(_columnIndexOfFlightSessionUUID);
          }
          final FSEventType _tmpEventType;
          // event_type is read with no null check and converted by name. Stored text that the
          // converter does not list throws IllegalArgumentException and aborts the whole query,
          // not just this row.
          _tmpEventType = __FSEventType_stringToEnum(_stmt.getText(_columnIndexOfEventType));
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          final Integer _tmpWorkflowStepId;
          if (_stmt.isNull(_columnIndexOfWorkflowStepId)) {
            _tmpWorkflowStepId = null;
          } else {
            // A nullable integer column is boxed into Integer only after the isNull check, so NULL
            // reads back as null instead of 0.
            _tmpWorkflowStepId = (int) (_stmt.getLong(_columnIndexOfWorkflowStepId));
          }
          final Integer _tmpExecutionFormId;
          if (_stmt.isNull(_columnIndexOfExecutionFormId)) {
            _tmpExecutionFormId = null;
          } else {
            _tmpExecutionFormId = (int) (_stmt.getLong(_columnIndexOfExecutionFormId));
          }
          final Integer _tmpMissionId;
          if (_stmt.isNull(_columnIndexOfMissionId)) {
            _tmpMissionId = null;
          } else {
            _tmpMissionId = (int) (_stmt.getLong(_columnIndexOfMissionId));
          }
          final String _tmpMissionUUID;
          if (_stmt.isNull(_columnIndexOfMissionUUID)) {
            _tmpMissionUUID = null;
          } else {
            _tmpMissionUUID = _stmt.getText(_columnIndexOfMissionUUID);
          }
          final GetFlightSessionStatus _tmpSessionUpdateStatus;
          if (_stmt.isNull(_columnIndexOfSessionUpdateStatus)) {
            _tmpSessionUpdateStatus = null;
          } else {
            // The status text is turned back into its enum only when the column is non-null, which
            // matches how bind leaves it NULL on insert.
            _tmpSessionUpdateStatus = __GetFlightSessionStatus_stringToEnum(_stmt.getText(_columnIndexOfSessionUpdateStatus));
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          // Arguments follow the entity constructor's parameter order, which is also the insert's
          // column order. Swapping two neighbours of the same type, such as accountId and
          // profileId, would still compile but would put each value in the wrong field.
          _item = new FlightSessionEventEntity(_tmpId,_tmpCreatedAt,_tmpAccountId,_tmpProfileId,_tmpFlightSessionUUID,_tmpEventType,_tmpData,_tmpWorkflowStepId,_tmpExecutionFormId,_tmpMissionId,_tmpMissionUUID,_tmpSessionUpdateStatus,_tmpFlightId);
          _result.add(_item);
        }
        // performBlocking hands this list back to the caller as the method's result.
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or an enum
        // conversion throws partway through.
        _stmt.close();
      }
    });
  }

  // Lists the distinct session UUIDs recorded for one account and profile. DISTINCT treats all
  // NULLs as equal, so any number of rows without a session UUID add at most one null element to
  // the list.
  @Override
  @NonNull
  public List<String> getAllEventSessionUUIDs(final int accountId, final int profileId) {
    // Both account_id and profile_id must match. A row from another profile under the same
    // account, or from the same profile number under another account, is left out.
    final String _sql = "SELECT DISTINCT flight_session_uuid FROM flight_session_event_entity WHERE account_id =? AND profile_id = ? ORDER BY created_at ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Both filters are primitive ints, so there is no null branch; the two binds fill
        // placeholders 1 and 2 in the order the WHERE clause names them.
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // The result has a single column, so index 0 is read directly instead of being looked up
          // by name.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Unlike the session lookups, this accepts a null flightId. Null binds NULL, and because
  // flight_id = NULL is never true the result is then an empty list, not the rows whose flight_id
  // is NULL.
  @Override
  @NonNull
  public List<FlightSessionEventEntity> getEventsByFlightId(@Nullable final String flightId) {
    // Matches on flight_id alone, so events of several sessions that share one flight come back
    // together, oldest first.
    final String _sql = "SELECT * FROM flight_session_event_entity WHERE flight_id = ? ORDER BY created_at ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // This is the only branch where null is an expected input; see the method comment for what
        // the empty result means.
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfFlightSessionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_session_uuid");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfWorkflowStepId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workflow_step_id");
        final int _columnIndexOfExecutionFormId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "execution_form_id");
        final int _columnIndexOfMissionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_id");
        final int _columnIndexOfMissionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_uuid");
        final int _columnIndexOfSessionUpdateStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_update_status");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        // A fresh ArrayList is built for each call, so the list belongs to the caller.
        final List<FlightSessionEventEntity> _result = new ArrayList<FlightSessionEventEntity>();
        while (_stmt.step()) {
          final FlightSessionEventEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpFlightSessionUUID;
          if (_stmt.isNull(_columnIndexOfFlightSessionUUID)) {
            _tmpFlightSessionUUID = null;
          } else {
            _tmpFlightSessionUUID = _stmt.getText(_columnIndexOfFlightSessionUUID);
          }
          final FSEventType _tmpEventType;
          _tmpEventType = __FSEventType_stringToEnum(_stmt.getText(_columnIndexOfEventType));
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          final Integer _tmpWorkflowStepId;
          if (_stmt.isNull(_columnIndexOfWorkflowStepId)) {
            _tmpWorkflowStepId = null;
          } else {
            _tmpWorkflowStepId = (int) (_stmt.getLong(_columnIndexOfWorkflowStepId));
          }
          final Integer _tmpExecutionFormId;
          if (_stmt.isNull(_columnIndexOfExecutionFormId)) {
            _tmpExecutionFormId = null;
          } else {
            _tmpExecutionFormId = (int) (_stmt.getLong(_columnIndexOfExecutionFormId));
          }
          final Integer _tmpMissionId;
          if (_stmt.isNull(_columnIndexOfMissionId)) {
            _tmpMissionId = null;
          } else {
            _tmpMissionId = (int) (_stmt.getLong(_columnIndexOfMissionId));
          }
          final String _tmpMissionUUID;
          if (_stmt.isNull(_columnIndexOfMissionUUID)) {
            _tmpMissionUUID = null;
          } else {
            _tmpMissionUUID = _stmt.getText(_columnIndexOfMissionUUID);
          }
          final GetFlightSessionStatus _tmpSessionUpdateStatus;
          if (_stmt.isNull(_columnIndexOfSessionUpdateStatus)) {
            _tmpSessionUpdateStatus = null;
          } else {
            _tmpSessionUpdateStatus = __GetFlightSessionStatus_stringToEnum(_stmt.getText(_columnIndexOfSessionUpdateStatus));
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          // The row-to-entity mapping is repeated in every entity-returning method. A change to
          // the entity's constructor or columns has to be made in each of them and in bind.
          _item = new FlightSessionEventEntity(_tmpId,_tmpCreatedAt,_tmpAccountId,_tmpProfileId,_tmpFlightSessionUUID,_tmpEventType,_tmpData,_tmpWorkflowStepId,_tmpExecutionFormId,_tmpMissionId,_tmpMissionUUID,_tmpSessionUpdateStatus,_tmpFlightId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns only the checklist and assessment execution events of one session, oldest first.
  @Override
  @NonNull
  public List<FlightSessionEventEntity> getWorkflowEventsByFlightSessionUUID(
      @NonNull final String flightSessionUUID) {
    // The two event types are literals in the SQL, not bound values, so they must match exactly
    // the names that __FSEventType_enumToString produces, or those rows would stop matching
    // without any error. The parentheses keep the OR inside the session filter: without them,
    // every assessment event from any session would also match.
    final String _sql = "SELECT * FROM flight_session_event_entity WHERE flight_session_uuid = ? AND (event_type = 'CHECKLIST_EXECUTION' OR event_type = 'ASSESSMENT_EXECUTION') ORDER BY created_at ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Only the session UUID is bound here; the type filter needs no argument because it is
        // fixed in the SQL text.
        if (flightSessionUUID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightSessionUUID);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfFlightSessionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_session_uuid");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfWorkflowStepId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workflow_step_id");
        final int _columnIndexOfExecutionFormId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "execution_form_id");
        final int _columnIndexOfMissionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_id");
        final int _columnIndexOfMissionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_uuid");
        final int _columnIndexOfSessionUpdateStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_update_status");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        final List<FlightSessionEventEntity> _result = new ArrayList<FlightSessionEventEntity>();
        while (_stmt.step()) {
          final FlightSessionEventEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpFlightSessionUUID;
          if (_stmt.isNull(_columnIndexOfFlightSessionUUID)) {
            _tmpFlightSessionUUID = null;
          } else {
            _tmpFlightSessionUUID = _stmt.getText(_columnIndexOfFlightSessionUUID);
          }
          final FSEventType _tmpEventType;
          // Because of the WHERE clause, this conversion only ever produces CHECKLIST_EXECUTION or
          // ASSESSMENT_EXECUTION.
          _tmpEventType = __FSEventType_stringToEnum(_stmt.getText(_columnIndexOfEventType));
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          final Integer _tmpWorkflowStepId;
          if (_stmt.isNull(_columnIndexOfWorkflowStepId)) {
            _tmpWorkflowStepId = null;
          } else {
            _tmpWorkflowStepId = (int) (_stmt.getLong(_columnIndexOfWorkflowStepId));
          }
          final Integer _tmpExecutionFormId;
          if (_stmt.isNull(_columnIndexOfExecutionFormId)) {
            _tmpExecutionFormId = null;
          } else {
            _tmpExecutionFormId = (int) (_stmt.getLong(_columnIndexOfExecutionFormId));
          }
          final Integer _tmpMissionId;
          if (_stmt.isNull(_columnIndexOfMissionId)) {
            _tmpMissionId = null;
          } else {
            _tmpMissionId = (int) (_stmt.getLong(_columnIndexOfMissionId));
          }
          final String _tmpMissionUUID;
          if (_stmt.isNull(_columnIndexOfMissionUUID)) {
            _tmpMissionUUID = null;
          } else {
            _tmpMissionUUID = _stmt.getText(_columnIndexOfMissionUUID);
          }
          final GetFlightSessionStatus _tmpSessionUpdateStatus;
          if (_stmt.isNull(_columnIndexOfSessionUpdateStatus)) {
            _tmpSessionUpdateStatus = null;
          } else {
            _tmpSessionUpdateStatus = __GetFlightSessionStatus_stringToEnum(_stmt.getText(_columnIndexOfSessionUpdateStatus));
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          // Each matching row becomes one entity and is appended, so the list keeps the ascending
          // created_at order that SQLite returns.
          _item = new FlightSessionEventEntity(_tmpId,_tmpCreatedAt,_tmpAccountId,_tmpProfileId,_tmpFlightSessionUUID,_tmpEventType,_tmpData,_tmpWorkflowStepId,_tmpExecutionFormId,_tmpMissionId,_tmpMissionUUID,_tmpSessionUpdateStatus,_tmpFlightId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the events of one type within one session, newest first. This is the only list query
  // here ordered by created_at DESC, so element 0 is the latest matching event.
  @Override
  @NonNull
  public List<FlightSessionEventEntity> getEventsBySessionAndEventType(
      @NonNull final String flightSessionUUID, @NonNull final FSEventType eventType) {
    // Two placeholders: the session UUID at position 1 and the type name at position 2.
    final String _sql = "SELECT * FROM flight_session_event_entity WHERE flight_session_uuid = ? AND event_type = ? ORDER BY created_at DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightSessionUUID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightSessionUUID);
        }
        _argIndex = 2;
        // The enum is bound as the same name text that the insert stores, so a row matches only
        // when its stored name equals this text.
        _stmt.bindText(_argIndex, __FSEventType_enumToString(eventType));
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfFlightSessionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_session_uuid");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfWorkflowStepId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workflow_step_id");
        final int _columnIndexOfExecutionFormId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "execution_form_id");
        final int _columnIndexOfMissionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_id");
        final int _columnIndexOfMissionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_uuid");
        final int _columnIndexOfSessionUpdateStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_update_status");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        final List<FlightSessionEventEntity> _result = new ArrayList<FlightSessionEventEntity>();
        // Rows arrive in descending created_at order, and appending them keeps that order in the
        // list.
        while (_stmt.step()) {
          final FlightSessionEventEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpFlightSessionUUID;
          if (_stmt.isNull(_columnIndexOfFlightSessionUUID)) {
            _tmpFlightSessionUUID = null;
          } else {
            _tmpFlightSessionUUID = _stmt.getText(_columnIndexOfFlightSessionUUID);
          }
          final FSEventType _tmpEventType;
          _tmpEventType = __FSEventType_stringToEnum(_stmt.getText(_columnIndexOfEventType));
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          final Integer _tmpWorkflowStepId;
          if (_stmt.isNull(_columnIndexOfWorkflowStepId)) {
            _tmpWorkflowStepId = null;
          } else {
            _tmpWorkflowStepId = (int) (_stmt.getLong(_columnIndexOfWorkflowStepId));
          }
          final Integer _tmpExecutionFormId;
          if (_stmt.isNull(_columnIndexOfExecutionFormId)) {
            _tmpExecutionFormId = null;
          } else {
            _tmpExecutionFormId = (int) (_stmt.getLong(_columnIndexOfExecutionFormId));
          }
          final Integer _tmpMissionId;
          if (_stmt.isNull(_columnIndexOfMissionId)) {
            _tmpMissionId = null;
          } else {
            _tmpMissionId = (int) (_stmt.getLong(_columnIndexOfMissionId));
          }
          final String _tmpMissionUUID;
          if (_stmt.isNull(_columnIndexOfMissionUUID)) {
            _tmpMissionUUID = null;
          } else {
            _tmpMissionUUID = _stmt.getText(_columnIndexOfMissionUUID);
          }
          final GetFlightSessionStatus _tmpSessionUpdateStatus;
          if (_stmt.isNull(_columnIndexOfSessionUpdateStatus)) {
            _tmpSessionUpdateStatus = null;
          } else {
            _tmpSessionUpdateStatus = __GetFlightSessionStatus_stringToEnum(_stmt.getText(_columnIndexOfSessionUpdateStatus));
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          _item = new FlightSessionEventEntity(_tmpId,_tmpCreatedAt,_tmpAccountId,_tmpProfileId,_tmpFlightSessionUUID,_tmpEventType,_tmpData,_tmpWorkflowStepId,_tmpExecutionFormId,_tmpMissionId,_tmpMissionUUID,_tmpSessionUpdateStatus,_tmpFlightId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every event of one type across all sessions of one account and profile, oldest first.
  // The session is not filtered, so events from different sessions are mixed by time.
  @Override
  @NonNull
  public List<FlightSessionEventEntity> getEventsByEventType(final int accountId,
      final int profileId, @NonNull final FSEventType eventType) {
    final String _sql = "SELECT * FROM flight_session_event_entity WHERE account_id = ? AND profile_id = ? AND event_type = ? ORDER BY created_at ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Three placeholders are filled in the order they appear: account at 1, profile at 2, type
        // name at 3.
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 3;
        _stmt.bindText(_argIndex, __FSEventType_enumToString(eventType));
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfFlightSessionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_session_uuid");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfWorkflowStepId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workflow_step_id");
        final int _columnIndexOfExecutionFormId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "execution_form_id");
        final int _columnIndexOfMissionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_id");
        final int _columnIndexOfMissionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_uuid");
        final int _columnIndexOfSessionUpdateStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_update_status");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        final List<FlightSessionEventEntity> _result = new ArrayList<FlightSessionEventEntity>();
        // An account and profile with no event of this type gives an empty list.
        while (_stmt.step()) {
          final FlightSessionEventEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpFlightSessionUUID;
          if (_stmt.isNull(_columnIndexOfFlightSessionUUID)) {
            _tmpFlightSessionUUID = null;
          } else {
            _tmpFlightSessionUUID = _stmt.getText(_columnIndexOfFlightSessionUUID);
          }
          final FSEventType _tmpEventType;
          _tmpEventType = __FSEventType_stringToEnum(_stmt.getText(_columnIndexOfEventType));
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          final Integer _tmpWorkflowStepId;
          if (_stmt.isNull(_columnIndexOfWorkflowStepId)) {
            _tmpWorkflowStepId = null;
          } else {
            _tmpWorkflowStepId = (int) (_stmt.getLong(_columnIndexOfWorkflowStepId));
          }
          final Integer _tmpExecutionFormId;
          if (_stmt.isNull(_columnIndexOfExecutionFormId)) {
            _tmpExecutionFormId = null;
          } else {
            _tmpExecutionFormId = (int) (_stmt.getLong(_columnIndexOfExecutionFormId));
          }
          final Integer _tmpMissionId;
          if (_stmt.isNull(_columnIndexOfMissionId)) {
            _tmpMissionId = null;
          } else {
            _tmpMissionId = (int) (_stmt.getLong(_columnIndexOfMissionId));
          }
          final String _tmpMissionUUID;
          if (_stmt.isNull(_columnIndexOfMissionUUID)) {
            _tmpMissionUUID = null;
          } else {
            _tmpMissionUUID = _stmt.getText(_columnIndexOfMissionUUID);
          }
          final GetFlightSessionStatus _tmpSessionUpdateStatus;
          if (_stmt.isNull(_columnIndexOfSessionUpdateStatus)) {
            _tmpSessionUpdateStatus = null;
          } else {
            _tmpSessionUpdateStatus = __GetFlightSessionStatus_stringToEnum(_stmt.getText(_columnIndexOfSessionUpdateStatus));
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          _item = new FlightSessionEventEntity(_tmpId,_tmpCreatedAt,_tmpAccountId,_tmpProfileId,_tmpFlightSessionUUID,_tmpEventType,_tmpData,_tmpWorkflowStepId,_tmpExecutionFormId,_tmpMissionId,_tmpMissionUUID,_tmpSessionUpdateStatus,_tmpFlightId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds the earliest event for one account and profile that refers to a mission by either its
  // numeric id or its UUID. Returns null when no row matches.
  @Override
  @Nullable
  public FlightSessionEventEntity getMissionTransitionEvent(final int accountId, final int profileId,
      @Nullable final Integer missionId, @Nullable final String missionUUID) {
    // With OR, a row matches when either identifier is equal, and a null argument makes its own
    // comparison NULL, so only the other identifier can match. For example, missionId 7 with a
    // null UUID finds the oldest row with mission_id 7, while both null finds nothing. ORDER BY
    // created_at ASC with LIMIT 1 keeps only the oldest match.
    final String _sql = "SELECT * FROM flight_session_event_entity WHERE (mission_id = ? OR mission_uuid = ?) AND account_id = ? AND profile_id = ? ORDER BY created_at ASC LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (missionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // missionId is unboxed only in the non-null branch, which keeps a null Integer from
          // throwing during the bind.
          _stmt.bindLong(_argIndex, missionId);
        }
        _argIndex = 2;
        if (missionUUID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, missionUUID);
        }
        // Account and profile are bound after the two mission identifiers because their
        // placeholders come later in the SQL.
        _argIndex = 3;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, profileId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfFlightSessionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_session_uuid");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfWorkflowStepId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workflow_step_id");
        final int _columnIndexOfExecutionFormId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "execution_form_id");
        final int _columnIndexOfMissionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_id");
        final int _columnIndexOfMissionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_uuid");
        final int _columnIndexOfSessionUpdateStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_update_status");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        // The variable is declared final and given a value on both branches below, so there is
        // exactly one possible result per call.
        final FlightSessionEventEntity _result;
        // step() is called once. True means the single row allowed by LIMIT 1 is mapped; false
        // leaves the result null.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpFlightSessionUUID;
          if (_stmt.isNull(_columnIndexOfFlightSessionUUID)) {
            _tmpFlightSessionUUID = null;
          } else {
            _tmpFlightSessionUUID = _stmt.getText(_columnIndexOfFlightSessionUUID);
          }
          final FSEventType _tmpEventType;
          _tmpEventType = __FSEventType_stringToEnum(_stmt.getText(_columnIndexOfEventType));
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          final Integer _tmpWorkflowStepId;
          if (_stmt.isNull(_columnIndexOfWorkflowStepId)) {
            _tmpWorkflowStepId = null;
          } else {
            _tmpWorkflowStepId = (int) (_stmt.getLong(_columnIndexOfWorkflowStepId));
          }
          final Integer _tmpExecutionFormId;
          if (_stmt.isNull(_columnIndexOfExecutionFormId)) {
            _tmpExecutionFormId = null;
          } else {
            _tmpExecutionFormId = (int) (_stmt.getLong(_columnIndexOfExecutionFormId));
          }
          final Integer _tmpMissionId;
          if (_stmt.isNull(_columnIndexOfMissionId)) {
            _tmpMissionId = null;
          } else {
            _tmpMissionId = (int) (_stmt.getLong(_columnIndexOfMissionId));
          }
          final String _tmpMissionUUID;
          if (_stmt.isNull(_columnIndexOfMissionUUID)) {
            _tmpMissionUUID = null;
          } else {
            _tmpMissionUUID = _stmt.getText(_columnIndexOfMissionUUID);
          }
          final GetFlightSessionStatus _tmpSessionUpdateStatus;
          if (_stmt.isNull(_columnIndexOfSessionUpdateStatus)) {
            _tmpSessionUpdateStatus = null;
          } else {
            _tmpSessionUpdateStatus = __GetFlightSessionStatus_stringToEnum(_stmt.getText(_columnIndexOfSessionUpdateStatus));
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          _result = new FlightSessionEventEntity(_tmpId,_tmpCreatedAt,_tmpAccountId,_tmpProfileId,_tmpFlightSessionUUID,_tmpEventType,_tmpData,_tmpWorkflowStepId,_tmpExecutionFormId,_tmpMissionId,_tmpMissionUUID,_tmpSessionUpdateStatus,_tmpFlightId);
        } else {
          // No matching row gives null rather than an exception, which is what the @Nullable
          // return declares.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up a checklist execution event for one session, workflow step and form. Returns the
  // entity when one exists and null otherwise.
  @Override
  @Nullable
  public FlightSessionEventEntity checkExistingChecklistExecution(
      @NonNull final String flightSessionUUID, final int workflowStepId, final int formId) {
    // The type is fixed to the CHECKLIST_EXECUTION literal. LIMIT 1 without ORDER BY means that
    // when several rows match, which one is returned is not fixed.
    final String _sql = "SELECT * FROM flight_session_event_entity WHERE flight_session_uuid = ? AND workflow_step_id = ? AND event_type = 'CHECKLIST_EXECUTION' AND execution_form_id =? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightSessionUUID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightSessionUUID);
        }
        _argIndex = 2;
        // workflowStepId and formId are plain ints, so a row whose workflow_step_id or
        // execution_form_id is NULL can never match this lookup.
        _stmt.bindLong(_argIndex, workflowStepId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, formId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfFlightSessionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_session_uuid");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfWorkflowStepId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workflow_step_id");
        final int _columnIndexOfExecutionFormId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "execution_form_id");
        final int _columnIndexOfMissionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_id");
        final int _columnIndexOfMissionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_uuid");
        final int _columnIndexOfSessionUpdateStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_update_status");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        final FlightSessionEventEntity _result;
        // Only the first row is read; the statement is closed in finally without stepping further.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpFlightSessionUUID;
          if (_stmt.isNull(_columnIndexOfFlightSessionUUID)) {
            _tmpFlightSessionUUID = null;
          } else {
            _tmpFlightSessionUUID = _stmt.getText(_columnIndexOfFlightSessionUUID);
          }
          final FSEventType _tmpEventType;
          _tmpEventType = __FSEventType_stringToEnum(_stmt.getText(_columnIndexOfEventType));
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          final Integer _tmpWorkflowStepId;
          if (_stmt.isNull(_columnIndexOfWorkflowStepId)) {
            _tmpWorkflowStepId = null;
          } else {
            _tmpWorkflowStepId = (int) (_stmt.getLong(_columnIndexOfWorkflowStepId));
          }
          final Integer _tmpExecutionFormId;
          if (_stmt.isNull(_columnIndexOfExecutionFormId)) {
            _tmpExecutionFormId = null;
          } else {
            _tmpExecutionFormId = (int) (_stmt.getLong(_columnIndexOfExecutionFormId));
          }
          final Integer _tmpMissionId;
          if (_stmt.isNull(_columnIndexOfMissionId)) {
            _tmpMissionId = null;
          } else {
            _tmpMissionId = (int) (_stmt.getLong(_columnIndexOfMissionId));
          }
          final String _tmpMissionUUID;
          if (_stmt.isNull(_columnIndexOfMissionUUID)) {
            _tmpMissionUUID = null;
          } else {
            _tmpMissionUUID = _stmt.getText(_columnIndexOfMissionUUID);
          }
          final GetFlightSessionStatus _tmpSessionUpdateStatus;
          if (_stmt.isNull(_columnIndexOfSessionUpdateStatus)) {
            _tmpSessionUpdateStatus = null;
          } else {
            _tmpSessionUpdateStatus = __GetFlightSessionStatus_stringToEnum(_stmt.getText(_columnIndexOfSessionUpdateStatus));
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          _result = new FlightSessionEventEntity(_tmpId,_tmpCreatedAt,_tmpAccountId,_tmpProfileId,_tmpFlightSessionUUID,_tmpEventType,_tmpData,_tmpWorkflowStepId,_tmpExecutionFormId,_tmpMissionId,_tmpMissionUUID,_tmpSessionUpdateStatus,_tmpFlightId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The same lookup as the checklist check, fixed to ASSESSMENT_EXECUTION. A row with a matching
  // step and form but the checklist type is not returned.
  @Override
  @Nullable
  public FlightSessionEventEntity checkExistingAssessmentExecution(
      @NonNull final String flightSessionUUID, final int workflowStepId, final int formId) {
    // Session, step and form fill the three placeholders in that order. The type is part of the
    // SQL text, so it takes no argument.
    final String _sql = "SELECT * FROM flight_session_event_entity WHERE flight_session_uuid = ? AND workflow_step_id = ? AND event_type = 'ASSESSMENT_EXECUTION' AND execution_form_id =? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightSessionUUID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightSessionUUID);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, workflowStepId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, formId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfFlightSessionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_session_uuid");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfWorkflowStepId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workflow_step_id");
        final int _columnIndexOfExecutionFormId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "execution_form_id");
        final int _columnIndexOfMissionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_id");
        final int _columnIndexOfMissionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_uuid");
        final int _columnIndexOfSessionUpdateStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_update_status");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        final FlightSessionEventEntity _result;
        // A true step() means at least one assessment execution matched; its fields are copied
        // into a new entity.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpFlightSessionUUID;
          if (_stmt.isNull(_columnIndexOfFlightSessionUUID)) {
            _tmpFlightSessionUUID = null;
          } else {
            _tmpFlightSessionUUID = _stmt.getText(_columnIndexOfFlightSessionUUID);
          }
          final FSEventType _tmpEventType;
          _tmpEventType = __FSEventType_stringToEnum(_stmt.getText(_columnIndexOfEventType));
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          final Integer _tmpWorkflowStepId;
          if (_stmt.isNull(_columnIndexOfWorkflowStepId)) {
            _tmpWorkflowStepId = null;
          } else {
            _tmpWorkflowStepId = (int) (_stmt.getLong(_columnIndexOfWorkflowStepId));
          }
          final Integer _tmpExecutionFormId;
          if (_stmt.isNull(_columnIndexOfExecutionFormId)) {
            _tmpExecutionFormId = null;
          } else {
            _tmpExecutionFormId = (int) (_stmt.getLong(_columnIndexOfExecutionFormId));
          }
          final Integer _tmpMissionId;
          if (_stmt.isNull(_columnIndexOfMissionId)) {
            _tmpMissionId = null;
          } else {
            _tmpMissionId = (int) (_stmt.getLong(_columnIndexOfMissionId));
          }
          final String _tmpMissionUUID;
          if (_stmt.isNull(_columnIndexOfMissionUUID)) {
            _tmpMissionUUID = null;
          } else {
            _tmpMissionUUID = _stmt.getText(_columnIndexOfMissionUUID);
          }
          final GetFlightSessionStatus _tmpSessionUpdateStatus;
          if (_stmt.isNull(_columnIndexOfSessionUpdateStatus)) {
            _tmpSessionUpdateStatus = null;
          } else {
            _tmpSessionUpdateStatus = __GetFlightSessionStatus_stringToEnum(_stmt.getText(_columnIndexOfSessionUpdateStatus));
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          _result = new FlightSessionEventEntity(_tmpId,_tmpCreatedAt,_tmpAccountId,_tmpProfileId,_tmpFlightSessionUUID,_tmpEventType,_tmpData,_tmpWorkflowStepId,_tmpExecutionFormId,_tmpMissionId,_tmpMissionUUID,_tmpSessionUpdateStatus,_tmpFlightId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns one event of a session whose session_update_status equals the given status, or null.
  // Only the status column is filtered, so an event of any type that carries this status can be
  // returned.
  @Override
  @Nullable
  public FlightSessionEventEntity checkExistingSessionUpdate(
      @NonNull final String flightSessionUUID, @NonNull final GetFlightSessionStatus sessionUpdate) {
    // No ORDER BY is applied, so when several events of the session share this status, which one
    // LIMIT 1 keeps is not fixed.
    final String _sql = "SELECT * FROM flight_session_event_entity WHERE flight_session_uuid = ? AND session_update_status = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightSessionUUID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightSessionUUID);
        }
        _argIndex = 2;
        // The status is bound through the same name converter used on insert. Rows whose status
        // column is NULL never match.
        _stmt.bindText(_argIndex, __GetFlightSessionStatus_enumToString(sessionUpdate));
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfFlightSessionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_session_uuid");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfWorkflowStepId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workflow_step_id");
        final int _columnIndexOfExecutionFormId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "execution_form_id");
        final int _columnIndexOfMissionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_id");
        final int _columnIndexOfMissionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_uuid");
        final int _columnIndexOfSessionUpdateStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_update_status");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        final FlightSessionEventEntity _result;
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpFlightSessionUUID;
          if (_stmt.isNull(_columnIndexOfFlightSessionUUID)) {
            _tmpFlightSessionUUID = null;
          } else {
            _tmpFlightSessionUUID = _stmt.getText(_columnIndexOfFlightSessionUUID);
          }
          final FSEventType _tmpEventType;
          _tmpEventType = __FSEventType_stringToEnum(_stmt.getText(_columnIndexOfEventType));
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          final Integer _tmpWorkflowStepId;
          if (_stmt.isNull(_columnIndexOfWorkflowStepId)) {
            _tmpWorkflowStepId = null;
          } else {
            _tmpWorkflowStepId = (int) (_stmt.getLong(_columnIndexOfWorkflowStepId));
          }
          final Integer _tmpExecutionFormId;
          if (_stmt.isNull(_columnIndexOfExecutionFormId)) {
            _tmpExecutionFormId = null;
          } else {
            _tmpExecutionFormId = (int) (_stmt.getLong(_columnIndexOfExecutionFormId));
          }
          final Integer _tmpMissionId;
          if (_stmt.isNull(_columnIndexOfMissionId)) {
            _tmpMissionId = null;
          } else {
            _tmpMissionId = (int) (_stmt.getLong(_columnIndexOfMissionId));
          }
          final String _tmpMissionUUID;
          if (_stmt.isNull(_columnIndexOfMissionUUID)) {
            _tmpMissionUUID = null;
          } else {
            _tmpMissionUUID = _stmt.getText(_columnIndexOfMissionUUID);
          }
          final GetFlightSessionStatus _tmpSessionUpdateStatus;
          if (_stmt.isNull(_columnIndexOfSessionUpdateStatus)) {
            _tmpSessionUpdateStatus = null;
          } else {
            _tmpSessionUpdateStatus = __GetFlightSessionStatus_stringToEnum(_stmt.getText(_columnIndexOfSessionUpdateStatus));
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          _result = new FlightSessionEventEntity(_tmpId,_tmpCreatedAt,_tmpAccountId,_tmpProfileId,_tmpFlightSessionUUID,_tmpEventType,_tmpData,_tmpWorkflowStepId,_tmpExecutionFormId,_tmpMissionId,_tmpMissionUUID,_tmpSessionUpdateStatus,_tmpFlightId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns one event of the given type in a session, or null. With several matches the row chosen
  // is not fixed; getEventsBySessionAndEventType gives them newest first when order matters.
  @Override
  @Nullable
  public FlightSessionEventEntity getExistingEventRecord(
      @NonNull final String flightSessionUUID, @NonNull final FSEventType eventType) {
    final String _sql = "SELECT * FROM flight_session_event_entity WHERE flight_session_uuid = ? AND event_type = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightSessionUUID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightSessionUUID);
        }
        _argIndex = 2;
        // The type name fills placeholder 2, after the session UUID at 1, in the order the WHERE
        // clause lists them.
        _stmt.bindText(_argIndex, __FSEventType_enumToString(eventType));
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfFlightSessionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_session_uuid");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfWorkflowStepId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workflow_step_id");
        final int _columnIndexOfExecutionFormId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "execution_form_id");
        final int _columnIndexOfMissionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_id");
        final int _columnIndexOfMissionUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_uuid");
        final int _columnIndexOfSessionUpdateStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_update_status");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        final FlightSessionEventEntity _result;
        // A session without an event of this type reaches the else branch and returns null.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpFlightSessionUUID;
          if (_stmt.isNull(_columnIndexOfFlightSessionUUID)) {
            _tmpFlightSessionUUID = null;
          } else {
            _tmpFlightSessionUUID = _stmt.getText(_columnIndexOfFlightSessionUUID);
          }
          final FSEventType _tmpEventType;
          _tmpEventType = __FSEventType_stringToEnum(_stmt.getText(_columnIndexOfEventType));
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          final Integer _tmpWorkflowStepId;
          if (_stmt.isNull(_columnIndexOfWorkflowStepId)) {
            _tmpWorkflowStepId = null;
          } else {
            _tmpWorkflowStepId = (int) (_stmt.getLong(_columnIndexOfWorkflowStepId));
          }
          final Integer _tmpExecutionFormId;
          if (_stmt.isNull(_columnIndexOfExecutionFormId)) {
            _tmpExecutionFormId = null;
          } else {
            _tmpExecutionFormId = (int) (_stmt.getLong(_columnIndexOfExecutionFormId));
          }
          final Integer _tmpMissionId;
          if (_stmt.isNull(_columnIndexOfMissionId)) {
            _tmpMissionId = null;
          } else {
            _tmpMissionId = (int) (_stmt.getLong(_columnIndexOfMissionId));
          }
          final String _tmpMissionUUID;
          if (_stmt.isNull(_columnIndexOfMissionUUID)) {
            _tmpMissionUUID = null;
          } else {
            _tmpMissionUUID = _stmt.getText(_columnIndexOfMissionUUID);
          }
          final GetFlightSessionStatus _tmpSessionUpdateStatus;
          if (_stmt.isNull(_columnIndexOfSessionUpdateStatus)) {
            _tmpSessionUpdateStatus = null;
          } else {
            _tmpSessionUpdateStatus = __GetFlightSessionStatus_stringToEnum(_stmt.getText(_columnIndexOfSessionUpdateStatus));
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          _result = new FlightSessionEventEntity(_tmpId,_tmpCreatedAt,_tmpAccountId,_tmpProfileId,_tmpFlightSessionUUID,_tmpEventType,_tmpData,_tmpWorkflowStepId,_tmpExecutionFormId,_tmpMissionId,_tmpMissionUUID,_tmpSessionUpdateStatus,_tmpFlightId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes the row with the given id inside a write transaction. An id with no row deletes
  // nothing and raises no error, and the method does not report how many rows were removed.
  @Override
  public void deleteEvent(final int id) {
    final String _sql = "DELETE FROM flight_session_event_entity WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // One step() executes the DELETE. It produces no rows, so its boolean result is ignored.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      // The block returns null because the method has no result to give back.
      return null;
    });
  }

  // Returns an empty list because this DAO needs no type converter classes: the two enums are
  // converted by the private methods below.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each FSEventType constant to its exact name text for storage and binding. The default
  // branch throws for any constant not listed, so an enum constant added without a case here makes
  // inserts and type-filtered queries using it fail. A null argument makes the switch throw
  // NullPointerException.
  private String __FSEventType_enumToString(@NonNull final FSEventType _value) {
    switch (_value) {
      case CREATE_FLIGHT_SESSION: return "CREATE_FLIGHT_SESSION";
      case SESSION_UPDATE: return "SESSION_UPDATE";
      case SYSTEM_UPDATE: return "SYSTEM_UPDATE";
      case ENDED_AT_UPDATE: return "ENDED_AT_UPDATE";
      case CHECKLIST_EXECUTION: return "CHECKLIST_EXECUTION";
      case ASSESSMENT_EXECUTION: return "ASSESSMENT_EXECUTION";
      case FLIGHT_NOTE: return "FLIGHT_NOTE";
      case SESSION_NOTE: return "SESSION_NOTE";
      case MEDIA: return "MEDIA";
      case ENCRYPTED_LOG: return "ENCRYPTED_LOG";
      case LOG: return "LOG";
      case EXTERNAL_LOG: return "EXTERNAL_LOG";
      case MISSION_UPDATE: return "MISSION_UPDATE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Maps each status constant to its name text. The six cases must stay in step with
  // __GetFlightSessionStatus_stringToEnum so that every stored value reads back as the same
  // constant.
  private String __GetFlightSessionStatus_enumToString(
      @NonNull final GetFlightSessionStatus _value) {
    switch (_value) {
      case PRE_FLIGHT: return "PRE_FLIGHT";
      case POST_FLIGHT: return "POST_FLIGHT";
      case FLYING: return "FLYING";
      case PLANNING: return "PLANNING";
      case COMPLETE: return "COMPLETE";
      case CANCELED: return "CANCELED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The inverse of __FSEventType_enumToString. The match is exact in case and spelling, so, for
  // example, lowercase "log" in the column would throw instead of mapping to LOG.
  private FSEventType __FSEventType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "CREATE_FLIGHT_SESSION": return FSEventType.CREATE_FLIGHT_SESSION;
      case "SESSION_UPDATE": return FSEventType.SESSION_UPDATE;
      case "SYSTEM_UPDATE": return FSEventType.SYSTEM_UPDATE;
      case "ENDED_AT_UPDATE": return FSEventType.ENDED_AT_UPDATE;
      case "CHECKLIST_EXECUTION": return FSEventType.CHECKLIST_EXECUTION;
      case "ASSESSMENT_EXECUTION": return FSEventType.ASSESSMENT_EXECUTION;
      case "FLIGHT_NOTE": return FSEventType.FLIGHT_NOTE;
      case "SESSION_NOTE": return FSEventType.SESSION_NOTE;
      case "MEDIA": return FSEventType.MEDIA;
      case "ENCRYPTED_LOG": return FSEventType.ENCRYPTED_LOG;
      case "LOG": return FSEventType.LOG;
      case "EXTERNAL_LOG": return FSEventType.EXTERNAL_LOG;
      case "MISSION_UPDATE": return FSEventType.MISSION_UPDATE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Turns stored status text back into its constant. Every read calls it only after an isNull
  // check, and any text outside the six cases throws IllegalArgumentException, which fails the
  // whole read.
  private GetFlightSessionStatus __GetFlightSessionStatus_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "PRE_FLIGHT": return GetFlightSessionStatus.PRE_FLIGHT;
      case "POST_FLIGHT": return GetFlightSessionStatus.POST_FLIGHT;
      case "FLYING": return GetFlightSessionStatus.FLYING;
      case "PLANNING": return GetFlightSessionStatus.PLANNING;
      case "COMPLETE": return GetFlightSessionStatus.COMPLETE;
      case "CANCELED": return GetFlightSessionStatus.CANCELED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
