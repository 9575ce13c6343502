/*
 * Stores and reads mission rows of the EvtalixMissionEntity table through a Room database. Writes
 * go through one upsert adapter whose insert and update statements bind the same 26 columns in the
 * same order. Nested objects become text through EvtalixMissionConverter, tags through
 * IncidentEntityConverter, and status through a private name switch. Reads come as paging sources
 * (unfiltered, or filtered by status and sorted up or down by a chosen key) or as blocking
 * single-row lookups, and each one rebuilds the entity column by column with the matching reverse
 * converters. The two enum switches at the end serve the binders, the status filters and every
 * reader alike, so a status name must appear in both.
 */
package ai.evtalix.aircontrol2.feature.mission.room.missions;

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.ExistingWorkflowExecution;
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow;
import ai.evtalix.aircontrol2.feature.incidents.room.mappers.IncidentEntityConverter;
import ai.evtalix.aircontrol2.feature.mission.room.missions.converters.EvtalixMissionConverter;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionAddressEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionAircraftEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionAreaEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionBatteryEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionMetaEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionParticipantEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionStatusEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceWeatherEntity;
import ai.evtalix.aircontrol2.feature.tags.model.Tag;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stores EvtalixMissionEntity rows in the EvtalixMissionEntity table. It offers a bulk upsert, paged
 * lists filtered by account and profile (unsorted, or sorted by title, start time or distance),
 * single lookups by uuid or by id, and a full clear. Nested objects are kept as text columns
 * through the converters, and status is kept as its constant name.
 */
@SuppressWarnings("deprecation")
public final class EvtalixMissionDao_Impl implements EvtalixMissionDao {
  /**
   * Database handle used by every method here. Each read and write gets its connection through
   * DBUtil with it, and the paging sources also pass it to Room so they can watch the table for
   * writes.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every upsertAll call. It holds an insert statement
   * and an update statement for the same entity, and both bind the columns in one shared order.
   */
  private final EntityUpsertAdapter<EvtalixMissionEntity> __upsertAdapterOfEvtalixMissionEntity;

  /**
   * Only stores the database and builds the upsert adapter. No statement is prepared and no query
   * runs here, so creating the DAO touches no rows.
   */
  public EvtalixMissionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Room's upsert adapter tries the insert first. When that insert fails on a primary key or
    // unique conflict, it runs the update adapter below for the same entity, so an existing row is
    // overwritten in place rather than deleted and inserted again.
    this.__upsertAdapterOfEvtalixMissionEntity = new EntityUpsertAdapter<EvtalixMissionEntity>(new EntityInsertAdapter<EvtalixMissionEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // The 26 column names fix the placeholder positions used by bind: position 1 is id and
        // position 26 is is_full_fetch. Adding or reordering a column means changing this list,
        // the UPDATE list, both bind methods and every reader together.
        return "INSERT INTO `EvtalixMissionEntity` (`id`,`uuid`,`account_id`,`profile_id`,`title`,`status`,`startsAt`,`stopsAt`,`createdBy`,`notes`,`createdAt`,`updatedAt`,`deletedAt`,`address`,`mission_area`,`mission_participants`,`pre_assigned_batteries`,`pre_assigned_aircraft`,`distanceInMeters`,`airspace`,`weather`,`default_workflow`,`planning_workflow_execution`,`meta`,`tags`,`is_full_fetch`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the insert placeholders from one entity. Nullable scalar fields become SQL NULL.
      // Nested objects go through a converter first and become NULL only when the converter
      // returns null.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final EvtalixMissionEntity entity) {
        // Id is a nullable Integer, so a new entity may arrive without one. In that case NULL is
        // bound in place of a number.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // The uuid is bound as plain text. getMissionByUUID later matches it with an exact
        // equality test, so its spelling and case must be identical on write and lookup.
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUuid());
        }
        // account_id and profile_id come from primitive ints and are always bound, so every row
        // carries both. Every list query and getMissionByUUID filter on this pair.
        statement.bindLong(3, entity.getAccountId());
        statement.bindLong(4, entity.getProfileId());
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getTitle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(6);
        } else {
          // Status is stored as the constant's name. Every name written here must also be accepted
          // by __EvtalixMissionStatusEntity_stringToEnum, or the row cannot be read back.
          final String _tmp = __EvtalixMissionStatusEntity_enumToString(entity.getStatus());
          statement.bindText(6, _tmp);
        }
        // startsAt, stopsAt, createdAt, updatedAt and deletedAt are Long values bound as integers
        // with no conversion, so their unit is whatever the caller put in the entity. The
        // 'starts_at' sort orders by the stored startsAt number.
        if (entity.getStartsAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getStartsAt());
        }
        if (entity.getStopsAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getStopsAt());
        }
        // createdBy is a nullable Integer widened to a long for binding. Readers narrow it back to
        // int.
        if (entity.getCreatedBy() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getCreatedBy());
        }
        // Notes are free text bound as is. A null note is stored as NULL, not as empty text.
        if (entity.getNotes() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getNotes());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUpdatedAt());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDeletedAt());
        }
        // The value is converted first and only the converter's result is checked for null. The
        // converter therefore decides whether a missing address becomes NULL or some text, and
        // only a null result binds NULL.
        final String _tmp_1 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAddressEntityToJsonString(entity.getAddress());
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmp_1);
        }
        // Mission area follows the same pattern: one converter call per field, then NULL or text
        // at that field's fixed position.
        final String _tmp_2 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAreaEntityToJsonString(entity.getMissionArea());
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmp_2);
        }
        // Participants, batteries and aircraft each store a whole list as one text value. No query
        // in this class can filter on a single participant, battery or aircraft.
        final String _tmp_3 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionParticipantEntityToJsonString(entity.getMissionParticipants());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmp_3);
        }
        final String _tmp_4 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionBatteryEntityToJsonString(entity.getPreAssignedBatteries());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_4);
        }
        // Pre-assigned aircraft are stored at position 18, just before the one numeric column that
        // sits among the converted ones.
        final String _tmp_5 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAircraftEntityToJsonString(entity.getPreAssignedAircraft());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_5);
        }
        // distanceInMeters is a primitive float widened to double for binding. The widening is
        // exact, so a value such as 12.5f is stored as 12.5 and comes back as 12.5f after the
        // float cast on read. This is the column the 'distance' sort key orders by.
        statement.bindDouble(19, entity.getDistanceInMeters());
        // Airspace and weather are converted separately and land in their own columns at positions
        // 20 and 21.
        final String _tmp_6 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAirspaceEntityToJsonString(entity.getAirspace());
        if (_tmp_6 == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, _tmp_6);
        }
        final String _tmp_7 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAirspaceWeatherEntityToJsonString(entity.getWeather());
        if (_tmp_7 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_7);
        }
        // The default workflow is written by convertWorkflowToJsonString and read back by
        // convertStringToWorkflow, so the two must agree on the text layout.
        final String _tmp_8 = EvtalixMissionConverter.INSTANCE.convertWorkflowToJsonString(entity.getDefaultWorkflow());
        if (_tmp_8 == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, _tmp_8);
        }
        // The planning workflow execution is written by convertGetFlightSessionToString. Readers
        // rebuild it with convertStringSessionToString, which must accept whatever this method
        // writes.
        final String _tmp_9 = EvtalixMissionConverter.INSTANCE.convertGetFlightSessionToString(entity.getPlanningWorkflowExecution());
        if (_tmp_9 == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, _tmp_9);
        }
        // Meta is written by convertEvtalixMissionMetaToJsonString and read back by
        // convertStringToEvtalixMissionMetaEntity.
        final String _tmp_10 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionMetaToJsonString(entity.getMeta());
        if (_tmp_10 == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, _tmp_10);
        }
        // Tags are written by IncidentEntityConverter and not by EvtalixMissionConverter. The
        // reading side uses that same converter's convertStringToTags, so the two must stay
        // matched.
        final String _tmp_11 = IncidentEntityConverter.INSTANCE.convertTagsToString(entity.getTags());
        if (_tmp_11 == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, _tmp_11);
        }
        // SQLite has no boolean type, so is_full_fetch is stored as 1 for true and 0 for false.
        // Readers treat any non-zero value as true.
        final int _tmp_12 = entity.isFullFetch() ? 1 : 0;
        statement.bindLong(26, _tmp_12);
      }
    }, new EntityDeleteOrUpdateAdapter<EvtalixMissionEntity>() {
      // Runs only for an entity whose insert hit a conflict. It rewrites every column of the row
      // whose id equals the entity's id.
      @Override
      protected @NonNull String createQuery() {
        // The SET list repeats the insert column order, so positions 1 to 26 line up with the
        // insert binder, and position 27 is the id in the WHERE clause. Setting id to the same id
        // it matches leaves the key unchanged.
        return "UPDATE `EvtalixMissionEntity` SET `id` = ?,`uuid` = ?,`account_id` = ?,`profile_id` = ?,`title` = ?,`status` = ?,`startsAt` = ?,`stopsAt` = ?,`createdBy` = ?,`notes` = ?,`createdAt` = ?,`updatedAt` = ?,`deletedAt` = ?,`address` = ?,`mission_area` = ?,`mission_participants` = ?,`pre_assigned_batteries` = ?,`pre_assigned_aircraft` = ?,`distanceInMeters` = ?,`airspace` = ?,`weather` = ?,`default_workflow` = ?,`planning_workflow_execution` = ?,`meta` = ?,`tags` = ?,`is_full_fetch` = ? WHERE `id` = ?";
      }

      // Binds positions 1 to 26 exactly as the insert binder does, then binds the key again at
      // position 27 for the WHERE clause.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final EvtalixMissionEntity entity) {
        // The id is bound twice in this statement: here as a SET value and at the end as the row
        // to match.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUuid());
        }
        // The account and profile are rewritten too. An upsert that changes them moves the row to
        // another account or profile, and it then drops out of the lists for the old pair.
        statement.bindLong(3, entity.getAccountId());
        statement.bindLong(4, entity.getProfileId());
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getTitle());
        }
        // Status goes through the same name switch as on insert, so a row stored by this update
        // keeps the same text form as one stored by the insert.
        if (entity.getStatus() == null) {
          statement.bindNull(6);
        } else {
          final String _tmp = __EvtalixMissionStatusEntity_enumToString(entity.getStatus());
          statement.bindText(6, _tmp);
        }
        if (entity.getStartsAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getStartsAt());
        }
        if (entity.getStopsAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getStopsAt());
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getCreatedBy());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getNotes());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUpdatedAt());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDeletedAt());
        }
        // From here on the nested fields use the same converters and positions as the insert
        // binder. A change to one binder has to be made in the other as well.
        final String _tmp_1 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAddressEntityToJsonString(entity.getAddress());
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmp_1);
        }
        final String _tmp_2 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAreaEntityToJsonString(entity.getMissionArea());
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmp_2);
        }
        final String _tmp_3 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionParticipantEntityToJsonString(entity.getMissionParticipants());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmp_3);
        }
        final String _tmp_4 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionBatteryEntityToJsonString(entity.getPreAssignedBatteries());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_4);
        }
        final String _tmp_5 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAircraftEntityToJsonString(entity.getPreAssignedAircraft());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_5);
        }
        // Distance is bound at 19 here too. It is the only primitive float among the columns, so
        // it is never NULL.
        statement.bindDouble(19, entity.getDistanceInMeters());
        final String _tmp_6 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAirspaceEntityToJsonString(entity.getAirspace());
        if (_tmp_6 == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, _tmp_6);
        }
        final String _tmp_7 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAirspaceWeatherEntityToJsonString(entity.getWeather());
        if (_tmp_7 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_7);
        }
        final String _tmp_8 = EvtalixMissionConverter.INSTANCE.convertWorkflowToJsonString(entity.getDefaultWorkflow());
        if (_tmp_8 == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, _tmp_8);
        }
        final String _tmp_9 = EvtalixMissionConverter.INSTANCE.convertGetFlightSessionToString(entity.getPlanningWorkflowExecution());
        if (_tmp_9 == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, _tmp_9);
        }
        final String _tmp_10 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionMetaToJsonString(entity.getMeta());
        if (_tmp_10 == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, _tmp_10);
        }
        // Tags use IncidentEntityConverter in this binder as well, so both write paths produce the
        // same tag text.
        final String _tmp_11 = IncidentEntityConverter.INSTANCE.convertTagsToString(entity.getTags());
        if (_tmp_11 == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, _tmp_11);
        }
        // The same 1 or 0 encoding as the insert binder, so the flag reads back the same whichever
        // path stored the row.
        final int _tmp_12 = entity.isFullFetch() ? 1 : 0;
        statement.bindLong(26, _tmp_12);
        // A null id binds NULL in the WHERE clause. NULL never equals anything in SQL, so in that
        // case the update changes no rows.
        if (entity.getId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getId());
        }
      }
    });
  }

  /**
   * Writes the whole list in one write transaction, so either every entity is stored or, if one
   * fails, the transaction is rolled back and none is. An empty list runs no statements. The call
   * suspends instead of blocking, and Room resumes $completion when it is done.
   */
  @Override
  public Object upsertAll(final List<EvtalixMissionEntity> evtalixMissions,
      final Continuation<? super Unit> $completion) {
    // The flags are isReadOnly false and inTransaction true, which makes this a writing
    // transaction. That write is also what invalidates the paging sources.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Entities are handled one at a time in list order: insert first, then update only if that
      // insert conflicted. If the list holds two entities with the same non-null id, the later one
      // ends up stored.
      __upsertAdapterOfEvtalixMissionEntity.upsert(_connection, evtalixMissions);
      // Unit.INSTANCE is the Kotlin no-value result that the suspending interface method expects.
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Returns an unsorted paging source for one account and profile. It has no status filter and no
   * ORDER BY, so the row order within and across pages is whatever SQLite yields.
   */
  @Override
  public PagingSource<Integer, EvtalixMissionEntity> pagingSource(final int accountId,
      final int profileId) {
    // Only account and profile narrow the rows. Rows of any status, including NULL, are included.
    final String _sql = "SELECT * FROM EvtalixMissionEntity WHERE account_id == ? AND profile_id == ?";
    // The binding lambda may run more than once, for the count query and for each page. It only
    // reads the captured final accountId and profileId, so every run binds the same values.
    final RoomRawQuery _rawStmt = new RoomRawQuery(_sql, (_stmt) -> {
      _stmt.bindLong(1, accountId);
      _stmt.bindLong(2, profileId);
      return Unit.INSTANCE;
    });
    // The source watches the table named here. Any write to EvtalixMissionEntity, including
    // upsertAll and clearAll, invalidates the source so the pager loads again.
    return new LimitOffsetPagingSource<EvtalixMissionEntity>(_rawStmt, __db, "EvtalixMissionEntity") {
      // Turns one page of rows into entities. The paging source passes limitOffsetQuery, which
      // wraps the SQL above with this page's limit and offset, and itemCount, which this body does
      // not use.
      @Override
      protected Object convertRows(final RoomRawQuery limitOffsetQuery, final int itemCount,
          final Continuation<? super List<? extends EvtalixMissionEntity>> $completion) {
        // The flags are isReadOnly true and inTransaction false, so the page is read on a
        // read-only connection without opening a transaction.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          // Prepared from the wrapped SQL, not the original, so the statement returns only the
          // rows of this page.
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          // The wrapped query's binding function binds the original account and profile arguments
          // together with the page bounds. Preparing without this step would leave the
          // placeholders unbound.
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          // Everything that reads from the statement sits inside try, so the finally block closes
          // it on both success and failure.
          try {
            // Columns are looked up by name instead of fixed positions, because SELECT * returns
            // them in table order. A renamed or dropped column makes getColumnIndexOrThrow throw
            // before any row is read.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
            final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
            final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfStartsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startsAt");
            final int _columnIndexOfStopsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stopsAt");
            final int _columnIndexOfCreatedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdBy");
            final int _columnIndexOfNotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notes");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
            final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
            final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deletedAt");
            final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
            final int _columnIndexOfMissionArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_area");
            final int _columnIndexOfMissionParticipants = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_participants");
            final int _columnIndexOfPreAssignedBatteries = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_assigned_batteries");
            final int _columnIndexOfPreAssignedAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_assigned_aircraft");
            final int _columnIndexOfDistanceInMeters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distanceInMeters");
            final int _columnIndexOfAirspace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airspace");
            final int _columnIndexOfWeather = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weather");
            final int _columnIndexOfDefaultWorkflow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "default_workflow");
            final int _columnIndexOfPlanningWorkflowExecution = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "planning_workflow_execution");
            final int _columnIndexOfMeta = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meta");
            final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
            final int _columnIndexOfIsFullFetch = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_full_fetch");
            // Rows are collected in step order. An empty page yields an empty list, not null.
            final List<EvtalixMissionEntity> _result = new ArrayList<EvtalixMissionEntity>();
            // step() moves to the next row and returns false after the last row of the page.
            while (_stmt.step()) {
              final Integer _tmpId;
              // Nullable columns are checked with isNull first, because getLong on a NULL column
              // gives 0, and that would turn a missing id into id 0.
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                // The cast keeps the low 32 bits, so stored ids are read correctly only within int
                // range. For example, 2147483648 would read as -2147483648.
                _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
              }
              // Text columns also check isNull first, so a NULL uuid stays null instead of
              // becoming some text.
              final String _tmpUuid;
              if (_stmt.isNull(_columnIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _stmt.getText(_columnIndexOfUuid);
              }
              final int _tmpAccountId;
              // account_id and profile_id are read with no null check because the entity takes
              // primitive ints. A NULL in either would read as 0.
              _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
              final int _tmpProfileId;
              _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
              final String _tmpTitle;
              if (_stmt.isNull(_columnIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
              }
              final EvtalixMissionStatusEntity _tmpStatus;
              // A NULL status stays null. Non-null text goes through the name switch, which throws
              // IllegalArgumentException for any name it does not list, and that failure ends the
              // whole page load.
              if (_stmt.isNull(_columnIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                final String _tmp;
                _tmp = _stmt.getText(_columnIndexOfStatus);
                _tmpStatus = __EvtalixMissionStatusEntity_stringToEnum(_tmp);
              }
              // Time columns are kept as Long values, so a NULL stays null rather than becoming 0.
              final Long _tmpStartsAt;
              if (_stmt.isNull(_columnIndexOfStartsAt)) {
                _tmpStartsAt = null;
              } else {
                _tmpStartsAt = _stmt.getLong(_columnIndexOfStartsAt);
              }
              final Long _tmpStopsAt;
              if (_stmt.isNull(_columnIndexOfStopsAt)) {
                _tmpStopsAt = null;
              } else {
                _tmpStopsAt = _stmt.getLong(_columnIndexOfStopsAt);
              }
              // createdBy is narrowed from long to int with the same 32-bit cast as the id.
              final Integer _tmpCreatedBy;
              if (_stmt.isNull(_columnIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = (int) (_stmt.getLong(_columnIndexOfCreatedBy));
              }
              final String _tmpNotes;
              if (_stmt.isNull(_columnIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _stmt.getText(_columnIndexOfNotes);
              }
              final Long _tmpCreatedAt;
              if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
              }
              final Long _tmpUpdatedAt;
              if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
              }
              final Long _tmpDeletedAt;
              if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                _tmpDeletedAt = null;
              } else {
                _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt);
              }
              final EvtalixMissionAddressEntity _tmpAddress;
              final String _tmp_1;
              if (_stmt.isNull(_columnIndexOfAddress)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfAddress);
              }
              // The raw text, or null for a NULL column, goes straight to the converter.
              // convertStringToEvtalixMissionAddressEntity therefore decides what a missing
              // address becomes in the entity.
              _tmpAddress = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAddressEntity(_tmp_1);
              final EvtalixMissionAreaEntity _tmpMissionArea;
              final String _tmp_2;
              if (_stmt.isNull(_columnIndexOfMissionArea)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _stmt.getText(_columnIndexOfMissionArea);
              }
              _tmpMissionArea = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAreaEntity(_tmp_2);
              final List<EvtalixMissionParticipantEntity> _tmpMissionParticipants;
              final String _tmp_3;
              if (_stmt.isNull(_columnIndexOfMissionParticipants)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _stmt.getText(_columnIndexOfMissionParticipants);
              }
              // The participant list is rebuilt from its one text column. What a NULL column
              // yields, null or an empty list, is up to the converter.
              _tmpMissionParticipants = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionParticipantEntity(_tmp_3);
              final List<EvtalixMissionBatteryEntity> _tmpPreAssignedBatteries;
              final String _tmp_4;
              if (_stmt.isNull(_columnIndexOfPreAssignedBatteries)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _stmt.getText(_columnIndexOfPreAssignedBatteries);
              }
              _tmpPreAssignedBatteries = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionBatteryEntity(_tmp_4);
              final List<EvtalixMissionAircraftEntity> _tmpPreAssignedAircraft;
              final String _tmp_5;
              if (_stmt.isNull(_columnIndexOfPreAssignedAircraft)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _stmt.getText(_columnIndexOfPreAssignedAircraft);
              }
              _tmpPreAssignedAircraft = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAircraftEntity(_tmp_5);
              final float _tmpDistanceInMeters;
              // Read as a double and narrowed to float to fit the entity field. Values written
              // through the binders started as floats, so the round trip loses nothing.
              _tmpDistanceInMeters = (float) (_stmt.getDouble(_columnIndexOfDistanceInMeters));
              final EvtalixMissionAirspaceEntity _tmpAirspace;
              final String _tmp_6;
              if (_stmt.isNull(_columnIndexOfAirspace)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _stmt.getText(_columnIndexOfAirspace);
              }
              _tmpAirspace = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceEntity(_tmp_6);
              final EvtalixMissionAirspaceWeatherEntity _tmpWeather;
              final String _tmp_7;
              if (_stmt.isNull(_columnIndexOfWeather)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _stmt.getText(_columnIndexOfWeather);
              }
              _tmpWeather = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceWeatherEntity(_tmp_7);
              final Workflow _tmpDefaultWorkflow;
              final String _tmp_8;
              if (_stmt.isNull(_columnIndexOfDefaultWorkflow)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _stmt.getText(_columnIndexOfDefaultWorkflow);
              }
              // The default workflow is rebuilt by convertStringToWorkflow, the reverse of
              // convertWorkflowToJsonString on the write side.
              _tmpDefaultWorkflow = EvtalixMissionConverter.INSTANCE.convertStringToWorkflow(_tmp_8);
              final ExistingWorkflowExecution _tmpPlanningWorkflowExecution;
              final String _tmp_9;
              if (_stmt.isNull(_columnIndexOfPlanningWorkflowExecution)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _stmt.getText(_columnIndexOfPlanningWorkflowExecution);
              }
              // Its result becomes the entity's ExistingWorkflowExecution. It must accept the text
              // that convertGetFlightSessionToString writes.
              _tmpPlanningWorkflowExecution = EvtalixMissionConverter.INSTANCE.convertStringSessionToString(_tmp_9);
              final EvtalixMissionMetaEntity _tmpMeta;
              final String _tmp_10;
              if (_stmt.isNull(_columnIndexOfMeta)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _stmt.getText(_columnIndexOfMeta);
              }
              // Meta is rebuilt by the counterpart of convertEvtalixMissionMetaToJsonString.
              _tmpMeta = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionMetaEntity(_tmp_10);
              final List<Tag> _tmpTags;
              final String _tmp_11;
              if (_stmt.isNull(_columnIndexOfTags)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _stmt.getText(_columnIndexOfTags);
              }
              _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_11);
              final boolean _tmpIsFullFetch;
              final int _tmp_12;
              _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsFullFetch));
              // Any non-zero value reads as true: 1, and likewise 2, gives true, and only 0 gives
              // false.
              _tmpIsFullFetch = _tmp_12 != 0;
              // The 26 constructor arguments follow the table's column order. A new column needs a
              // new argument here and in every other reader.
              _result.add(new EvtalixMissionEntity(_tmpId,_tmpUuid,_tmpAccountId,_tmpProfileId,_tmpTitle,_tmpStatus,_tmpStartsAt,_tmpStopsAt,_tmpCreatedBy,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpAddress,_tmpMissionArea,_tmpMissionParticipants,_tmpPreAssignedBatteries,_tmpPreAssignedAircraft,_tmpDistanceInMeters,_tmpAirspace,_tmpWeather,_tmpDefaultWorkflow,_tmpPlanningWorkflowExecution,_tmpMeta,_tmpTags,_tmpIsFullFetch));
            }
            // The finished list goes back to the paging source, which pairs it with page keys that
            // it works out itself.
            return _result;
          } finally {
            // Closed in finally, so the statement is released even when a converter or the status
            // switch throws partway through a page.
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  /**
   * The SQL is built at call time because the number of status placeholders depends on
   * statuses.size(). The result keeps only rows whose status is one of the given constants and
   * orders them ascending by the column that sortBy selects.
   */
  @Override
  public PagingSource<Integer, EvtalixMissionEntity> getMissionsBySortAsc(final int accountId,
      final int profileId, final String sortBy,
      final List<? extends EvtalixMissionStatusEntity> statuses) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // status in (...) never matches a row whose status is NULL, because NULL IN (...) evaluates to
    // NULL. Missions with no status therefore never appear in the sorted lists.
    _stringBuilder.append("SELECT * FROM EvtalixMissionEntity WHERE account_id == ? AND profile_id == ? AND status in (");
    // statuses must not be null, because size() is called here before anything else. An empty list
    // adds no placeholders and gives status in (), which SQLite accepts and evaluates to false, so
    // the source returns no rows.
    final int _inputSize = statuses.size();
    // appendPlaceholders writes the given number of question marks separated by commas. For three
    // statuses it writes ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // ORDER BY holds three CASE terms, one for each supported key. For a given sortBy at most one
    // term yields a column value, and the other two yield NULL for every row. A term that is NULL
    // for every row does not affect the order.
    _stringBuilder.append(") ORDER BY CASE WHEN ");
    // The sort key is a bound parameter, not text pasted into the SQL, so sortBy never becomes
    // part of the statement. It is only compared with the literal 'title'.
    _stringBuilder.append("?");
    // With sortBy 'title', rows order by title ascending. SQLite sorts NULL before any other
    // value, so missions without a title come first. Rows with equal titles have no defined order
    // among themselves.
    _stringBuilder.append(" = 'title' THEN title END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    // The key is 'starts_at' even though the column is startsAt. Callers must pass the key string,
    // not the column name.
    _stringBuilder.append(" = 'starts_at' THEN startsAt END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    // Matching is exact and case-sensitive, because these comparisons use the default binary
    // collation. 'Title' or 'startsAt' matches none of the three keys, and rows then come back in
    // no defined order, just as with a null sortBy.
    _stringBuilder.append(" = 'distance' THEN distanceInMeters END ASC");
    // The finished SQL has 2 + statuses.size() + 3 placeholders, and the binding lambda below
    // fills all of them.
    final String _sql = _stringBuilder.toString();
    // Binding follows the placeholder order in the SQL: account at 1, profile at 2, statuses from
    // 3 on, then the same sortBy three times.
    final RoomRawQuery _rawStmt = new RoomRawQuery(_sql, (_stmt) -> {
      _stmt.bindLong(1, accountId);
      _stmt.bindLong(2, profileId);
      // Status binding starts at 3 because positions 1 and 2 hold the account and profile.
      int _argIndex = 3;
      // Each status is bound as its constant name through the same switch the writer uses, so the
      // IN list compares text with text. A null element throws NullPointerException, because
      // switching on a null enum does.
      for (EvtalixMissionStatusEntity _item : statuses) {
        final String _tmp = __EvtalixMissionStatusEntity_enumToString(_item);
        _stmt.bindText(_argIndex, _tmp);
        _argIndex++;
      }
      // The first sortBy slot follows the last status. With two statuses, the statuses take
      // positions 3 and 4, and sortBy is bound at 5, 6 and 7.
      final int _argIndex_1 = 3 + _inputSize;
      // A null sortBy binds NULL. NULL = 'title' is NULL, so every CASE falls through to NULL and
      // no ordering is applied.
      if (sortBy == null) {
        _stmt.bindNull(_argIndex_1);
      } else {
        _stmt.bindText(_argIndex_1, sortBy);
      }
      // The second slot feeds the 'starts_at' test and holds the same value as the first.
      final int _argIndex_2 = 4 + _inputSize;
      if (sortBy == null) {
        _stmt.bindNull(_argIndex_2);
      } else {
        _stmt.bindText(_argIndex_2, sortBy);
      }
      // The third slot feeds the 'distance' test. Leaving any of the three unbound would make that
      // comparison NULL and silently disable its key.
      final int _argIndex_3 = 5 + _inputSize;
      if (sortBy == null) {
        _stmt.bindNull(_argIndex_3);
      } else {
        _stmt.bindText(_argIndex_3, sortBy);
      }
      // The lambda captures statuses, so later changes to that list by the caller would show up
      // when a page is bound again.
      return Unit.INSTANCE;
    });
    // Built like the unsorted source and watching the same table. Only the SQL and its binding
    // differ; the row reader below uses the same column mapping.
    return new LimitOffsetPagingSource<EvtalixMissionEntity>(_rawStmt, __db, "EvtalixMissionEntity") {
      @Override
      protected Object convertRows(final RoomRawQuery limitOffsetQuery, final int itemCount,
          final Continuation<? super List<? extends EvtalixMissionEntity>> $completion) {
        // Each page is read on a read-only connection without a transaction, as in the unsorted
        // source.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          // The wrapped query's binding function runs the lambda above, so statuses and sortBy are
          // bound again for every page.
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            // Column positions are looked up afresh for every page, because each page uses a newly
            // prepared statement.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
            final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
            final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfStartsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startsAt");
            final int _columnIndexOfStopsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stopsAt");
            final int _columnIndexOfCreatedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdBy");
            final int _columnIndexOfNotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notes");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
            final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
            final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deletedAt");
            final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
            final int _columnIndexOfMissionArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_area");
            final int _columnIndexOfMissionParticipants = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_participants");
            final int _columnIndexOfPreAssignedBatteries = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_assigned_batteries");
            final int _columnIndexOfPreAssignedAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_assigned_aircraft");
            final int _columnIndexOfDistanceInMeters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distanceInMeters");
            final int _columnIndexOfAirspace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airspace");
            final int _columnIndexOfWeather = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weather");
            final int _columnIndexOfDefaultWorkflow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "default_workflow");
            final int _columnIndexOfPlanningWorkflowExecution = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "planning_workflow_execution");
            final int _columnIndexOfMeta = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meta");
            final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
            final int _columnIndexOfIsFullFetch = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_full_fetch");
            // Rows arrive already sorted by SQLite, and the list keeps that order.
            final List<EvtalixMissionEntity> _result = new ArrayList<EvtalixMissionEntity>();
            // A page past the last matching row steps zero times and returns an empty list.
            while (_stmt.step()) {
              final Integer _tmpId;
              // The isNull check keeps a NULL id as null instead of the 0 that getLong would give.
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
              }
              final String _tmpUuid;
              if (_stmt.isNull(_columnIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _stmt.getText(_columnIndexOfUuid);
              }
              final int _tmpAccountId;
              // Primitive columns are read directly. The row already passed the account and
              // profile filter, so these equal the arguments.
              _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
              final int _tmpProfileId;
              _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
              final String _tmpTitle;
              if (_stmt.isNull(_columnIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
              }
              final EvtalixMissionStatusEntity _tmpStatus;
              if (_stmt.isNull(_columnIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                final String _tmp;
                _tmp = _stmt.getText(_columnIndexOfStatus);
                // Rows passed the IN filter, so their status text is one of the names that was
                // bound, and the switch returns a constant for it.
                _tmpStatus = __EvtalixMissionStatusEntity_stringToEnum(_tmp);
              }
              final Long _tmpStartsAt;
              if (_stmt.isNull(_columnIndexOfStartsAt)) {
                _tmpStartsAt = null;
              } else {
                _tmpStartsAt = _stmt.getLong(_columnIndexOfStartsAt);
              }
              final Long _tmpStopsAt;
              if (_stmt.isNull(_columnIndexOfStopsAt)) {
                _tmpStopsAt = null;
              } else {
                _tmpStopsAt = _stmt.getLong(_columnIndexOfStopsAt);
              }
              final Integer _tmpCreatedBy;
              if (_stmt.isNull(_columnIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = (int) (_stmt.getLong(_columnIndexOfCreatedBy));
              }
              final String _tmpNotes;
              if (_stmt.isNull(_columnIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _stmt.getText(_columnIndexOfNotes);
              }
              final Long _tmpCreatedAt;
              if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
              }
              final Long _tmpUpdatedAt;
              if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
              }
              final Long _tmpDeletedAt;
              if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                _tmpDeletedAt = null;
              } else {
                _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt);
              }
              final EvtalixMissionAddressEntity _tmpAddress;
              final String _tmp_1;
              if (_stmt.isNull(_columnIndexOfAddress)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfAddress);
              }
              // The address converter gets null for a NULL column, exactly as in the unsorted
              // reader.
              _tmpAddress = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAddressEntity(_tmp_1);
              final EvtalixMissionAreaEntity _tmpMissionArea;
              final String _tmp_2;
              if (_stmt.isNull(_columnIndexOfMissionArea)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _stmt.getText(_columnIndexOfMissionArea);
              }
              _tmpMissionArea = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAreaEntity(_tmp_2);
              final List<EvtalixMissionParticipantEntity> _tmpMissionParticipants;
              final String _tmp_3;
              if (_stmt.isNull(_columnIndexOfMissionParticipants)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _stmt.getText(_columnIndexOfMissionParticipants);
              }
              _tmpMissionParticipants = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionParticipantEntity(_tmp_3);
              final List<EvtalixMissionBatteryEntity> _tmpPreAssignedBatteries;
              final String _tmp_4;
              if (_stmt.isNull(_columnIndexOfPreAssignedBatteries)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _stmt.getText(_columnIndexOfPreAssignedBatteries);
              }
              _tmpPreAssignedBatteries = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionBatteryEntity(_tmp_4);
              final List<EvtalixMissionAircraftEntity> _tmpPreAssignedAircraft;
              final String _tmp_5;
              if (_stmt.isNull(_columnIndexOfPreAssignedAircraft)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _stmt.getText(_columnIndexOfPreAssignedAircraft);
              }
              _tmpPreAssignedAircraft = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAircraftEntity(_tmp_5);
              final float _tmpDistanceInMeters;
              // This value is the stored REAL narrowed back to float, the same number the
              // 'distance' key sorted by.
              _tmpDistanceInMeters = (float) (_stmt.getDouble(_columnIndexOfDistanceInMeters));
              final EvtalixMissionAirspaceEntity _tmpAirspace;
              final String _tmp_6;
              if (_stmt.isNull(_columnIndexOfAirspace)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _stmt.getText(_columnIndexOfAirspace);
              }
              _tmpAirspace = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceEntity(_tmp_6);
              final EvtalixMissionAirspaceWeatherEntity _tmpWeather;
              final String _tmp_7;
              if (_stmt.isNull(_columnIndexOfWeather)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _stmt.getText(_columnIndexOfWeather);
              }
              _tmpWeather = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceWeatherEntity(_tmp_7);
              final Workflow _tmpDefaultWorkflow;
              final String _tmp_8;
              if (_stmt.isNull(_columnIndexOfDefaultWorkflow)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _stmt.getText(_columnIndexOfDefaultWorkflow);
              }
              // The workflow is rebuilt with the reverse of the converter that wrote it.
              _tmpDefaultWorkflow = EvtalixMissionConverter.INSTANCE.convertStringToWorkflow(_tmp_8);
              final ExistingWorkflowExecution _tmpPlanningWorkflowExecution;
              final String _tmp_9;
              if (_stmt.isNull(_columnIndexOfPlanningWorkflowExecution)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _stmt.getText(_columnIndexOfPlanningWorkflowExecution);
              }
              _tmpPlanningWorkflowExecution = EvtalixMissionConverter.INSTANCE.convertStringSessionToString(_tmp_9);
              final EvtalixMissionMetaEntity _tmpMeta;
              final String _tmp_10;
              if (_stmt.isNull(_columnIndexOfMeta)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _stmt.getText(_columnIndexOfMeta);
              }
              _tmpMeta = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionMetaEntity(_tmp_10);
              final List<Tag> _tmpTags;
              final String _tmp_11;
              if (_stmt.isNull(_columnIndexOfTags)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _stmt.getText(_columnIndexOfTags);
              }
              // Tags are read with IncidentEntityConverter, the same converter that wrote them.
              _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_11);
              final boolean _tmpIsFullFetch;
              final int _tmp_12;
              _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsFullFetch));
              // 0 gives false and any other stored number gives true.
              _tmpIsFullFetch = _tmp_12 != 0;
              // The argument order has to match the entity constructor and the other readers.
              _result.add(new EvtalixMissionEntity(_tmpId,_tmpUuid,_tmpAccountId,_tmpProfileId,_tmpTitle,_tmpStatus,_tmpStartsAt,_tmpStopsAt,_tmpCreatedBy,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpAddress,_tmpMissionArea,_tmpMissionParticipants,_tmpPreAssignedBatteries,_tmpPreAssignedAircraft,_tmpDistanceInMeters,_tmpAirspace,_tmpWeather,_tmpDefaultWorkflow,_tmpPlanningWorkflowExecution,_tmpMeta,_tmpTags,_tmpIsFullFetch));
            }
            // The sorted page is returned, and the paging source assigns its keys.
            return _result;
          } finally {
            // The statement is released even if a converter throws partway through the sorted
            // page.
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  /**
   * Same filter and binding as getMissionsBySortAsc; only the direction of each CASE term differs.
   * Any change to the keys or placeholders must be made in both methods.
   */
  @Override
  public PagingSource<Integer, EvtalixMissionEntity> getMissionsBySortDesc(final int accountId,
      final int profileId, final String sortBy,
      final List<? extends EvtalixMissionStatusEntity> statuses) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The same WHERE clause as the ascending query, so missions with a NULL status are left out
    // here too.
    _stringBuilder.append("SELECT * FROM EvtalixMissionEntity WHERE account_id == ? AND profile_id == ? AND status in (");
    final int _inputSize = statuses.size();
    // With no statuses the IN list is empty and the source yields no rows, just as in the
    // ascending query.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY CASE WHEN ");
    _stringBuilder.append("?");
    // Descending puts NULL titles last, because SQLite treats NULL as smaller than any other
    // value.
    _stringBuilder.append(" = 'title' THEN title END DESC, CASE WHEN ");
    _stringBuilder.append("?");
    // 'starts_at' puts the largest stored startsAt first, and rows with no startsAt come last.
    _stringBuilder.append(" = 'starts_at' THEN startsAt END DESC, CASE WHEN ");
    _stringBuilder.append("?");
    // 'distance' puts the largest distanceInMeters first. Rows with equal distances have no
    // defined order among themselves.
    _stringBuilder.append(" = 'distance' THEN distanceInMeters END DESC");
    final String _sql = _stringBuilder.toString();
    // The binding mirrors the ascending query position for position.
    final RoomRawQuery _rawStmt = new RoomRawQuery(_sql, (_stmt) -> {
      _stmt.bindLong(1, accountId);
      _stmt.bindLong(2, profileId);
      int _argIndex = 3;
      // Statuses are bound as their names from position 3 on. A null element throws at the switch
      // before the query runs.
      for (EvtalixMissionStatusEntity _item : statuses) {
        final String _tmp = __EvtalixMissionStatusEntity_enumToString(_item);
        _stmt.bindText(_argIndex, _tmp);
        _argIndex++;
      }
      // Positions shift with the status count exactly as in the ascending query. With no statuses,
      // sortBy lands at 3, 4 and 5, though the empty IN list already rules out every row.
      final int _argIndex_1 = 3 + _inputSize;
      if (sortBy == null) {
        _stmt.bindNull(_argIndex_1);
      } else {
        _stmt.bindText(_argIndex_1, sortBy);
      }
      // The same sortBy value again, this time for the 'starts_at' test.
      final int _argIndex_2 = 4 + _inputSize;
      if (sortBy == null) {
        _stmt.bindNull(_argIndex_2);
      } else {
        _stmt.bindText(_argIndex_2, sortBy);
      }
      // The last slot, for the 'distance' test. With four statuses it is position 9.
      final int _argIndex_3 = 5 + _inputSize;
      if (sortBy == null) {
        _stmt.bindNull(_argIndex_3);
      } else {
        _stmt.bindText(_argIndex_3, sortBy);
      }
      return Unit.INSTANCE;
    });
    // Watches EvtalixMissionEntity like the other sources, so any upsert or clear reloads it.
    return new LimitOffsetPagingSource<EvtalixMissionEntity>(_rawStmt, __db, "EvtalixMissionEntity") {
      @Override
      protected Object convertRows(final RoomRawQuery limitOffsetQuery, final int itemCount,
          final Continuation<? super List<? extends EvtalixMissionEntity>> $completion) {
        // The page is read on a read-only connection without a transaction.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          // The statuses and sortBy are bound again here for each page through the wrapped query.
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            // If the table no longer has one of these columns, the lookup throws before any row is
            // read.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
            final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
            final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfStartsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startsAt");
            final int _columnIndexOfStopsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stopsAt");
            final int _columnIndexOfCreatedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdBy");
            final int _columnIndexOfNotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notes");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
            final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
            final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deletedAt");
            final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
            final int _columnIndexOfMissionArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_area");
            final int _columnIndexOfMissionParticipants = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_participants");
            final int _columnIndexOfPreAssignedBatteries = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_assigned_batteries");
            final int _columnIndexOfPreAssignedAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_assigned_aircraft");
            final int _columnIndexOfDistanceInMeters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distanceInMeters");
            final int _columnIndexOfAirspace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airspace");
            final int _columnIndexOfWeather = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weather");
            final int _columnIndexOfDefaultWorkflow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "default_workflow");
            final int _columnIndexOfPlanningWorkflowExecution = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "planning_workflow_execution");
            final int _columnIndexOfMeta = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meta");
            final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
            final int _columnIndexOfIsFullFetch = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_full_fetch");
            // Rows are added in the descending order that SQLite returns.
            final List<EvtalixMissionEntity> _result = new ArrayList<EvtalixMissionEntity>();
            while (_stmt.step()) {
              final Integer _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                // The id is narrowed to int with the same 32-bit cast as in the other readers.
                _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
              }
              final String _tmpUuid;
              if (_stmt.isNull(_columnIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _stmt.getText(_columnIndexOfUuid);
              }
              final int _tmpAccountId;
              // account_id is read with no null check. A NULL would become 0.
              _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
              final int _tmpProfileId;
              _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
              final String _tmpTitle;
              if (_stmt.isNull(_columnIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
              }
              final EvtalixMissionStatusEntity _tmpStatus;
              if (_stmt.isNull(_columnIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                final String _tmp;
                _tmp = _stmt.getText(_columnIndexOfStatus);
                // Status text becomes a constant through the shared switch. Text the switch does
                // not list throws here and ends the page load.
                _tmpStatus = __EvtalixMissionStatusEntity_stringToEnum(_tmp);
              }
              final Long _tmpStartsAt;
              if (_stmt.isNull(_columnIndexOfStartsAt)) {
                _tmpStartsAt = null;
              } else {
                _tmpStartsAt = _stmt.getLong(_columnIndexOfStartsAt);
              }
              final Long _tmpStopsAt;
              if (_stmt.isNull(_columnIndexOfStopsAt)) {
                _tmpStopsAt = null;
              } else {
                _tmpStopsAt = _stmt.getLong(_columnIndexOfStopsAt);
              }
              final Integer _tmpCreatedBy;
              if (_stmt.isNull(_columnIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                // A non-null createdBy is narrowed to int.
                _tmpCreatedBy = (int) (_stmt.getLong(_columnIndexOfCreatedBy));
              }
              final String _tmpNotes;
              if (_stmt.isNull(_columnIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _stmt.getText(_columnIndexOfNotes);
              }
              final Long _tmpCreatedAt;
              if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
              }
              final Long _tmpUpdatedAt;
              if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
              }
              final Long _tmpDeletedAt;
              if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                _tmpDeletedAt = null;
              } else {
                _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt);
              }
              final EvtalixMissionAddressEntity _tmpAddress;
              final String _tmp_1;
              if (_stmt.isNull(_columnIndexOfAddress)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfAddress);
              }
              _tmpAddress = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAddressEntity(_tmp_1);
              final EvtalixMissionAreaEntity _tmpMissionArea;
              final String _tmp_2;
              if (_stmt.isNull(_columnIndexOfMissionArea)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _stmt.getText(_columnIndexOfMissionArea);
              }
              // Mission area is rebuilt by its converter from text or null.
              _tmpMissionArea = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAreaEntity(_tmp_2);
              final List<EvtalixMissionParticipantEntity> _tmpMissionParticipants;
              final String _tmp_3;
              if (_stmt.isNull(_columnIndexOfMissionParticipants)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _stmt.getText(_columnIndexOfMissionParticipants);
              }
              _tmpMissionParticipants = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionParticipantEntity(_tmp_3);
              final List<EvtalixMissionBatteryEntity> _tmpPreAssignedBatteries;
              final String _tmp_4;
              if (_stmt.isNull(_columnIndexOfPreAssignedBatteries)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _stmt.getText(_columnIndexOfPreAssignedBatteries);
              }
              _tmpPreAssignedBatteries = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionBatteryEntity(_tmp_4);
              final List<EvtalixMissionAircraftEntity> _tmpPreAssignedAircraft;
              final String _tmp_5;
              if (_stmt.isNull(_columnIndexOfPreAssignedAircraft)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _stmt.getText(_columnIndexOfPreAssignedAircraft);
              }
              _tmpPreAssignedAircraft = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAircraftEntity(_tmp_5);
              final float _tmpDistanceInMeters;
              // The REAL column is narrowed to the float that the entity stores.
              _tmpDistanceInMeters = (float) (_stmt.getDouble(_columnIndexOfDistanceInMeters));
              final EvtalixMissionAirspaceEntity _tmpAirspace;
              final String _tmp_6;
              if (_stmt.isNull(_columnIndexOfAirspace)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _stmt.getText(_columnIndexOfAirspace);
              }
              _tmpAirspace = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceEntity(_tmp_6);
              final EvtalixMissionAirspaceWeatherEntity _tmpWeather;
              final String _tmp_7;
              if (_stmt.isNull(_columnIndexOfWeather)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _stmt.getText(_columnIndexOfWeather);
              }
              _tmpWeather = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceWeatherEntity(_tmp_7);
              final Workflow _tmpDefaultWorkflow;
              final String _tmp_8;
              if (_stmt.isNull(_columnIndexOfDefaultWorkflow)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _stmt.getText(_columnIndexOfDefaultWorkflow);
              }
              _tmpDefaultWorkflow = EvtalixMissionConverter.INSTANCE.convertStringToWorkflow(_tmp_8);
              final ExistingWorkflowExecution _tmpPlanningWorkflowExecution;
              final String _tmp_9;
              if (_stmt.isNull(_columnIndexOfPlanningWorkflowExecution)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _stmt.getText(_columnIndexOfPlanningWorkflowExecution);
              }
              // The planning workflow execution is rebuilt by the reader paired with
              // convertGetFlightSessionToString.
              _tmpPlanningWorkflowExecution = EvtalixMissionConverter.INSTANCE.convertStringSessionToString(_tmp_9);
              final EvtalixMissionMetaEntity _tmpMeta;
              final String _tmp_10;
              if (_stmt.isNull(_columnIndexOfMeta)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _stmt.getText(_columnIndexOfMeta);
              }
              _tmpMeta = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionMetaEntity(_tmp_10);
              final List<Tag> _tmpTags;
              final String _tmp_11;
              if (_stmt.isNull(_columnIndexOfTags)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _stmt.getText(_columnIndexOfTags);
              }
              // Tag text is parsed by IncidentEntityConverter, the same class that writes it.
              _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_11);
              final boolean _tmpIsFullFetch;
              final int _tmp_12;
              _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsFullFetch));
              _tmpIsFullFetch = _tmp_12 != 0;
              // One entity per row, with the same 26-argument order as the other readers.
              _result.add(new EvtalixMissionEntity(_tmpId,_tmpUuid,_tmpAccountId,_tmpProfileId,_tmpTitle,_tmpStatus,_tmpStartsAt,_tmpStopsAt,_tmpCreatedBy,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpAddress,_tmpMissionArea,_tmpMissionParticipants,_tmpPreAssignedBatteries,_tmpPreAssignedAircraft,_tmpDistanceInMeters,_tmpAirspace,_tmpWeather,_tmpDefaultWorkflow,_tmpPlanningWorkflowExecution,_tmpMeta,_tmpTags,_tmpIsFullFetch));
            }
            return _result;
          } finally {
            // Closed in finally on both the normal and the failing path.
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  /**
   * Blocking single-row lookup within one account and profile. It returns the first matching row,
   * or null when none matches. If several rows share the uuid in that scope, the query has no
   * ORDER BY, so which one comes first is not defined.
   */
  @Override
  public EvtalixMissionEntity getMissionByUUID(final int accountId, final int profileId,
      final String uuid) {
    // Every call prepares this fixed SQL afresh. The placeholder order is uuid, account, profile.
    final String _sql = "SELECT * FROM EvtalixMissionEntity where uuid = ? AND account_id = ? AND profile_id = ?";
    // performBlocking runs the block on the calling thread and waits for it to finish. The flags
    // select a read-only connection with no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // Everything after prepare sits inside try, so the statement is closed even if binding or
      // reading throws.
      try {
        int _argIndex = 1;
        // A null uuid binds NULL, and uuid = NULL is never true in SQL. A null argument therefore
        // always returns null, even when rows with a NULL uuid exist.
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uuid);
        }
        // _argIndex is set to each fixed position instead of being incremented. The order uuid,
        // account, profile matches the WHERE clause.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, profileId);
        // The column lookups run after binding and before step. getColumnIndexOrThrow reads the
        // result column names from the prepared statement, which are known before any row is
        // fetched.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfStartsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startsAt");
        final int _columnIndexOfStopsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stopsAt");
        final int _columnIndexOfCreatedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdBy");
        final int _columnIndexOfNotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notes");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deletedAt");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfMissionArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_area");
        final int _columnIndexOfMissionParticipants = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_participants");
        final int _columnIndexOfPreAssignedBatteries = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_assigned_batteries");
        final int _columnIndexOfPreAssignedAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_assigned_aircraft");
        final int _columnIndexOfDistanceInMeters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distanceInMeters");
        final int _columnIndexOfAirspace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airspace");
        final int _columnIndexOfWeather = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weather");
        final int _columnIndexOfDefaultWorkflow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "default_workflow");
        final int _columnIndexOfPlanningWorkflowExecution = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "planning_workflow_execution");
        final int _columnIndexOfMeta = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meta");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _columnIndexOfIsFullFetch = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_full_fetch");
        // _result is final and assigned on both branches, so Java's definite assignment rule
        // ensures the method returns exactly one of the entity or null.
        final EvtalixMissionEntity _result;
        // Only one step is taken, so any further matching rows are ignored.
        if (_stmt.step()) {
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // A non-null id is narrowed to int. The lookup itself matched on uuid, not id.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final EvtalixMissionStatusEntity _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            final String _tmp;
            _tmp = _stmt.getText(_columnIndexOfStatus);
            // A stored status name the switch does not list makes the lookup throw
            // IllegalArgumentException instead of returning a partial entity.
            _tmpStatus = __EvtalixMissionStatusEntity_stringToEnum(_tmp);
          }
          final Long _tmpStartsAt;
          if (_stmt.isNull(_columnIndexOfStartsAt)) {
            _tmpStartsAt = null;
          } else {
            _tmpStartsAt = _stmt.getLong(_columnIndexOfStartsAt);
          }
          final Long _tmpStopsAt;
          if (_stmt.isNull(_columnIndexOfStopsAt)) {
            _tmpStopsAt = null;
          } else {
            _tmpStopsAt = _stmt.getLong(_columnIndexOfStopsAt);
          }
          final Integer _tmpCreatedBy;
          if (_stmt.isNull(_columnIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            // createdBy keeps null for NULL and is otherwise narrowed to int.
            _tmpCreatedBy = (int) (_stmt.getLong(_columnIndexOfCreatedBy));
          }
          final String _tmpNotes;
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes);
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final Long _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          }
          final Long _tmpDeletedAt;
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null;
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt);
          }
          final EvtalixMissionAddressEntity _tmpAddress;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAddress);
          }
          _tmpAddress = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAddressEntity(_tmp_1);
          final EvtalixMissionAreaEntity _tmpMissionArea;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfMissionArea)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfMissionArea);
          }
          _tmpMissionArea = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAreaEntity(_tmp_2);
          final List<EvtalixMissionParticipantEntity> _tmpMissionParticipants;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfMissionParticipants)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfMissionParticipants);
          }
          _tmpMissionParticipants = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionParticipantEntity(_tmp_3);
          final List<EvtalixMissionBatteryEntity> _tmpPreAssignedBatteries;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfPreAssignedBatteries)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfPreAssignedBatteries);
          }
          _tmpPreAssignedBatteries = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionBatteryEntity(_tmp_4);
          final List<EvtalixMissionAircraftEntity> _tmpPreAssignedAircraft;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfPreAssignedAircraft)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfPreAssignedAircraft);
          }
          _tmpPreAssignedAircraft = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAircraftEntity(_tmp_5);
          final float _tmpDistanceInMeters;
          // The distance is narrowed from the stored double to the float field.
          _tmpDistanceInMeters = (float) (_stmt.getDouble(_columnIndexOfDistanceInMeters));
          final EvtalixMissionAirspaceEntity _tmpAirspace;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfAirspace)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfAirspace);
          }
          _tmpAirspace = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceEntity(_tmp_6);
          final EvtalixMissionAirspaceWeatherEntity _tmpWeather;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfWeather)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfWeather);
          }
          _tmpWeather = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceWeatherEntity(_tmp_7);
          final Workflow _tmpDefaultWorkflow;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfDefaultWorkflow)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfDefaultWorkflow);
          }
          _tmpDefaultWorkflow = EvtalixMissionConverter.INSTANCE.convertStringToWorkflow(_tmp_8);
          final ExistingWorkflowExecution _tmpPlanningWorkflowExecution;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfPlanningWorkflowExecution)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfPlanningWorkflowExecution);
          }
          _tmpPlanningWorkflowExecution = EvtalixMissionConverter.INSTANCE.convertStringSessionToString(_tmp_9);
          final EvtalixMissionMetaEntity _tmpMeta;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfMeta);
          }
          _tmpMeta = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionMetaEntity(_tmp_10);
          final List<Tag> _tmpTags;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfTags);
          }
          // Tags are rebuilt with the same converter that wrote them.
          _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_11);
          final boolean _tmpIsFullFetch;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsFullFetch));
          _tmpIsFullFetch = _tmp_12 != 0;
          // The same 26-argument construction as the list readers, for this single row.
          _result = new EvtalixMissionEntity(_tmpId,_tmpUuid,_tmpAccountId,_tmpProfileId,_tmpTitle,_tmpStatus,_tmpStartsAt,_tmpStopsAt,_tmpCreatedBy,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpAddress,_tmpMissionArea,_tmpMissionParticipants,_tmpPreAssignedBatteries,_tmpPreAssignedAircraft,_tmpDistanceInMeters,_tmpAirspace,_tmpWeather,_tmpDefaultWorkflow,_tmpPlanningWorkflowExecution,_tmpMeta,_tmpTags,_tmpIsFullFetch);
        } else {
          // No row matched, so the method returns null instead of throwing. Callers must handle
          // null.
          _result = null;
        }
        // Returned after the statement is closed in finally, because finally runs before the
        // method actually returns.
        return _result;
      } finally {
        // Releases the statement on every path, including when a converter throws.
        _stmt.close();
      }
    });
  }

  /**
   * Looks up by id alone, with no account or profile filter, unlike getMissionByUUID. Returns null
   * when no row has that id.
   */
  @Override
  public EvtalixMissionEntity getMissionByID(final int id) {
    // Only the id is filtered, so a mission of any account or profile can be returned.
    final String _sql = "SELECT * FROM EvtalixMissionEntity where id = ?";
    // A blocking read on the calling thread, on a read-only connection with no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // id is a primitive int, so a row whose id is NULL can never be found by this method.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfStartsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startsAt");
        final int _columnIndexOfStopsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stopsAt");
        final int _columnIndexOfCreatedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdBy");
        final int _columnIndexOfNotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notes");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deletedAt");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfMissionArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_area");
        final int _columnIndexOfMissionParticipants = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_participants");
        final int _columnIndexOfPreAssignedBatteries = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_assigned_batteries");
        final int _columnIndexOfPreAssignedAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_assigned_aircraft");
        final int _columnIndexOfDistanceInMeters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distanceInMeters");
        final int _columnIndexOfAirspace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airspace");
        final int _columnIndexOfWeather = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weather");
        final int _columnIndexOfDefaultWorkflow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "default_workflow");
        final int _columnIndexOfPlanningWorkflowExecution = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "planning_workflow_execution");
        final int _columnIndexOfMeta = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meta");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _columnIndexOfIsFullFetch = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_full_fetch");
        // Assigned exactly once below: to the entity if a row exists, otherwise to null.
        final EvtalixMissionEntity _result;
        // At most one row can match an equality test on id only if ids are unique. Either way,
        // only the first row is read.
        if (_stmt.step()) {
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // Reads back the id that was matched, narrowed to int as in the other readers.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final EvtalixMissionStatusEntity _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            final String _tmp;
            _tmp = _stmt.getText(_columnIndexOfStatus);
            // Unknown status text throws here, just as in the uuid lookup.
            _tmpStatus = __EvtalixMissionStatusEntity_stringToEnum(_tmp);
          }
          final Long _tmpStartsAt;
          if (_stmt.isNull(_columnIndexOfStartsAt)) {
            _tmpStartsAt = null;
          } else {
            _tmpStartsAt = _stmt.getLong(_columnIndexOfStartsAt);
          }
          final Long _tmpStopsAt;
          if (_stmt.isNull(_columnIndexOfStopsAt)) {
            _tmpStopsAt = null;
          } else {
            _tmpStopsAt = _stmt.getLong(_columnIndexOfStopsAt);
          }
          final Integer _tmpCreatedBy;
          if (_stmt.isNull(_columnIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = (int) (_stmt.getLong(_columnIndexOfCreatedBy));
          }
          final String _tmpNotes;
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes);
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final Long _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          }
          final Long _tmpDeletedAt;
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null;
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt);
          }
          final EvtalixMissionAddressEntity _tmpAddress;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAddress);
          }
          _tmpAddress = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAddressEntity(_tmp_1);
          final EvtalixMissionAreaEntity _tmpMissionArea;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfMissionArea)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfMissionArea);
          }
          _tmpMissionArea = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAreaEntity(_tmp_2);
          final List<EvtalixMissionParticipantEntity> _tmpMissionParticipants;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfMissionParticipants)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfMissionParticipants);
          }
          _tmpMissionParticipants = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionParticipantEntity(_tmp_3);
          final List<EvtalixMissionBatteryEntity> _tmpPreAssignedBatteries;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfPreAssignedBatteries)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfPreAssignedBatteries);
          }
          _tmpPreAssignedBatteries = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionBatteryEntity(_tmp_4);
          final List<EvtalixMissionAircraftEntity> _tmpPreAssignedAircraft;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfPreAssignedAircraft)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfPreAssignedAircraft);
          }
          _tmpPreAssignedAircraft = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAircraftEntity(_tmp_5);
          final float _tmpDistanceInMeters;
          // The stored REAL is narrowed to float as in every reader.
          _tmpDistanceInMeters = (float) (_stmt.getDouble(_columnIndexOfDistanceInMeters));
          final EvtalixMissionAirspaceEntity _tmpAirspace;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfAirspace)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfAirspace);
          }
          _tmpAirspace = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceEntity(_tmp_6);
          final EvtalixMissionAirspaceWeatherEntity _tmpWeather;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfWeather)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfWeather);
          }
          _tmpWeather = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceWeatherEntity(_tmp_7);
          final Workflow _tmpDefaultWorkflow;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfDefaultWorkflow)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfDefaultWorkflow);
          }
          _tmpDefaultWorkflow = EvtalixMissionConverter.INSTANCE.convertStringToWorkflow(_tmp_8);
          final ExistingWorkflowExecution _tmpPlanningWorkflowExecution;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfPlanningWorkflowExecution)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfPlanningWorkflowExecution);
          }
          _tmpPlanningWorkflowExecution = EvtalixMissionConverter.INSTANCE.convertStringSessionToString(_tmp_9);
          final EvtalixMissionMetaEntity _tmpMeta;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfMeta);
          }
          _tmpMeta = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionMetaEntity(_tmp_10);
          final List<Tag> _tmpTags;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfTags);
          }
          _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_11);
          final boolean _tmpIsFullFetch;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsFullFetch));
          _tmpIsFullFetch = _tmp_12 != 0;
          // Builds the single entity with the same argument order as the other readers.
          _result = new EvtalixMissionEntity(_tmpId,_tmpUuid,_tmpAccountId,_tmpProfileId,_tmpTitle,_tmpStatus,_tmpStartsAt,_tmpStopsAt,_tmpCreatedBy,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpAddress,_tmpMissionArea,_tmpMissionParticipants,_tmpPreAssignedBatteries,_tmpPreAssignedAircraft,_tmpDistanceInMeters,_tmpAirspace,_tmpWeather,_tmpDefaultWorkflow,_tmpPlanningWorkflowExecution,_tmpMeta,_tmpTags,_tmpIsFullFetch);
        } else {
          // No row has this id, so the method returns null.
          _result = null;
        }
        return _result;
      } finally {
        // Closed before the result is handed back, on success and on failure.
        _stmt.close();
      }
    });
  }

  /**
   * Deletes every row of every account and profile inside a write transaction. The call suspends
   * instead of blocking and resumes $completion when done.
   */
  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    // Not read-only and inside a transaction, so the delete either completes fully or is rolled
    // back.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // DELETE has no WHERE clause, so it removes every row regardless of account, profile or
      // status.
      final String _sql = "DELETE FROM EvtalixMissionEntity";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE. The statement returns no rows, so there is nothing to
        // iterate.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        // Closes the delete statement whether or not step threw.
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Returns no classes, so the database needs no converter instances supplied for this DAO. The
   * converters used here are reached through their INSTANCE singletons instead.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // An immutable empty list, shared across calls.
    return Collections.emptyList();
  }

  /**
   * Maps each of the seven status constants to its exact name. The readers and the IN filters rely
   * on these names matching the text stored in the status column.
   */
  private String __EvtalixMissionStatusEntity_enumToString(@NonNull final EvtalixMissionStatusEntity _value) {
    // Switching on a null enum throws NullPointerException. The binders check for null before
    // calling, and the status filters do not.
    switch (_value) {
      case COMPLETED: return "COMPLETED";
      case APPROVED: return "APPROVED";
      case PENDING: return "PENDING";
      case REQUESTED: return "REQUESTED";
      case DENIED: return "DENIED";
      case CANCELED: return "CANCELED";
      case PLANNING: return "PLANNING";
      // Reached only for a constant that has no case above. It throws instead of storing a name
      // the reader could not map back.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverse of the switch above, comparing text exactly and case-sensitively. 'PENDING' gives
   * PENDING, while 'pending' or any unknown name throws. Readers call it only after an isNull
   * check, because switching on a null String throws NullPointerException.
   */
  private EvtalixMissionStatusEntity __EvtalixMissionStatusEntity_stringToEnum(
      @NonNull final String _value) {
    // String switch cases compare with equals, so spacing or letter case must match the stored
    // text exactly.
    switch (_value) {
      case "COMPLETED": return EvtalixMissionStatusEntity.COMPLETED;
      case "APPROVED": return EvtalixMissionStatusEntity.APPROVED;
      case "PENDING": return EvtalixMissionStatusEntity.PENDING;
      case "REQUESTED": return EvtalixMissionStatusEntity.REQUESTED;
      case "DENIED": return EvtalixMissionStatusEntity.DENIED;
      case "CANCELED": return EvtalixMissionStatusEntity.CANCELED;
      case "PLANNING": return EvtalixMissionStatusEntity.PLANNING;
      // Any stored text outside the seven names, for example 'pending' in lower case, lands here
      // and stops the read that called it.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
