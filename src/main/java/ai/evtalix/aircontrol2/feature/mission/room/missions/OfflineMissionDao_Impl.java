/*
 * Stores and reads offline mission rows in the offline_mission_entity SQLite table through Room's
 * statement API. The constructor builds one upsert adapter whose insert and update binders flatten
 * an OfflineMissionEntity into 29 columns; nested objects become text via EvtalixMissionConverter
 * and IncidentEntityConverter, and enums become their constant names. upsertAll sends lists
 * through that adapter. Each query method prepares its SQL, binds arguments by position, maps
 * result rows back through the same converters and private enum helpers, and closes the statement
 * in a finally block. Every query and delete is scoped by account_id and profile_id, and one
 * method returns a Flow that re-queries whenever the table changes.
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
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionMetaEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionParticipantEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionStatusEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.airspace.EvtalixMissionAirspaceWeatherEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.MissionSyncStatusEntity;
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity;
import ai.evtalix.aircontrol2.feature.tags.model.Tag;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds only the database handle and the upsert adapter, both set once in the constructor. Every
 * method prepares, uses and closes its own statement, so no statement or cursor outlives a call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineMissionDao_Impl implements OfflineMissionDao {
  // Database handle passed to every DBUtil and FlowUtil call. Those helpers obtain and release the
  // connection, so no method here opens or keeps one itself.
  private final RoomDatabase __db;

  // Pairs an insert binder with an update binder. For each entity, upsert tries the insert first
  // and, when that fails on a primary-key or unique constraint, runs the update keyed on record_id
  // instead. Both binders must agree on column order and conversions, or an entity would be stored
  // differently depending on whether its row already existed.
  private final EntityUpsertAdapter<OfflineMissionEntity> __upsertAdapterOfOfflineMissionEntity;

  // Takes the database this DAO belongs to and builds the adapter eagerly, so upsertAll has
  // nothing to set up on each call.
  public OfflineMissionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The first argument handles rows that do not exist yet and the second handles rows whose key
    // is already taken; Room picks between them per entity during upsert.
    this.__upsertAdapterOfOfflineMissionEntity = new EntityUpsertAdapter<OfflineMissionEntity>(new EntityInsertAdapter<OfflineMissionEntity>() {
      @Override
      protected String createQuery() {
        // Lists 29 columns against 29 placeholders, and a column's position in this list is the
        // index each bind call below uses, so adding or moving a column means renumbering every
        // bind. The nullif(?, 0) on record_id turns a bound 0 into NULL. An entity built with
        // record id 0 is therefore inserted without a key value; if record_id is the integer row
        // key, SQLite chooses one. Any nonzero id is inserted as given.
        return "INSERT INTO `offline_mission_entity` (`record_id`,`id`,`uuid`,`account_id`,`profile_id`,`title`,`status`,`startsAt`,`stopsAt`,`createdBy`,`notes`,`createdAt`,`updatedAt`,`deletedAt`,`tags`,`address`,`mission_area`,`mission_participants`,`pre_assigned_batteries`,`pre_assigned_aircraft`,`distanceInMeters`,`airspace`,`weather`,`default_workflow`,`planning_workflow_execution`,`meta`,`downloaded_at`,`download_status`,`timezone`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies each entity property into its placeholder. Primitive properties such as record id,
      // account id, profile id and distance are bound directly. Nullable ones are checked first
      // and bound as SQL NULL, because unboxing a null Long or Integer into bindLong would throw
      // NullPointerException.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OfflineMissionEntity entity) {
        // This value reaches the nullif in the SQL. For example, an entity with recordId 0 gets a
        // key chosen by the database. An entity with recordId 7 is inserted as 7, or, if row 7
        // already exists, the constraint failure sends upsert to the update binder.
        statement.bindLong(1, entity.getRecordId());
        // A null id is stored as NULL. getMissionById compares with id = ?, which never matches
        // NULL, so such a row can only be reached through the uuid or list queries.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getId());
        }
        // A null uuid is stored as NULL. Such a row can never be found or deleted by the
        // uuid-based methods, because their = and IN comparisons never match NULL.
        if (entity.getUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUuid());
        }
        // Account and profile ids are plain ints and are always bound. Every read and delete in
        // this DAO filters on both, so a row written with the wrong pair is invisible to the other
        // methods.
        statement.bindLong(4, entity.getAccountId());
        statement.bindLong(5, entity.getProfileId());
        // A null title is bound as NULL. When the page queries sort by title, SQLite puts such
        // rows first in ascending order and last in descending order.
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getTitle());
        }
        // Status is stored as its constant name through the private helper; for example, APPROVED
        // becomes the text APPROVED. Readers map it back with the matching stringToEnum helper. A
        // null status becomes SQL NULL and never reaches the helper, whose parameter is marked
        // non-null.
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          final String _tmp = __EvtalixMissionStatusEntity_enumToString(entity.getStatus());
          statement.bindText(7, _tmp);
        }
        // Timestamps are Longs bound as integers with no unit conversion. Whatever unit the entity
        // holds is what the starts_at sort in the page queries orders by.
        if (entity.getStartsAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getStartsAt());
        }
        if (entity.getStopsAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStopsAt());
        }
        // createdBy is an Integer widened to long for bindLong without loss; on read it is
        // narrowed back to int.
        if (entity.getCreatedBy() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCreatedBy());
        }
        // Notes are free text, stored as given with no length or format check here.
        if (entity.getNotes() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getNotes());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getUpdatedAt());
        }
        // deletedAt is stored like any other timestamp. No query in this DAO filters on it, so
        // rows holding a deletedAt value are still returned by every read.
        if (entity.getDeletedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDeletedAt());
        }
        // Tags go through IncidentEntityConverter, the converter the incidents code uses, so a
        // change to its text format affects both features. The converter's result, not the list
        // itself, decides between NULL and text: whenever it returns null, the column is NULL.
        final String _tmp_1 = IncidentEntityConverter.INSTANCE.convertTagsToString(entity.getTags());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmp_1);
        }
        // The nested objects at 16 to 26 are stored as strings produced by EvtalixMissionConverter.
        // A null result binds SQL NULL. Each write converter must stay readable by its matching
        // read converter below, or stored rows stop round-tripping.
        final String _tmp_2 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAddressEntityToJsonString(entity.getAddress());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmp_2);
        }
        final String _tmp_3 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAreaEntityToJsonString(entity.getMissionArea());
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_3);
        }
        final String _tmp_4 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionParticipantEntityToJsonString(entity.getMissionParticipants());
        if (_tmp_4 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_4);
        }
        final String _tmp_5 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionBatteryEntityToJsonString(entity.getPreAssignedBatteries());
        if (_tmp_5 == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, _tmp_5);
        }
        final String _tmp_6 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAircraftEntityToJsonString(entity.getPreAssignedAircraft());
        if (_tmp_6 == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, _tmp_6);
        }
        // The float distance widens exactly to double for bindDouble. Readers narrow the double
        // back to float, so a value written here reads back unchanged.
        statement.bindDouble(21, entity.getDistanceInMeters());
        final String _tmp_7 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAirspaceEntityToJsonString(entity.getAirspace());
        if (_tmp_7 == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, _tmp_7);
        }
        final String _tmp_8 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAirspaceWeatherEntityToJsonString(entity.getWeather());
        if (_tmp_8 == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, _tmp_8);
        }
        // The default workflow is serialized to text like the other nested objects. Its reader,
        // convertStringToWorkflow, receives either that text or null when the column is NULL.
        final String _tmp_9 = EvtalixMissionConverter.INSTANCE.convertWorkflowToJsonString(entity.getDefaultWorkflow());
        if (_tmp_9 == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, _tmp_9);
        }
        // The planning workflow execution is written by convertGetFlightSessionToString and read
        // back by convertStringSessionToString into an ExistingWorkflowExecution. The two calls
        // form a matched pair even though their names differ from the other pairs.
        final String _tmp_10 = EvtalixMissionConverter.INSTANCE.convertGetFlightSessionToString(entity.getPlanningWorkflowExecution());
        if (_tmp_10 == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, _tmp_10);
        }
        final String _tmp_11 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionMetaToJsonString(entity.getMeta());
        if (_tmp_11 == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, _tmp_11);
        }
        // downloaded_at may be NULL independently of download_status; nothing in this binder ties
        // the two values together.
        if (entity.getDownloadedAt() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getDownloadedAt());
        }
        // Download status is bound without a null check and passed to a helper whose parameter is
        // non-null. The entity must therefore always hold NONE or SYNCED; a null would make the
        // switch inside the helper throw NullPointerException and abort the upsert.
        final String _tmp_12 = __MissionSyncStatusEntity_enumToString(entity.getDownloadStatus());
        statement.bindText(28, _tmp_12);
        // Timezone is kept as plain text with no parsing here, so any string the entity holds is
        // stored as is.
        if (entity.getTimezone() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getTimezone());
        }
      }
    }, new EntityDeleteOrUpdateAdapter<OfflineMissionEntity>() {
      @Override
      protected String createQuery() {
        // Rewrites every column, including record_id itself, for the row whose record_id equals
        // the thirtieth placeholder. The SET list uses the same order as the insert, so both
        // binders share indexes 1 to 29. All columns are overwritten, so a property left null in
        // the entity clears the stored value rather than keeping the old one.
        return "UPDATE `offline_mission_entity` SET `record_id` = ?,`id` = ?,`uuid` = ?,`account_id` = ?,`profile_id` = ?,`title` = ?,`status` = ?,`startsAt` = ?,`stopsAt` = ?,`createdBy` = ?,`notes` = ?,`createdAt` = ?,`updatedAt` = ?,`deletedAt` = ?,`tags` = ?,`address` = ?,`mission_area` = ?,`mission_participants` = ?,`pre_assigned_batteries` = ?,`pre_assigned_aircraft` = ?,`distanceInMeters` = ?,`airspace` = ?,`weather` = ?,`default_workflow` = ?,`planning_workflow_execution` = ?,`meta` = ?,`downloaded_at` = ?,`download_status` = ?,`timezone` = ? WHERE `record_id` = ?";
      }

      // Mirrors the insert binder for indexes 1 to 29 and then adds the key for the WHERE clause.
      // The two binders must stay in step, since upsert decides per entity which one runs.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OfflineMissionEntity entity) {
        // The update SQL has no nullif, so this value is written exactly as held. The same id is
        // bound again at index 30 to pick the row, so the update never moves a row to a different
        // key.
        statement.bindLong(1, entity.getRecordId());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getId());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUuid());
        }
        statement.bindLong(4, entity.getAccountId());
        statement.bindLong(5, entity.getProfileId());
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getTitle());
        }
        // Status goes through the same helper as on insert. An updated row therefore stores the
        // same spelling as a freshly inserted one, and the reader accepts both.
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          final String _tmp = __EvtalixMissionStatusEntity_enumToString(entity.getStatus());
          statement.bindText(7, _tmp);
        }
        if (entity.getStartsAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getStartsAt());
        }
        if (entity.getStopsAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStopsAt());
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCreatedBy());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getNotes());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getUpdatedAt());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDeletedAt());
        }
        // Tags and the nested objects below use the same converter calls as the insert binder. An
        // updated row then reads back exactly like an inserted one, and changing the format in
        // only one binder would split the table into two encodings.
        final String _tmp_1 = IncidentEntityConverter.INSTANCE.convertTagsToString(entity.getTags());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmp_1);
        }
        final String _tmp_2 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAddressEntityToJsonString(entity.getAddress());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmp_2);
        }
        final String _tmp_3 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAreaEntityToJsonString(entity.getMissionArea());
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_3);
        }
        final String _tmp_4 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionParticipantEntityToJsonString(entity.getMissionParticipants());
        if (_tmp_4 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_4);
        }
        final String _tmp_5 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionBatteryEntityToJsonString(entity.getPreAssignedBatteries());
        if (_tmp_5 == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, _tmp_5);
        }
        final String _tmp_6 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAircraftEntityToJsonString(entity.getPreAssignedAircraft());
        if (_tmp_6 == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, _tmp_6);
        }
        // Distance is bound directly from the primitive float, so it can never be NULL in this
        // column.
        statement.bindDouble(21, entity.getDistanceInMeters());
        final String _tmp_7 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAirspaceEntityToJsonString(entity.getAirspace());
        if (_tmp_7 == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, _tmp_7);
        }
        final String _tmp_8 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionAirspaceWeatherEntityToJsonString(entity.getWeather());
        if (_tmp_8 == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, _tmp_8);
        }
        final String _tmp_9 = EvtalixMissionConverter.INSTANCE.convertWorkflowToJsonString(entity.getDefaultWorkflow());
        if (_tmp_9 == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, _tmp_9);
        }
        final String _tmp_10 = EvtalixMissionConverter.INSTANCE.convertGetFlightSessionToString(entity.getPlanningWorkflowExecution());
        if (_tmp_10 == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, _tmp_10);
        }
        final String _tmp_11 = EvtalixMissionConverter.INSTANCE.convertEvtalixMissionMetaToJsonString(entity.getMeta());
        if (_tmp_11 == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, _tmp_11);
        }
        if (entity.getDownloadedAt() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getDownloadedAt());
        }
        // As on insert, download status must be non-null. A null or unmapped value throws before
        // the statement runs, and the update for that entity does not happen.
        final String _tmp_12 = __MissionSyncStatusEntity_enumToString(entity.getDownloadStatus());
        statement.bindText(28, _tmp_12);
        if (entity.getTimezone() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getTimezone());
        }
        // Index 30 feeds WHERE record_id = ?. With the same id at index 1, the SET leaves the key
        // unchanged. For example, an entity with record id 12 rewrites the columns of row 12 only,
        // and if no row 12 exists the statement changes nothing.
        statement.bindLong(30, entity.getRecordId());
      }
    });
  }

  // Runs the whole list in one write transaction through a suspending call, so a failure on any
  // entity rolls back those written before it in the same call. An empty list runs no statement
  // and completes with Unit.
  @Override
  public Object upsertAll(final List<OfflineMissionEntity> evtalixMissions,
      final Continuation<? super Unit> $completion) {
    // false asks for a writable connection and true wraps the block in a transaction; $completion
    // resumes the caller's coroutine once the block returns.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // For each entity the adapter tries the insert, and only a key-constraint failure sends it
      // to the update. Other constraint errors still propagate and abort the transaction.
      __upsertAdapterOfOfflineMissionEntity.upsert(_connection, evtalixMissions);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Returns one page of a user's missions, sorted ascending by the field named in sortBy. The call
  // blocks the calling thread on a read-only connection without a transaction. The list is empty
  // when the offset lies past the last matching row.
  @Override
  public List<OfflineMissionEntity> getMissionsSourceOfflineAsc(final int accountId,
      final int profileId, final String sortBy, final int offset, final int limit) {
    // Each CASE yields its sort column only when sortBy equals its key and NULL otherwise, so at
    // most one term varies per row and the others are constant ties. For example, sortBy
    // 'distance' leaves the title and starts_at terms NULL everywhere and orders by
    // distanceInMeters ascending. A sortBy matching none of 'title', 'starts_at' or 'distance',
    // including null, makes every term NULL, so no particular row order is imposed.
    final String _sql = "SELECT * FROM offline_mission_entity WHERE account_id == ? AND profile_id == ? ORDER BY CASE WHEN ? = 'title' THEN title END ASC, CASE WHEN ? = 'starts_at' THEN startsAt END ASC, CASE WHEN ? = 'distance' THEN distanceInMeters END ASC LIMIT ? OFFSET ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 3;
        // sortBy is bound as a value and compared inside the SQL; it is never placed into the
        // query text. It must equal one of the three lowercase keys exactly to take effect. A null
        // binds NULL, and NULL = 'title' is not true, which gives the unordered case.
        if (sortBy == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, sortBy);
        }
        // The same sortBy is bound three times because the SQL has a separate placeholder in each
        // CASE. All three must carry the same value for the CASE terms to select a single column.
        _argIndex = 4;
        if (sortBy == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, sortBy);
        }
        _argIndex = 5;
        if (sortBy == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, sortBy);
        }
        // LIMIT takes index 6 and OFFSET index 7, the reverse of the order in the method
        // signature, so these bindings cross the arguments over to match the SQL. For example,
        // offset 20 with limit 10 returns the 21st to 30th matching rows, and a negative limit
        // means no limit in SQLite.
        _argIndex = 6;
        _stmt.bindLong(_argIndex, limit);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, offset);
        // Column indexes are looked up by name once, before the loop, rather than for each row.
        // getColumnIndexOrThrow throws if a name is absent from the result, so a renamed column
        // fails at the first query instead of loading data into the wrong property.
        final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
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
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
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
        final int _columnIndexOfDownloadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloaded_at");
        final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_status");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        // Rows are appended in the order the statement steps through them, so the list keeps the
        // SQL ordering. With no matching rows the loop never runs and an empty list is returned,
        // never null.
        final List<OfflineMissionEntity> _result = new ArrayList<OfflineMissionEntity>();
        while (_stmt.step()) {
          final OfflineMissionEntity _item;
          final int _tmpRecordId;
          // Integer columns are read as long and narrowed to int. A stored value outside the int
          // range keeps only its low 32 bits; for example, 4294967297 would read back as 1.
          _tmpRecordId = (int) (_stmt.getLong(_columnIndexOfRecordId));
          final Integer _tmpId;
          // Nullable columns are tested with isNull first because the Integer property must become
          // null, not a number, when the column holds SQL NULL.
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
            final String _tmp = _stmt.getText(_columnIndexOfStatus);
            // Status text goes back through the stringToEnum helper. Any text other than the seven
            // known names, such as a lowercase 'approved', throws IllegalArgumentException and
            // aborts the whole query, not just this row.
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
          final List<Tag> _tmpTags;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTags);
          }
          // The tags converter is called even when the column is NULL, receiving null, so the
          // converter alone decides whether a missing value becomes null, an empty list or
          // something else.
          _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_1);
          final EvtalixMissionAddressEntity _tmpAddress;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAddress);
          }
          // Each nested column follows this pattern: read the text or null, then let the matching
          // read converter rebuild the object. If a converter throws, the exception leaves the
          // loop and the finally block still closes the statement.
          _tmpAddress = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAddressEntity(_tmp_2);
          final EvtalixMissionAreaEntity _tmpMissionArea;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfMissionArea)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfMissionArea);
          }
          _tmpMissionArea = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAreaEntity(_tmp_3);
          final List<EvtalixMissionParticipantEntity> _tmpMissionParticipants;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfMissionParticipants)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfMissionParticipants);
          }
          _tmpMissionParticipants = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionParticipantEntity(_tmp_4);
          final List<EvtalixMissionBatteryEntity> _tmpPreAssignedBatteries;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfPreAssignedBatteries)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfPreAssignedBatteries);
          }
          _tmpPreAssignedBatteries = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionBatteryEntity(_tmp_5);
          final List<EvtalixMissionAircraftEntity> _tmpPreAssignedAircraft;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfPreAssignedAircraft)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfPreAssignedAircraft);
          }
          _tmpPreAssignedAircraft = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAircraftEntity(_tmp_6);
          final float _tmpDistanceInMeters;
          // Distance is read without a null check and narrowed from double to float. It was
          // written from a float, so the value comes back exactly.
          _tmpDistanceInMeters = (float) (_stmt.getDouble(_columnIndexOfDistanceInMeters));
          final EvtalixMissionAirspaceEntity _tmpAirspace;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfAirspace)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfAirspace);
          }
          _tmpAirspace = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceEntity(_tmp_7);
          final EvtalixMissionAirspaceWeatherEntity _tmpWeather;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfWeather)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfWeather);
          }
          _tmpWeather = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceWeatherEntity(_tmp_8);
          final Workflow _tmpDefaultWorkflow;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfDefaultWorkflow)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfDefaultWorkflow);
          }
          _tmpDefaultWorkflow = EvtalixMissionConverter.INSTANCE.convertStringToWorkflow(_tmp_9);
          final ExistingWorkflowExecution _tmpPlanningWorkflowExecution;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfPlanningWorkflowExecution)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfPlanningWorkflowExecution);
          }
          // This reader returns an ExistingWorkflowExecution and is the partner of the write-side
          // convertGetFlightSessionToString; a format change must be made to both.
          _tmpPlanningWorkflowExecution = EvtalixMissionConverter.INSTANCE.convertStringSessionToString(_tmp_10);
          final EvtalixMissionMetaEntity _tmpMeta;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfMeta);
          }
          _tmpMeta = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionMetaEntity(_tmp_11);
          final Long _tmpDownloadedAt;
          if (_stmt.isNull(_columnIndexOfDownloadedAt)) {
            _tmpDownloadedAt = null;
          } else {
            _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt);
          }
          final MissionSyncStatusEntity _tmpDownloadStatus;
          final String _tmp_12;
          // download_status is read without an isNull test and handed to a helper that accepts
          // only NONE or SYNCED. A row with any other text in that column makes every query that
          // returns the row throw.
          _tmp_12 = _stmt.getText(_columnIndexOfDownloadStatus);
          _tmpDownloadStatus = __MissionSyncStatusEntity_stringToEnum(_tmp_12);
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          // The 29 arguments are positional and must follow the entity constructor's parameter
          // order. Swapping two neighbouring Long timestamps here would still compile but would
          // load the wrong values.
          _item = new OfflineMissionEntity(_tmpRecordId,_tmpId,_tmpUuid,_tmpAccountId,_tmpProfileId,_tmpTitle,_tmpStatus,_tmpStartsAt,_tmpStopsAt,_tmpCreatedBy,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpTags,_tmpAddress,_tmpMissionArea,_tmpMissionParticipants,_tmpPreAssignedBatteries,_tmpPreAssignedAircraft,_tmpDistanceInMeters,_tmpAirspace,_tmpWeather,_tmpDefaultWorkflow,_tmpPlanningWorkflowExecution,_tmpMeta,_tmpDownloadedAt,_tmpDownloadStatus,_tmpTimezone);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The finally block closes the statement after a normal return and after any exception
        // from binding, stepping or a converter, so prepared statements are not left open on the
        // connection.
        _stmt.close();
      }
    });
  }

  // Same paging query as the ascending variant, but every CASE term sorts descending. The two
  // methods differ only in their SQL text, so any change to columns or bindings must be made in
  // both.
  @Override
  public List<OfflineMissionEntity> getMissionsSourceOfflineDesc(final int accountId,
      final int profileId, final String sortBy, final int offset, final int limit) {
    // In descending order SQLite places NULL values last, so missions without a title or start
    // time come after all others when sorting by that key. An unrecognized sortBy again makes
    // every term NULL and leaves the order unspecified.
    final String _sql = "SELECT * FROM offline_mission_entity WHERE account_id == ? AND profile_id == ? ORDER BY CASE WHEN ? = 'title' THEN title END DESC, CASE WHEN ? = 'starts_at' THEN startsAt END DESC, CASE WHEN ? = 'distance' THEN distanceInMeters END DESC LIMIT ? OFFSET ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 3;
        if (sortBy == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, sortBy);
        }
        _argIndex = 4;
        if (sortBy == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, sortBy);
        }
        _argIndex = 5;
        if (sortBy == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, sortBy);
        }
        // As in the ascending method, limit is bound before offset to match LIMIT ? OFFSET ?. For
        // example, offset 0 with limit 25 gives the first 25 rows in descending order, and offset
        // 25 gives the next 25.
        _argIndex = 6;
        _stmt.bindLong(_argIndex, limit);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, offset);
        // Column lookup and row mapping below repeat the ascending method line for line. Keep them
        // identical so both sort directions produce the same entity shape.
        final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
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
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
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
        final int _columnIndexOfDownloadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloaded_at");
        final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_status");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final List<OfflineMissionEntity> _result = new ArrayList<OfflineMissionEntity>();
        // Each step advances one row and returns false after the last, which ends the loop; every
        // row on the page is fully converted before the next one is read.
        while (_stmt.step()) {
          final OfflineMissionEntity _item;
          final int _tmpRecordId;
          _tmpRecordId = (int) (_stmt.getLong(_columnIndexOfRecordId));
          final Integer _tmpId;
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
            final String _tmp = _stmt.getText(_columnIndexOfStatus);
            // Status parsing is strict here as in every reader, so one row with unknown status
            // text fails the whole page, not just that entry.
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
          final List<Tag> _tmpTags;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTags);
          }
          _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_1);
          final EvtalixMissionAddressEntity _tmpAddress;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAddress);
          }
          _tmpAddress = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAddressEntity(_tmp_2);
          final EvtalixMissionAreaEntity _tmpMissionArea;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfMissionArea)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfMissionArea);
          }
          _tmpMissionArea = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAreaEntity(_tmp_3);
          final List<EvtalixMissionParticipantEntity> _tmpMissionParticipants;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfMissionParticipants)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfMissionParticipants);
          }
          _tmpMissionParticipants = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionParticipantEntity(_tmp_4);
          final List<EvtalixMissionBatteryEntity> _tmpPreAssignedBatteries;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfPreAssignedBatteries)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfPreAssignedBatteries);
          }
          _tmpPreAssignedBatteries = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionBatteryEntity(_tmp_5);
          final List<EvtalixMissionAircraftEntity> _tmpPreAssignedAircraft;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfPreAssignedAircraft)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfPreAssignedAircraft);
          }
          _tmpPreAssignedAircraft = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAircraftEntity(_tmp_6);
          final float _tmpDistanceInMeters;
          // Narrowing back to float is exact because only float values were ever written through
          // the binders.
          _tmpDistanceInMeters = (float) (_stmt.getDouble(_columnIndexOfDistanceInMeters));
          final EvtalixMissionAirspaceEntity _tmpAirspace;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfAirspace)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfAirspace);
          }
          _tmpAirspace = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceEntity(_tmp_7);
          final EvtalixMissionAirspaceWeatherEntity _tmpWeather;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfWeather)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfWeather);
          }
          _tmpWeather = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceWeatherEntity(_tmp_8);
          final Workflow _tmpDefaultWorkflow;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfDefaultWorkflow)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfDefaultWorkflow);
          }
          _tmpDefaultWorkflow = EvtalixMissionConverter.INSTANCE.convertStringToWorkflow(_tmp_9);
          final ExistingWorkflowExecution _tmpPlanningWorkflowExecution;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfPlanningWorkflowExecution)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfPlanningWorkflowExecution);
          }
          // Same matched reader as in the ascending method; the read and write formats for this
          // column live only in EvtalixMissionConverter.
          _tmpPlanningWorkflowExecution = EvtalixMissionConverter.INSTANCE.convertStringSessionToString(_tmp_10);
          final EvtalixMissionMetaEntity _tmpMeta;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfMeta);
          }
          _tmpMeta = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionMetaEntity(_tmp_11);
          final Long _tmpDownloadedAt;
          if (_stmt.isNull(_columnIndexOfDownloadedAt)) {
            _tmpDownloadedAt = null;
          } else {
            _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt);
          }
          final MissionSyncStatusEntity _tmpDownloadStatus;
          final String _tmp_12;
          _tmp_12 = _stmt.getText(_columnIndexOfDownloadStatus);
          _tmpDownloadStatus = __MissionSyncStatusEntity_stringToEnum(_tmp_12);
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          // Built the same way in all seven read methods of this DAO, so a change to the
          // OfflineMissionEntity constructor must be repeated in each of them.
          _item = new OfflineMissionEntity(_tmpRecordId,_tmpId,_tmpUuid,_tmpAccountId,_tmpProfileId,_tmpTitle,_tmpStatus,_tmpStartsAt,_tmpStopsAt,_tmpCreatedBy,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpTags,_tmpAddress,_tmpMissionArea,_tmpMissionParticipants,_tmpPreAssignedBatteries,_tmpPreAssignedAircraft,_tmpDistanceInMeters,_tmpAirspace,_tmpWeather,_tmpDefaultWorkflow,_tmpPlanningWorkflowExecution,_tmpMeta,_tmpDownloadedAt,_tmpDownloadStatus,_tmpTimezone);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up one mission by uuid within an account and profile, blocking the caller. It returns
  // null when nothing matches. Because it steps only once, it returns the first row SQLite yields
  // if several rows share the uuid.
  @Override
  public OfflineMissionEntity getMissionByUUID(final int accountId, final int profileId,
      final String uuid) {
    // A null uuid binds NULL, and uuid = NULL is never true, so a null argument always yields a
    // null result instead of finding rows whose uuid is NULL.
    final String _sql = "SELECT * FROM offline_mission_entity WHERE uuid = ? AND account_id = ? AND profile_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The SQL order is uuid, account, profile, which differs from the method signature, and
        // the indexes here follow the SQL.
        int _argIndex = 1;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uuid);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, profileId);
        final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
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
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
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
        final int _columnIndexOfDownloadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloaded_at");
        final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_status");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final OfflineMissionEntity _result;
        // An if rather than a while: at most one row is mapped, and any further rows in the result
        // are never read.
        if (_stmt.step()) {
          final int _tmpRecordId;
          _tmpRecordId = (int) (_stmt.getLong(_columnIndexOfRecordId));
          final Integer _tmpId;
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
            final String _tmp = _stmt.getText(_columnIndexOfStatus);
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
          final List<Tag> _tmpTags;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTags);
          }
          _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_1);
          final EvtalixMissionAddressEntity _tmpAddress;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAddress);
          }
          _tmpAddress = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAddressEntity(_tmp_2);
          final EvtalixMissionAreaEntity _tmpMissionArea;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfMissionArea)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfMissionArea);
          }
          _tmpMissionArea = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAreaEntity(_tmp_3);
          final List<EvtalixMissionParticipantEntity> _tmpMissionParticipants;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfMissionParticipants)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfMissionParticipants);
          }
          _tmpMissionParticipants = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionParticipantEntity(_tmp_4);
          final List<EvtalixMissionBatteryEntity> _tmpPreAssignedBatteries;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfPreAssignedBatteries)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfPreAssignedBatteries);
          }
          _tmpPreAssignedBatteries = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionBatteryEntity(_tmp_5);
          final List<EvtalixMissionAircraftEntity> _tmpPreAssignedAircraft;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfPreAssignedAircraft)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfPreAssignedAircraft);
          }
          _tmpPreAssignedAircraft = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAircraftEntity(_tmp_6);
          final float _tmpDistanceInMeters;
          _tmpDistanceInMeters = (float) (_stmt.getDouble(_columnIndexOfDistanceInMeters));
          final EvtalixMissionAirspaceEntity _tmpAirspace;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfAirspace)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfAirspace);
          }
          _tmpAirspace = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceEntity(_tmp_7);
          final EvtalixMissionAirspaceWeatherEntity _tmpWeather;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfWeather)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfWeather);
          }
          _tmpWeather = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceWeatherEntity(_tmp_8);
          final Workflow _tmpDefaultWorkflow;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfDefaultWorkflow)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfDefaultWorkflow);
          }
          _tmpDefaultWorkflow = EvtalixMissionConverter.INSTANCE.convertStringToWorkflow(_tmp_9);
          final ExistingWorkflowExecution _tmpPlanningWorkflowExecution;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfPlanningWorkflowExecution)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfPlanningWorkflowExecution);
          }
          _tmpPlanningWorkflowExecution = EvtalixMissionConverter.INSTANCE.convertStringSessionToString(_tmp_10);
          final EvtalixMissionMetaEntity _tmpMeta;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfMeta);
          }
          _tmpMeta = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionMetaEntity(_tmp_11);
          final Long _tmpDownloadedAt;
          if (_stmt.isNull(_columnIndexOfDownloadedAt)) {
            _tmpDownloadedAt = null;
          } else {
            _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt);
          }
          final MissionSyncStatusEntity _tmpDownloadStatus;
          final String _tmp_12;
          _tmp_12 = _stmt.getText(_columnIndexOfDownloadStatus);
          _tmpDownloadStatus = __MissionSyncStatusEntity_stringToEnum(_tmp_12);
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          // The single matched row becomes the result directly; there is no list and no second
          // pass.
          _result = new OfflineMissionEntity(_tmpRecordId,_tmpId,_tmpUuid,_tmpAccountId,_tmpProfileId,_tmpTitle,_tmpStatus,_tmpStartsAt,_tmpStopsAt,_tmpCreatedBy,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpTags,_tmpAddress,_tmpMissionArea,_tmpMissionParticipants,_tmpPreAssignedBatteries,_tmpPreAssignedAircraft,_tmpDistanceInMeters,_tmpAirspace,_tmpWeather,_tmpDefaultWorkflow,_tmpPlanningWorkflowExecution,_tmpMeta,_tmpDownloadedAt,_tmpDownloadStatus,_tmpTimezone);
        } else {
          // No matching row gives null rather than an exception, so callers must check the result
          // before use.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns all of a user's missions whose download_status equals the given sync status, with no
  // ordering or paging, blocking the caller on a read-only connection.
  @Override
  public List<OfflineMissionEntity> getOfflineMissionsByUser(final int accountId,
      final int profileId, final MissionSyncStatusEntity syncStatus) {
    // Without ORDER BY, the list comes back in whatever order SQLite scans the table, so callers
    // needing a stable order must sort it themselves.
    final String _sql = "SELECT * FROM offline_mission_entity where account_id = ? AND profile_id = ? AND download_status = ? ";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 3;
        // The enum becomes its stored name through the same helper the binders use, so the
        // comparison matches rows written by upsertAll. For example, SYNCED binds the text SYNCED
        // and selects only rows stored with that status. A null syncStatus throws
        // NullPointerException from the switch before the query runs.
        final String _tmp = __MissionSyncStatusEntity_enumToString(syncStatus);
        _stmt.bindText(_argIndex, _tmp);
        final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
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
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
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
        final int _columnIndexOfDownloadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloaded_at");
        final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_status");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final List<OfflineMissionEntity> _result = new ArrayList<OfflineMissionEntity>();
        while (_stmt.step()) {
          final OfflineMissionEntity _item;
          final int _tmpRecordId;
          _tmpRecordId = (int) (_stmt.getLong(_columnIndexOfRecordId));
          final Integer _tmpId;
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
            // Local names shift by one in this method because _tmp already holds the bound status
            // text; the mapping itself is the same as in the other readers.
            final String _tmp_1 = _stmt.getText(_columnIndexOfStatus);
            _tmpStatus = __EvtalixMissionStatusEntity_stringToEnum(_tmp_1);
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
          final List<Tag> _tmpTags;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfTags);
          }
          _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_2);
          final EvtalixMissionAddressEntity _tmpAddress;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAddress);
          }
          _tmpAddress = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAddressEntity(_tmp_3);
          final EvtalixMissionAreaEntity _tmpMissionArea;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfMissionArea)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfMissionArea);
          }
          _tmpMissionArea = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAreaEntity(_tmp_4);
          final List<EvtalixMissionParticipantEntity> _tmpMissionParticipants;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfMissionParticipants)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfMissionParticipants);
          }
          _tmpMissionParticipants = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionParticipantEntity(_tmp_5);
          final List<EvtalixMissionBatteryEntity> _tmpPreAssignedBatteries;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfPreAssignedBatteries)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfPreAssignedBatteries);
          }
          _tmpPreAssignedBatteries = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionBatteryEntity(_tmp_6);
          final List<EvtalixMissionAircraftEntity> _tmpPreAssignedAircraft;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfPreAssignedAircraft)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfPreAssignedAircraft);
          }
          _tmpPreAssignedAircraft = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAircraftEntity(_tmp_7);
          final float _tmpDistanceInMeters;
          _tmpDistanceInMeters = (float) (_stmt.getDouble(_columnIndexOfDistanceInMeters));
          final EvtalixMissionAirspaceEntity _tmpAirspace;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfAirspace)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfAirspace);
          }
          _tmpAirspace = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceEntity(_tmp_8);
          final EvtalixMissionAirspaceWeatherEntity _tmpWeather;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfWeather)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfWeather);
          }
          _tmpWeather = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceWeatherEntity(_tmp_9);
          final Workflow _tmpDefaultWorkflow;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfDefaultWorkflow)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfDefaultWorkflow);
          }
          _tmpDefaultWorkflow = EvtalixMissionConverter.INSTANCE.convertStringToWorkflow(_tmp_10);
          final ExistingWorkflowExecution _tmpPlanningWorkflowExecution;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfPlanningWorkflowExecution)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfPlanningWorkflowExecution);
          }
          _tmpPlanningWorkflowExecution = EvtalixMissionConverter.INSTANCE.convertStringSessionToString(_tmp_11);
          final EvtalixMissionMetaEntity _tmpMeta;
          final String _tmp_12;
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfMeta);
          }
          _tmpMeta = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionMetaEntity(_tmp_12);
          final Long _tmpDownloadedAt;
          if (_stmt.isNull(_columnIndexOfDownloadedAt)) {
            _tmpDownloadedAt = null;
          } else {
            _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt);
          }
          final MissionSyncStatusEntity _tmpDownloadStatus;
          final String _tmp_13;
          // Every row returned here carries the status that was asked for, so this parse
          // reproduces the argument; it still throws on unknown text like every other reader.
          _tmp_13 = _stmt.getText(_columnIndexOfDownloadStatus);
          _tmpDownloadStatus = __MissionSyncStatusEntity_stringToEnum(_tmp_13);
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          _item = new OfflineMissionEntity(_tmpRecordId,_tmpId,_tmpUuid,_tmpAccountId,_tmpProfileId,_tmpTitle,_tmpStatus,_tmpStartsAt,_tmpStopsAt,_tmpCreatedBy,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpTags,_tmpAddress,_tmpMissionArea,_tmpMissionParticipants,_tmpPreAssignedBatteries,_tmpPreAssignedAircraft,_tmpDistanceInMeters,_tmpAirspace,_tmpWeather,_tmpDefaultWorkflow,_tmpPlanningWorkflowExecution,_tmpMeta,_tmpDownloadedAt,_tmpDownloadStatus,_tmpTimezone);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a cold Flow of all of a user's missions, whatever their download status. Nothing runs
  // until the Flow is collected. The query then runs once, and again each time
  // offline_mission_entity is invalidated by a write, emitting a fresh full list each time.
  @Override
  public Flow<List<OfflineMissionEntity>> getOfflineMissionsByUserFLow(final int accountId,
      final int profileId) {
    final String _sql = "SELECT * FROM offline_mission_entity where account_id = ? AND profile_id = ? ";
    // The table array lists what the Flow observes, so a write to any other table does not re-run
    // this query. The false means each run happens outside a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"offline_mission_entity"}, (_connection) -> {
      // The statement is prepared and closed on every emission, because the block runs anew after
      // each invalidation.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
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
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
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
        final int _columnIndexOfDownloadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloaded_at");
        final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_status");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final List<OfflineMissionEntity> _result = new ArrayList<OfflineMissionEntity>();
        while (_stmt.step()) {
          final OfflineMissionEntity _item;
          final int _tmpRecordId;
          _tmpRecordId = (int) (_stmt.getLong(_columnIndexOfRecordId));
          final Integer _tmpId;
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
          // Account and profile ids read here always equal the arguments, since the WHERE clause
          // filtered on them.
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
            final String _tmp = _stmt.getText(_columnIndexOfStatus);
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
          final List<Tag> _tmpTags;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTags);
          }
          _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_1);
          final EvtalixMissionAddressEntity _tmpAddress;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAddress);
          }
          _tmpAddress = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAddressEntity(_tmp_2);
          final EvtalixMissionAreaEntity _tmpMissionArea;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfMissionArea)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfMissionArea);
          }
          _tmpMissionArea = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAreaEntity(_tmp_3);
          final List<EvtalixMissionParticipantEntity> _tmpMissionParticipants;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfMissionParticipants)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfMissionParticipants);
          }
          _tmpMissionParticipants = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionParticipantEntity(_tmp_4);
          final List<EvtalixMissionBatteryEntity> _tmpPreAssignedBatteries;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfPreAssignedBatteries)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfPreAssignedBatteries);
          }
          _tmpPreAssignedBatteries = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionBatteryEntity(_tmp_5);
          final List<EvtalixMissionAircraftEntity> _tmpPreAssignedAircraft;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfPreAssignedAircraft)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfPreAssignedAircraft);
          }
          _tmpPreAssignedAircraft = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAircraftEntity(_tmp_6);
          final float _tmpDistanceInMeters;
          _tmpDistanceInMeters = (float) (_stmt.getDouble(_columnIndexOfDistanceInMeters));
          final EvtalixMissionAirspaceEntity _tmpAirspace;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfAirspace)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfAirspace);
          }
          _tmpAirspace = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceEntity(_tmp_7);
          final EvtalixMissionAirspaceWeatherEntity _tmpWeather;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfWeather)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfWeather);
          }
          _tmpWeather = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceWeatherEntity(_tmp_8);
          final Workflow _tmpDefaultWorkflow;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfDefaultWorkflow)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfDefaultWorkflow);
          }
          _tmpDefaultWorkflow = EvtalixMissionConverter.INSTANCE.convertStringToWorkflow(_tmp_9);
          final ExistingWorkflowExecution _tmpPlanningWorkflowExecution;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfPlanningWorkflowExecution)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfPlanningWorkflowExecution);
          }
          _tmpPlanningWorkflowExecution = EvtalixMissionConverter.INSTANCE.convertStringSessionToString(_tmp_10);
          final EvtalixMissionMetaEntity _tmpMeta;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfMeta);
          }
          _tmpMeta = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionMetaEntity(_tmp_11);
          final Long _tmpDownloadedAt;
          if (_stmt.isNull(_columnIndexOfDownloadedAt)) {
            _tmpDownloadedAt = null;
          } else {
            _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt);
          }
          final MissionSyncStatusEntity _tmpDownloadStatus;
          final String _tmp_12;
          _tmp_12 = _stmt.getText(_columnIndexOfDownloadStatus);
          _tmpDownloadStatus = __MissionSyncStatusEntity_stringToEnum(_tmp_12);
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          _item = new OfflineMissionEntity(_tmpRecordId,_tmpId,_tmpUuid,_tmpAccountId,_tmpProfileId,_tmpTitle,_tmpStatus,_tmpStartsAt,_tmpStopsAt,_tmpCreatedBy,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpTags,_tmpAddress,_tmpMissionArea,_tmpMissionParticipants,_tmpPreAssignedBatteries,_tmpPreAssignedAircraft,_tmpDistanceInMeters,_tmpAirspace,_tmpWeather,_tmpDefaultWorkflow,_tmpPlanningWorkflowExecution,_tmpMeta,_tmpDownloadedAt,_tmpDownloadStatus,_tmpTimezone);
          _result.add(_item);
        }
        // Each emission builds a new list, so a collector holding an earlier list keeps seeing the
        // rows as they were when it was emitted.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Fetches the missions whose uuid is in the given list for one account and profile, as a
  // suspending read. The SQL is assembled on each call because the number of placeholders depends
  // on the list size.
  @Override
  public Object getMissionsInList(final List<String> uuids, final int accountId,
      final int profileId, final Continuation<? super List<OfflineMissionEntity>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM offline_mission_entity WHERE uuid IN (");
    // A null list throws NullPointerException here, before any database work starts.
    final int _inputSize = uuids.size();
    // Appends one placeholder per uuid, separated by commas. For example, three uuids give IN
    // (?,?,?), so the uuids take indexes 1 to 3, the account id takes 4 and the profile id takes
    // 5. Every uuid becomes a bound parameter, so a very long list can exceed SQLite's limit on
    // host parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND account_id == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND profile_id == ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // true asks for a read-only connection and false skips the transaction; the caller's coroutine
    // resumes with the list.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Uuids are bound in list order starting at 1. A null element binds NULL, which never
        // matches under IN, so it finds nothing. A duplicate uuid only repeats a placeholder and
        // does not duplicate rows in the result.
        for (String _item : uuids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // The index is set from the list size rather than taken from the loop, and lands on the
        // first placeholder after the IN list.
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, profileId);
        final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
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
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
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
        final int _columnIndexOfDownloadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloaded_at");
        final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_status");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final List<OfflineMissionEntity> _result = new ArrayList<OfflineMissionEntity>();
        // Result order follows SQLite's scan, not the order of uuids. Unknown uuids simply have no
        // entry, so the list can be shorter than the input.
        while (_stmt.step()) {
          final OfflineMissionEntity _item_1;
          final int _tmpRecordId;
          _tmpRecordId = (int) (_stmt.getLong(_columnIndexOfRecordId));
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            // Each returned uuid is one of the requested values, since IN matched it; the text is
            // returned exactly as stored.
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
            final String _tmp = _stmt.getText(_columnIndexOfStatus);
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
          final List<Tag> _tmpTags;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTags);
          }
          _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_1);
          final EvtalixMissionAddressEntity _tmpAddress;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAddress);
          }
          _tmpAddress = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAddressEntity(_tmp_2);
          final EvtalixMissionAreaEntity _tmpMissionArea;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfMissionArea)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfMissionArea);
          }
          _tmpMissionArea = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAreaEntity(_tmp_3);
          final List<EvtalixMissionParticipantEntity> _tmpMissionParticipants;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfMissionParticipants)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfMissionParticipants);
          }
          _tmpMissionParticipants = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionParticipantEntity(_tmp_4);
          final List<EvtalixMissionBatteryEntity> _tmpPreAssignedBatteries;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfPreAssignedBatteries)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfPreAssignedBatteries);
          }
          _tmpPreAssignedBatteries = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionBatteryEntity(_tmp_5);
          final List<EvtalixMissionAircraftEntity> _tmpPreAssignedAircraft;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfPreAssignedAircraft)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfPreAssignedAircraft);
          }
          _tmpPreAssignedAircraft = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAircraftEntity(_tmp_6);
          final float _tmpDistanceInMeters;
          _tmpDistanceInMeters = (float) (_stmt.getDouble(_columnIndexOfDistanceInMeters));
          final EvtalixMissionAirspaceEntity _tmpAirspace;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfAirspace)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfAirspace);
          }
          _tmpAirspace = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceEntity(_tmp_7);
          final EvtalixMissionAirspaceWeatherEntity _tmpWeather;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfWeather)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfWeather);
          }
          _tmpWeather = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceWeatherEntity(_tmp_8);
          final Workflow _tmpDefaultWorkflow;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfDefaultWorkflow)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfDefaultWorkflow);
          }
          _tmpDefaultWorkflow = EvtalixMissionConverter.INSTANCE.convertStringToWorkflow(_tmp_9);
          final ExistingWorkflowExecution _tmpPlanningWorkflowExecution;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfPlanningWorkflowExecution)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfPlanningWorkflowExecution);
          }
          _tmpPlanningWorkflowExecution = EvtalixMissionConverter.INSTANCE.convertStringSessionToString(_tmp_10);
          final EvtalixMissionMetaEntity _tmpMeta;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfMeta);
          }
          _tmpMeta = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionMetaEntity(_tmp_11);
          final Long _tmpDownloadedAt;
          if (_stmt.isNull(_columnIndexOfDownloadedAt)) {
            _tmpDownloadedAt = null;
          } else {
            _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt);
          }
          final MissionSyncStatusEntity _tmpDownloadStatus;
          final String _tmp_12;
          _tmp_12 = _stmt.getText(_columnIndexOfDownloadStatus);
          _tmpDownloadStatus = __MissionSyncStatusEntity_stringToEnum(_tmp_12);
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          _item_1 = new OfflineMissionEntity(_tmpRecordId,_tmpId,_tmpUuid,_tmpAccountId,_tmpProfileId,_tmpTitle,_tmpStatus,_tmpStartsAt,_tmpStopsAt,_tmpCreatedBy,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpTags,_tmpAddress,_tmpMissionArea,_tmpMissionParticipants,_tmpPreAssignedBatteries,_tmpPreAssignedAircraft,_tmpDistanceInMeters,_tmpAirspace,_tmpWeather,_tmpDefaultWorkflow,_tmpPlanningWorkflowExecution,_tmpMeta,_tmpDownloadedAt,_tmpDownloadStatus,_tmpTimezone);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Suspending lookup of one mission by its integer id within an account and profile. It returns
  // null when no row matches and the first row SQLite yields if several do.
  @Override
  public Object getMissionById(final int accountId, final int profileId, final int id,
      final Continuation<? super OfflineMissionEntity> $completion) {
    // id is compared with =, so rows whose id column is NULL are never found by this method,
    // however they were stored.
    final String _sql = "SELECT * FROM offline_mission_entity WHERE id = ? AND account_id == ? AND profile_id  == ?";
    // The read runs on a read-only connection without a transaction, and the coroutine resumes
    // with the entity or null.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, profileId);
        final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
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
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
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
        final int _columnIndexOfDownloadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloaded_at");
        final int _columnIndexOfDownloadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_status");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final OfflineMissionEntity _result;
        if (_stmt.step()) {
          final int _tmpRecordId;
          _tmpRecordId = (int) (_stmt.getLong(_columnIndexOfRecordId));
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // The id read back always equals the argument, because only rows with id = ? reach
            // this point.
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
            final String _tmp = _stmt.getText(_columnIndexOfStatus);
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
          final List<Tag> _tmpTags;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTags);
          }
          _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_1);
          final EvtalixMissionAddressEntity _tmpAddress;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAddress);
          }
          _tmpAddress = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAddressEntity(_tmp_2);
          final EvtalixMissionAreaEntity _tmpMissionArea;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfMissionArea)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfMissionArea);
          }
          _tmpMissionArea = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAreaEntity(_tmp_3);
          final List<EvtalixMissionParticipantEntity> _tmpMissionParticipants;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfMissionParticipants)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfMissionParticipants);
          }
          _tmpMissionParticipants = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionParticipantEntity(_tmp_4);
          final List<EvtalixMissionBatteryEntity> _tmpPreAssignedBatteries;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfPreAssignedBatteries)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfPreAssignedBatteries);
          }
          _tmpPreAssignedBatteries = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionBatteryEntity(_tmp_5);
          final List<EvtalixMissionAircraftEntity> _tmpPreAssignedAircraft;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfPreAssignedAircraft)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfPreAssignedAircraft);
          }
          _tmpPreAssignedAircraft = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAircraftEntity(_tmp_6);
          final float _tmpDistanceInMeters;
          _tmpDistanceInMeters = (float) (_stmt.getDouble(_columnIndexOfDistanceInMeters));
          final EvtalixMissionAirspaceEntity _tmpAirspace;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfAirspace)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfAirspace);
          }
          _tmpAirspace = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceEntity(_tmp_7);
          final EvtalixMissionAirspaceWeatherEntity _tmpWeather;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfWeather)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfWeather);
          }
          _tmpWeather = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionAirspaceWeatherEntity(_tmp_8);
          final Workflow _tmpDefaultWorkflow;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfDefaultWorkflow)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfDefaultWorkflow);
          }
          _tmpDefaultWorkflow = EvtalixMissionConverter.INSTANCE.convertStringToWorkflow(_tmp_9);
          final ExistingWorkflowExecution _tmpPlanningWorkflowExecution;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfPlanningWorkflowExecution)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfPlanningWorkflowExecution);
          }
          _tmpPlanningWorkflowExecution = EvtalixMissionConverter.INSTANCE.convertStringSessionToString(_tmp_10);
          final EvtalixMissionMetaEntity _tmpMeta;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfMeta);
          }
          _tmpMeta = EvtalixMissionConverter.INSTANCE.convertStringToEvtalixMissionMetaEntity(_tmp_11);
          final Long _tmpDownloadedAt;
          if (_stmt.isNull(_columnIndexOfDownloadedAt)) {
            _tmpDownloadedAt = null;
          } else {
            _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt);
          }
          final MissionSyncStatusEntity _tmpDownloadStatus;
          final String _tmp_12;
          _tmp_12 = _stmt.getText(_columnIndexOfDownloadStatus);
          _tmpDownloadStatus = __MissionSyncStatusEntity_stringToEnum(_tmp_12);
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          _result = new OfflineMissionEntity(_tmpRecordId,_tmpId,_tmpUuid,_tmpAccountId,_tmpProfileId,_tmpTitle,_tmpStatus,_tmpStartsAt,_tmpStopsAt,_tmpCreatedBy,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpTags,_tmpAddress,_tmpMissionArea,_tmpMissionParticipants,_tmpPreAssignedBatteries,_tmpPreAssignedAircraft,_tmpDistanceInMeters,_tmpAirspace,_tmpWeather,_tmpDefaultWorkflow,_tmpPlanningWorkflowExecution,_tmpMeta,_tmpDownloadedAt,_tmpDownloadStatus,_tmpTimezone);
        } else {
          // An absent id ends as null, the same contract as the blocking uuid lookup.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes the rows matching a uuid within one account and profile, blocking the caller inside a
  // write transaction. Deleting a uuid that is absent is not an error; the statement just removes
  // nothing.
  @Override
  public void deleteOfflineMissionByUUID(final int accountId, final int profileId,
      final String uuid) {
    // The account and profile conditions keep the delete within one user's data even when another
    // account stores the same uuid.
    final String _sql = "DELETE FROM offline_mission_entity WHERE uuid = ? AND account_id == ? AND profile_id == ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null uuid binds NULL, and uuid = NULL never matches, so nothing is deleted, not even
        // rows whose uuid is NULL.
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uuid);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, profileId);
        // One step runs the DELETE. The number of removed rows is not read, and the block returns
        // null because the method reports nothing. When rows are removed, the table invalidation
        // makes active Flows from getOfflineMissionsByUserFLow query again.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every row whose uuid is in the list for one account and profile, in one statement and
  // one transaction, so either every match is removed or none is.
  @Override
  public void deleteOfflineMissionByUUIDs(final int accountId, final int profileId,
      final List<String> uuids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM offline_mission_entity WHERE uuid IN (");
    final int _inputSize = uuids.size();
    // Placeholders are built exactly as in getMissionsInList. For example, two uuids produce IN
    // (?,?), with the account id at 3 and the profile id at 4. An empty list produces no
    // placeholders, and the account and profile ids then take indexes 1 and 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND account_id == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND profile_id == ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Null elements bind NULL and match nothing. Duplicates do no harm, since a row is removed
        // at most once.
        for (String _item : uuids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, profileId);
        // step executes the delete, and no row count is passed back to the caller.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Maps each status constant to the exact text stored in the status column. The spellings must
  // equal those in __EvtalixMissionStatusEntity_stringToEnum, or rows written now could not be
  // read back. Changing a spelling here would also leave rows already on disk with text the reader
  // rejects.
  private String __EvtalixMissionStatusEntity_enumToString(
      @NonNull final EvtalixMissionStatusEntity _value) {
    switch (_value) {
      case PLANNING: return "PLANNING";
      case REQUESTED: return "REQUESTED";
      case PENDING: return "PENDING";
      case CANCELED: return "CANCELED";
      case COMPLETED: return "COMPLETED";
      case APPROVED: return "APPROVED";
      case DENIED: return "DENIED";
      // Reached only by a constant without a case above, such as one added to the enum later.
      // Writing that value fails with IllegalArgumentException instead of storing a name no reader
      // accepts.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Stores the two sync states, NONE and SYNCED. This helper also builds the filter text for
  // getOfflineMissionsByUser, so the stored and queried spellings come from one place.
  private String __MissionSyncStatusEntity_enumToString(
      @NonNull final MissionSyncStatusEntity _value) {
    switch (_value) {
      case NONE: return "NONE";
      case SYNCED: return "SYNCED";
      // A sync constant with no case here fails both the upsert that tries to store it and the
      // query that tries to filter by it.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the status writer. Matching is exact and case-sensitive through a String switch, so
  // 'Planning' or a trailing space throws IllegalArgumentException. Callers check isNull first, so
  // this helper only sees text from a non-NULL column.
  private EvtalixMissionStatusEntity __EvtalixMissionStatusEntity_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "PLANNING": return EvtalixMissionStatusEntity.PLANNING;
      case "REQUESTED": return EvtalixMissionStatusEntity.REQUESTED;
      case "PENDING": return EvtalixMissionStatusEntity.PENDING;
      case "CANCELED": return EvtalixMissionStatusEntity.CANCELED;
      case "COMPLETED": return EvtalixMissionStatusEntity.COMPLETED;
      case "APPROVED": return EvtalixMissionStatusEntity.APPROVED;
      case "DENIED": return EvtalixMissionStatusEntity.DENIED;
      // The thrown message includes the offending text, which identifies the row value that
      // blocked the query.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Inverse of the sync-status writer. Its callers do not check for NULL first, unlike those of
  // the status reader, so every row must hold NONE or SYNCED. Any other text makes the enclosing
  // query throw and return nothing.
  private MissionSyncStatusEntity __MissionSyncStatusEntity_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "NONE": return MissionSyncStatusEntity.NONE;
      case "SYNCED": return MissionSyncStatusEntity.SYNCED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns no classes: the converters this DAO uses are reached through their INSTANCE fields, so
  // the database needs no converter objects supplied when it is built.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
