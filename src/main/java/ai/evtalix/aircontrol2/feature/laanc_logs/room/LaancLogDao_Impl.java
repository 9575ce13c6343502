/*
 * Stores and reads LAANC log rows in the laanc_log_entity table of a Room database, as the
 * implementation of LaancLogDao. The constructor builds two write paths once: an INSERT OR REPLACE
 * adapter used by updateRecord, and an upsert adapter (a plain INSERT plus an UPDATE keyed on id)
 * used by upsertAll. Both bind the same 31 columns in the same order, storing booleans as 1 or 0
 * and turning nested objects and lists into text through LaancLogEntityConverter and
 * EvtalixAdvisoriesConverter. The read paths (a paging source, a Flow and a blocking lookup) undo
 * that mapping column by column into a new LaancLogEntity, and clearAll empties the table. Every
 * query and write goes through the shared __db handle.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.room;

import ai.evtalix.aircontrol2.feature.laanc_logs.room.mappers.LaancLogEntityConverter;
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancContextEntity;
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancErrorEntity;
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancLogEntity;
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancOperationEntity;
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancPilotEntity;
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancTimelineEntity;
import ai.evtalix.aircontrol2.feature.map.bookmark.room.converters.EvtalixAdvisoriesConverter;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.coroutines.FlowUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each instance serves one RoomDatabase. Statements are prepared per call on a connection lent by
 * DBUtil or FlowUtil and are closed in finally blocks, so between calls the object holds only the
 * database handle and the two write adapters built in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LaancLogDao_Impl implements LaancLogDao {
  // Database handle shared by every query and write in this class. DBUtil and FlowUtil use it to
  // get a connection, to open a transaction for writes, and to find the invalidation tracker that
  // the paging source and the Flow rely on.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row whose key collides with a stored row replaces that row
  // instead of failing. Only updateRecord uses it.
  private final EntityInsertAdapter<LaancLogEntity> __insertAdapterOfLaancLogEntity;

  // Pairs a plain INSERT with an UPDATE keyed on id. The insert is tried first and the update is
  // the fallback on a key conflict. Only upsertAll uses it.
  private final EntityUpsertAdapter<LaancLogEntity> __upsertAdapterOfLaancLogEntity;

  // Builds both write adapters once, so every later write reuses the same bind code and SQL text
  // instead of rebuilding them per call. The constructor itself touches no data and runs no SQL.
  public LaancLogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 31 must line up with the column list in createQuery below. Adding,
    // removing or moving a column means changing both places together. Otherwise values land in
    // the wrong columns, and with many text columns side by side nothing fails at write time.
    this.__insertAdapterOfLaancLogEntity = new EntityInsertAdapter<LaancLogEntity>() {
      @Override
      protected void bind(final SQLiteStatement statement, final LaancLogEntity entity) {
        // The id is bound as a plain long, but the SQL wraps this slot in nullif(?, 0). An id of 0
        // therefore reaches the table as NULL, while an id of 42 is stored as 42. What the table
        // does with a NULL id is set by its own column definition.
        statement.bindLong(1, entity.getId());
        // requestId, accountId, profileId and requesterId are bound as numbers with no null
        // branch, so these columns always receive a value from this adapter.
        statement.bindLong(2, entity.getRequestId());
        statement.bindLong(3, entity.getAccountId());
        statement.bindLong(4, entity.getProfileId());
        statement.bindLong(5, entity.getRequesterId());
        // Nullable text fields bind SQL NULL rather than an empty string. The read paths check
        // isNull and hand back a Java null, so a null round-trips as null and an empty string as
        // an empty string.
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getType());
        }
        if (entity.getState() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getState());
        }
        // A non-null boolean is stored as an integer, true as 1 and false as 0. The read paths
        // treat any non-zero value as true.
        final int _tmp = entity.getHasEnded() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (entity.getReferenceNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getReferenceNumber());
        }
        statement.bindLong(10, entity.getStartsAt());
        statement.bindLong(11, entity.getStopsAt());
        // The operation object is serialised to text by the converter before binding. If the
        // converter returns null, the column gets SQL NULL, and on read the converter is handed
        // that null back.
        final String _tmp_1 = LaancLogEntityConverter.INSTANCE.convertOperationEntityToString(entity.getOperation());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_1);
        }
        // altitude is an int widened to long for binding, so every int value is stored exactly.
        // The read paths cast it back to int.
        statement.bindLong(13, entity.getAltitude());
        if (entity.getFirstName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getFirstName());
        }
        // khInvalidated is a nullable Boolean, so it has three stored states: null becomes SQL
        // NULL, true becomes 1 and false becomes 0. This is the only boolean column that keeps a
        // null state, unlike has_ended and further_coordination.
        final Integer _tmp_2 = entity.getKhInvalidated() == null ? null : (entity.getKhInvalidated() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_2);
        }
        if (entity.getEmail() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getEmail());
        }
        // The list of airspace classes becomes one text value through
        // convertStringListToJsonString. The read paths parse it back with
        // convertStringToListString from the same converter object, so both directions must agree
        // on the text format.
        final String _tmp_3 = EvtalixAdvisoriesConverter.INSTANCE.convertStringListToJsonString(entity.getAirspaceClasses());
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_3);
        }
        if (entity.getFacility() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getFacility());
        }
        // Like has_ended, this flag is stored as 1 or 0 with no null state.
        final int _tmp_4 = entity.getFurtherCoordination() ? 1 : 0;
        statement.bindLong(19, _tmp_4);
        if (entity.getLastName() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getLastName());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getPhone());
        }
        // pilotId is a number with no null branch, unlike the pilot object bound at position 29.
        statement.bindLong(22, entity.getPilotId());
        if (entity.getReason() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getReason());
        }
        if (entity.getTimezone() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getTimezone());
        }
        // createdAt and updatedAt are bound as text exactly as the entity holds them. No date
        // parsing happens here, so their format is whatever the caller supplies.
        if (entity.getCreatedAt() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getUpdatedAt());
        }
        // The errors list, the context, the pilot and requester objects, and the logs list are
        // each serialised to a single text column. A converter result of null becomes SQL NULL.
        final String _tmp_5 = LaancLogEntityConverter.INSTANCE.convertLaancErrorEntityListToString(entity.getErrors());
        if (_tmp_5 == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, _tmp_5);
        }
        final String _tmp_6 = LaancLogEntityConverter.INSTANCE.convertLaancContextEntityToString(entity.getContext());
        if (_tmp_6 == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, _tmp_6);
        }
        final String _tmp_7 = LaancLogEntityConverter.INSTANCE.convertLaancPilotEntityToString(entity.getPilot());
        if (_tmp_7 == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, _tmp_7);
        }
        // The requester is written with the same converter method as the pilot, so both columns
        // hold text of the same shape and are parsed by the same reader method.
        final String _tmp_8 = LaancLogEntityConverter.INSTANCE.convertLaancPilotEntityToString(entity.getRequester());
        if (_tmp_8 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_8);
        }
        // The logs list is the last bound value, position 31, matching the last column in the
        // INSERT below.
        final String _tmp_9 = LaancLogEntityConverter.INSTANCE.convertLaancTimelineEntityListToString(entity.getLogs());
        if (_tmp_9 == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, _tmp_9);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE means that on a primary-key or unique conflict SQLite removes the old
        // row and inserts this one. All 31 columns take the new values, and nothing from the old
        // row is merged in.
        return "INSERT OR REPLACE INTO `laanc_log_entity` (`id`,`request_id`,`account_id`,`profile_id`,`requester_id`,`type`,`state`,`has_ended`,`reference_number`,`starts_at`,`stops_at`,`operation`,`altitude`,`first_name`,`kh_invalidated`,`email`,`airspace_classes`,`facility`,`further_coordination`,`last_name`,`phone`,`pilot_id`,`reason`,`timezone`,`created_at`,`updated_at`,`errors`,`context`,`pilot`,`requester`,`logs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The upsert adapter runs the INSERT half first. When that fails on a unique or primary-key
    // conflict, it runs the UPDATE half with the same entity. Both halves must bind the same
    // values, so the stored row ends up the same whichever path is taken.
    this.__upsertAdapterOfLaancLogEntity = new EntityUpsertAdapter<>(new EntityInsertAdapter<LaancLogEntity>() {
      @Override
      protected void bind(final SQLiteStatement statement, final LaancLogEntity entity) {
        // Same 31 bindings in the same order as the INSERT OR REPLACE adapter above. A change to
        // any one of the three bind methods in this constructor must be copied to the other two.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRequestId());
        statement.bindLong(3, entity.getAccountId());
        statement.bindLong(4, entity.getProfileId());
        statement.bindLong(5, entity.getRequesterId());
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getType());
        }
        if (entity.getState() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getState());
        }
        final int _tmp = entity.getHasEnded() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (entity.getReferenceNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getReferenceNumber());
        }
        statement.bindLong(10, entity.getStartsAt());
        statement.bindLong(11, entity.getStopsAt());
        final String _tmp_1 = LaancLogEntityConverter.INSTANCE.convertOperationEntityToString(entity.getOperation());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_1);
        }
        statement.bindLong(13, entity.getAltitude());
        if (entity.getFirstName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getFirstName());
        }
        // Same three-state mapping for khInvalidated as in the insert adapter: null, 1 or 0.
        final Integer _tmp_2 = entity.getKhInvalidated() == null ? null : (entity.getKhInvalidated() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_2);
        }
        if (entity.getEmail() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getEmail());
        }
        final String _tmp_3 = EvtalixAdvisoriesConverter.INSTANCE.convertStringListToJsonString(entity.getAirspaceClasses());
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_3);
        }
        if (entity.getFacility() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getFacility());
        }
        final int _tmp_4 = entity.getFurtherCoordination() ? 1 : 0;
        statement.bindLong(19, _tmp_4);
        if (entity.getLastName() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getLastName());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getPhone());
        }
        statement.bindLong(22, entity.getPilotId());
        if (entity.getReason() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getReason());
        }
        if (entity.getTimezone() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getTimezone());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getUpdatedAt());
        }
        final String _tmp_5 = LaancLogEntityConverter.INSTANCE.convertLaancErrorEntityListToString(entity.getErrors());
        if (_tmp_5 == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, _tmp_5);
        }
        final String _tmp_6 = LaancLogEntityConverter.INSTANCE.convertLaancContextEntityToString(entity.getContext());
        if (_tmp_6 == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, _tmp_6);
        }
        final String _tmp_7 = LaancLogEntityConverter.INSTANCE.convertLaancPilotEntityToString(entity.getPilot());
        if (_tmp_7 == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, _tmp_7);
        }
        final String _tmp_8 = LaancLogEntityConverter.INSTANCE.convertLaancPilotEntityToString(entity.getRequester());
        if (_tmp_8 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_8);
        }
        final String _tmp_9 = LaancLogEntityConverter.INSTANCE.convertLaancTimelineEntityListToString(entity.getLogs());
        if (_tmp_9 == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, _tmp_9);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // A plain INSERT with no conflict clause, so a key clash raises a constraint error instead
        // of replacing the row. The upsert adapter relies on that error to switch to the UPDATE
        // below.
        return "INSERT INTO `laanc_log_entity` (`id`,`request_id`,`account_id`,`profile_id`,`requester_id`,`type`,`state`,`has_ended`,`reference_number`,`starts_at`,`stops_at`,`operation`,`altitude`,`first_name`,`kh_invalidated`,`email`,`airspace_classes`,`facility`,`further_coordination`,`last_name`,`phone`,`pilot_id`,`reason`,`timezone`,`created_at`,`updated_at`,`errors`,`context`,`pilot`,`requester`,`logs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<LaancLogEntity>() {
      // Update half of the upsert. It binds the 31 SET values in the same order as the inserts,
      // then the id once more for the WHERE clause.
      @Override
      protected void bind(final SQLiteStatement statement, final LaancLogEntity entity) {
        // Position 1 sets id to the entity's own id, and the WHERE clause matches that same id.
        // The row's id therefore cannot change through this path. Unlike the inserts, this slot
        // has no nullif wrapper.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRequestId());
        statement.bindLong(3, entity.getAccountId());
        statement.bindLong(4, entity.getProfileId());
        statement.bindLong(5, entity.getRequesterId());
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getType());
        }
        if (entity.getState() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getState());
        }
        final int _tmp = entity.getHasEnded() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (entity.getReferenceNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getReferenceNumber());
        }
        statement.bindLong(10, entity.getStartsAt());
        statement.bindLong(11, entity.getStopsAt());
        final String _tmp_1 = LaancLogEntityConverter.INSTANCE.convertOperationEntityToString(entity.getOperation());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_1);
        }
        statement.bindLong(13, entity.getAltitude());
        if (entity.getFirstName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getFirstName());
        }
        // Three-state khInvalidated again, so an update can set the column back to NULL.
        final Integer _tmp_2 = entity.getKhInvalidated() == null ? null : (entity.getKhInvalidated() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_2);
        }
        if (entity.getEmail() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getEmail());
        }
        final String _tmp_3 = EvtalixAdvisoriesConverter.INSTANCE.convertStringListToJsonString(entity.getAirspaceClasses());
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_3);
        }
        if (entity.getFacility() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getFacility());
        }
        final int _tmp_4 = entity.getFurtherCoordination() ? 1 : 0;
        statement.bindLong(19, _tmp_4);
        if (entity.getLastName() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getLastName());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getPhone());
        }
        statement.bindLong(22, entity.getPilotId());
        if (entity.getReason() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getReason());
        }
        if (entity.getTimezone() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getTimezone());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getUpdatedAt());
        }
        final String _tmp_5 = LaancLogEntityConverter.INSTANCE.convertLaancErrorEntityListToString(entity.getErrors());
        if (_tmp_5 == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, _tmp_5);
        }
        final String _tmp_6 = LaancLogEntityConverter.INSTANCE.convertLaancContextEntityToString(entity.getContext());
        if (_tmp_6 == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, _tmp_6);
        }
        final String _tmp_7 = LaancLogEntityConverter.INSTANCE.convertLaancPilotEntityToString(entity.getPilot());
        if (_tmp_7 == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, _tmp_7);
        }
        final String _tmp_8 = LaancLogEntityConverter.INSTANCE.convertLaancPilotEntityToString(entity.getRequester());
        if (_tmp_8 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_8);
        }
        final String _tmp_9 = LaancLogEntityConverter.INSTANCE.convertLaancTimelineEntityListToString(entity.getLogs());
        if (_tmp_9 == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, _tmp_9);
        }
        // Position 32 fills the WHERE id = ? parameter. If no row has that id, the UPDATE changes
        // nothing and raises no error.
        statement.bindLong(32, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Only the row whose id equals the entity's id is rewritten. Every listed column is
        // overwritten, including ones the caller may not mean to change.
        return "UPDATE `laanc_log_entity` SET `id` = ?,`request_id` = ?,`account_id` = ?,`profile_id` = ?,`requester_id` = ?,`type` = ?,`state` = ?,`has_ended` = ?,`reference_number` = ?,`starts_at` = ?,`stops_at` = ?,`operation` = ?,`altitude` = ?,`first_name` = ?,`kh_invalidated` = ?,`email` = ?,`airspace_classes` = ?,`facility` = ?,`further_coordination` = ?,`last_name` = ?,`phone` = ?,`pilot_id` = ?,`reason` = ?,`timezone` = ?,`created_at` = ?,`updated_at` = ?,`errors` = ?,`context` = ?,`pilot` = ?,`requester` = ?,`logs` = ? WHERE `id` = ?";
      }
    });
  }

  // Runs the INSERT OR REPLACE adapter on the calling thread inside a write transaction and blocks
  // until it commits. A new key creates a row; an existing key replaces the stored row wholesale.
  // Calling it on the main thread blocks that thread for the length of the write.
  @Override
  public void updateRecord(final LaancLogEntity laancLog) {
    // The flags are read-only false and in-transaction true, so the write commits as one unit or
    // rolls back on an exception.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter prepares its statement on the lent connection, binds the entity and steps it
      // once.
      __insertAdapterOfLaancLogEntity.insert(_connection, laancLog);
      return null;
    });
  }

  // Upserts every entity in the list inside one write transaction, blocking the caller. An
  // exception other than the key conflict the adapter handles rolls back the whole batch, so
  // earlier entities in the list are not kept either. An empty list writes nothing.
  @Override
  public void upsertAll(final List<LaancLogEntity> laancLog) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Entities are processed in list order, so if two entries share an id, the later one's
      // values are what remain.
      __upsertAdapterOfLaancLogEntity.upsert(_connection, laancLog);
      return null;
    });
  }

  // Returns a paging source over the rows whose account_id and profile_id both match.
  // LimitOffsetPagingSource runs this query with a LIMIT and OFFSET for each page, and invalidates
  // itself when laanc_log_entity changes, so the pager loads a fresh source after writes.
  @Override
  public PagingSource<Integer, LaancLogEntity> getAll(final int accountId, final int profileId) {
    // Both conditions must hold: accountId 3 with profileId 7 returns only rows where account_id
    // is 3 and profile_id is 7. The int arguments are compared with the stored integer values.
    final String _sql = "SELECT * FROM laanc_log_entity WHERE account_id == ? AND profile_id == ?";
    // The binding lambda is stored in the RoomRawQuery and replayed for every page query, so it
    // binds the same two values each time. Parameter 1 is accountId and parameter 2 is profileId,
    // in the order of the placeholders in the SQL.
    final RoomRawQuery _rawStatement = new RoomRawQuery(_sql, (_stmt) -> {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, accountId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, profileId);
      return kotlin.Unit.INSTANCE;
    });
    // The table name given here is the one watched for invalidation. A write to laanc_log_entity
    // from any method of this class, including clearAll, invalidates a source created here.
    return new LimitOffsetPagingSource<LaancLogEntity>(_rawStatement, __db, "laanc_log_entity") {
      @Override
      @NonNull
      protected Object convertRows(@NonNull final RoomRawQuery limitOffsetQuery,
          final int _limit, @NonNull final Continuation<? super List<? extends LaancLogEntity>> $completion) {
        // Maps one page of rows on a read-only connection without a transaction, suspending the
        // caller through the continuation. limitOffsetQuery carries the SQL with the page's limit
        // and offset applied, plus the original bind function.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          // A fresh statement is prepared for each page, and the raw query's bind function is
          // replayed on it to fill the account and profile parameters.
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            // Column positions are looked up by name once per page, before the row loop. A missing
            // column throws here instead of returning partial rows. Lookup by name keeps SELECT *
            // working whatever physical order the table's columns have.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
            final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
            final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
            final int _columnIndexOfRequesterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requester_id");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
            final int _columnIndexOfHasEnded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_ended");
            final int _columnIndexOfReferenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference_number");
            final int _columnIndexOfStartsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "starts_at");
            final int _columnIndexOfStopsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stops_at");
            final int _columnIndexOfOperation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operation");
            final int _columnIndexOfAltitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "altitude");
            final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_name");
            final int _columnIndexOfKhInvalidated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kh_invalidated");
            final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
            final int _columnIndexOfAirspaceClasses = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airspace_classes");
            final int _columnIndexOfFacility = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facility");
            final int _columnIndexOfFurtherCoordination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "further_coordination");
            final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_name");
            final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            final int _columnIndexOfPilotId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pilot_id");
            final int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
            final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
            final int _columnIndexOfErrors = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errors");
            final int _columnIndexOfContext = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "context");
            final int _columnIndexOfPilot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pilot");
            final int _columnIndexOfRequester = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requester");
            final int _columnIndexOfLogs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logs");
            // Starts empty, so a page past the last matching row comes back as an empty list
            // rather than null.
            final List<LaancLogEntity> _result = new ArrayList<LaancLogEntity>();
            // Each step moves to the next row; the loop ends when step returns false after the
            // last row of this page.
            while (_stmt.step()) {
              final LaancLogEntity _item;
              final long _tmpId;
              _tmpId = _stmt.getLong(_columnIndexOfId);
              final int _tmpRequestId;
              // Columns held as int in the entity are read as long and cast down. A stored value
              // above the int range keeps only its low 32 bits, so 4294967297 reads back as 1.
              _tmpRequestId = (int) (_stmt.getLong(_columnIndexOfRequestId));
              final int _tmpAccountId;
              _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
              final int _tmpProfileId;
              _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
              final int _tmpRequesterId;
              _tmpRequesterId = (int) (_stmt.getLong(_columnIndexOfRequesterId));
              final String _tmpType;
              // Each nullable text column is checked with isNull first, so a SQL NULL becomes a
              // Java null rather than being read as text.
              if (_stmt.isNull(_columnIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _stmt.getText(_columnIndexOfType);
              }
              final String _tmpState;
              if (_stmt.isNull(_columnIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _stmt.getText(_columnIndexOfState);
              }
              final boolean _tmpHasEnded;
              final int _tmp;
              // has_ended counts as true for any non-zero value, so 1, 2 or -1 all read as true
              // and only 0 reads as false.
              _tmp = (int) (_stmt.getLong(_columnIndexOfHasEnded));
              _tmpHasEnded = _tmp != 0;
              final String _tmpReferenceNumber;
              if (_stmt.isNull(_columnIndexOfReferenceNumber)) {
                _tmpReferenceNumber = null;
              } else {
                _tmpReferenceNumber = _stmt.getText(_columnIndexOfReferenceNumber);
              }
              final long _tmpStartsAt;
              _tmpStartsAt = _stmt.getLong(_columnIndexOfStartsAt);
              final long _tmpStopsAt;
              _tmpStopsAt = _stmt.getLong(_columnIndexOfStopsAt);
              final String _tmpOperation;
              if (_stmt.isNull(_columnIndexOfOperation)) {
                _tmpOperation = null;
              } else {
                _tmpOperation = _stmt.getText(_columnIndexOfOperation);
              }
              // The converter receives null when the operation column is NULL; the entity gets
              // whatever the converter returns for that input.
              final LaancOperationEntity _tmpOperation_1 = LaancLogEntityConverter.INSTANCE.convertStringToOperationEntity(_tmpOperation);
              final int _tmpAltitude;
              _tmpAltitude = (int) (_stmt.getLong(_columnIndexOfAltitude));
              final String _tmpFirstName;
              if (_stmt.isNull(_columnIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _stmt.getText(_columnIndexOfFirstName);
              }
              final Boolean _tmpKhInvalidated;
              final Integer _tmp_1;
              // NULL stays null, 0 becomes false and any other value true, the reverse of how the
              // write adapters stored the three states.
              if (_stmt.isNull(_columnIndexOfKhInvalidated)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfKhInvalidated));
              }
              _tmpKhInvalidated = _tmp_1 == null ? null : _tmp_1 != 0;
              final String _tmpEmail;
              if (_stmt.isNull(_columnIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _stmt.getText(_columnIndexOfEmail);
              }
              final String _tmpAirspaceClasses;
              if (_stmt.isNull(_columnIndexOfAirspaceClasses)) {
                _tmpAirspaceClasses = null;
              } else {
                _tmpAirspaceClasses = _stmt.getText(_columnIndexOfAirspaceClasses);
              }
              // The stored text is parsed back into a list by the same converter object that wrote
              // it.
              final List<String> _tmpAirspaceClasses_1 = EvtalixAdvisoriesConverter.INSTANCE.convertStringToListString(_tmpAirspaceClasses);
              final String _tmpFacility;
              if (_stmt.isNull(_columnIndexOfFacility)) {
                _tmpFacility = null;
              } else {
                _tmpFacility = _stmt.getText(_columnIndexOfFacility);
              }
              final boolean _tmpFurtherCoordination;
              final int _tmp_2;
              // Same non-zero-is-true rule as has_ended, with no null state.
              _tmp_2 = (int) (_stmt.getLong(_columnIndexOfFurtherCoordination));
              _tmpFurtherCoordination = _tmp_2 != 0;
              final String _tmpLastName;
              if (_stmt.isNull(_columnIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = _stmt.getText(_columnIndexOfLastName);
              }
              final String _tmpPhone;
              if (_stmt.isNull(_columnIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _stmt.getText(_columnIndexOfPhone);
              }
              final int _tmpPilotId;
              _tmpPilotId = (int) (_stmt.getLong(_columnIndexOfPilotId));
              final String _tmpReason;
              if (_stmt.isNull(_columnIndexOfReason)) {
                _tmpReason = null;
              } else {
                _tmpReason = _stmt.getText(_columnIndexOfReason);
              }
              final String _tmpTimezone;
              if (_stmt.isNull(_columnIndexOfTimezone)) {
                _tmpTimezone = null;
              } else {
                _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
              }
              final String _tmpCreatedAt;
              if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
              }
              final String _tmpUpdatedAt;
              if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
              }
              final String _tmpErrors;
              if (_stmt.isNull(_columnIndexOfErrors)) {
                _tmpErrors = null;
              } else {
                _tmpErrors = _stmt.getText(_columnIndexOfErrors);
              }
              // errors, context, pilot, requester and logs are each parsed from text by the
              // matching LaancLogEntityConverter method, and a NULL column passes null to it.
              final List<LaancErrorEntity> _tmpErrors_1 = LaancLogEntityConverter.INSTANCE.convertStringToLaancErrorEntityList(_tmpErrors);
              final String _tmpContext;
              if (_stmt.isNull(_columnIndexOfContext)) {
                _tmpContext = null;
              } else {
                _tmpContext = _stmt.getText(_columnIndexOfContext);
              }
              final LaancContextEntity _tmpContext_1 = LaancLogEntityConverter.INSTANCE.convertStringToLaancContextEntity(_tmpContext);
              final String _tmpPilot;
              if (_stmt.isNull(_columnIndexOfPilot)) {
                _tmpPilot = null;
              } else {
                _tmpPilot = _stmt.getText(_columnIndexOfPilot);
              }
              final LaancPilotEntity _tmpPilot_1 = LaancLogEntityConverter.INSTANCE.convertStringToLaancPilotEntity(_tmpPilot);
              final String _tmpRequester;
              if (_stmt.isNull(_columnIndexOfRequester)) {
                _tmpRequester = null;
              } else {
                _tmpRequester = _stmt.getText(_columnIndexOfRequester);
              }
              // Requester text is parsed with the pilot parser, mirroring the write side, where
              // both columns use the same serialiser.
              final LaancPilotEntity _tmpRequester_1 = LaancLogEntityConverter.INSTANCE.convertStringToLaancPilotEntity(_tmpRequester);
              final String _tmpLogs;
              if (_stmt.isNull(_columnIndexOfLogs)) {
                _tmpLogs = null;
              } else {
                _tmpLogs = _stmt.getText(_columnIndexOfLogs);
              }
              final List<LaancTimelineEntity> _tmpLogs_1 = LaancLogEntityConverter.INSTANCE.convertStringToLaancTimelineEntityList(_tmpLogs);
              // Arguments follow the entity constructor's parameter order. Several neighbouring
              // arguments share a type (ints, Strings), so swapping two of them would compile and
              // quietly exchange values between fields.
              _item = new LaancLogEntity(_tmpId,_tmpRequestId,_tmpAccountId,_tmpProfileId,_tmpRequesterId,_tmpType,_tmpState,_tmpHasEnded,_tmpReferenceNumber,_tmpStartsAt,_tmpStopsAt,_tmpOperation_1,_tmpAltitude,_tmpFirstName,_tmpKhInvalidated,_tmpEmail,_tmpAirspaceClasses_1,_tmpFacility,_tmpFurtherCoordination,_tmpLastName,_tmpPhone,_tmpPilotId,_tmpReason,_tmpTimezone,_tmpCreatedAt,_tmpUpdatedAt,_tmpErrors_1,_tmpContext_1,_tmpPilot_1,_tmpRequester_1,_tmpLogs_1);
              _result.add(_item);
            }
            return _result;
          } finally {
            // Closing in finally releases the statement even when a column lookup or a converter
            // throws part way through the page.
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  // Returns a Flow that runs the lookup when collected and again after every change to
  // laanc_log_entity. Each run emits the row with this id, or null when none exists. Because
  // invalidation is per table, a write to any other row also triggers a re-query and a new
  // emission.
  @Override
  public Flow<LaancLogEntity> getLaancDetailFlow(final long id) {
    final String _sql = "SELECT * FROM laanc_log_entity WHERE id == ?";
    // The false flag means the query runs without a transaction. The table array lists what the
    // invalidation tracker watches for this Flow.
    return FlowUtil.createFlow(__db, false, new String[] {"laanc_log_entity"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The single parameter is the id, bound as a long to match the id column's type.
        _stmt.bindLong(_argIndex, id);
        // Same by-name column lookup as the paging path, done once before the row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfRequesterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requester_id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfHasEnded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_ended");
        final int _columnIndexOfReferenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference_number");
        final int _columnIndexOfStartsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "starts_at");
        final int _columnIndexOfStopsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stops_at");
        final int _columnIndexOfOperation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operation");
        final int _columnIndexOfAltitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "altitude");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_name");
        final int _columnIndexOfKhInvalidated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kh_invalidated");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfAirspaceClasses = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airspace_classes");
        final int _columnIndexOfFacility = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facility");
        final int _columnIndexOfFurtherCoordination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "further_coordination");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_name");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfPilotId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pilot_id");
        final int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfErrors = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errors");
        final int _columnIndexOfContext = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "context");
        final int _columnIndexOfPilot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pilot");
        final int _columnIndexOfRequester = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requester");
        final int _columnIndexOfLogs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logs");
        final LaancLogEntity _result;
        // Only the first row is read, with one step. A missing id gives a null result instead of
        // an exception.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final int _tmpRequestId;
          // Same int cast as the paging path: values beyond the int range keep only their low 32
          // bits.
          _tmpRequestId = (int) (_stmt.getLong(_columnIndexOfRequestId));
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final int _tmpRequesterId;
          _tmpRequesterId = (int) (_stmt.getLong(_columnIndexOfRequesterId));
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpState;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _stmt.getText(_columnIndexOfState);
          }
          final boolean _tmpHasEnded;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfHasEnded));
          _tmpHasEnded = _tmp != 0;
          final String _tmpReferenceNumber;
          if (_stmt.isNull(_columnIndexOfReferenceNumber)) {
            _tmpReferenceNumber = null;
          } else {
            _tmpReferenceNumber = _stmt.getText(_columnIndexOfReferenceNumber);
          }
          final long _tmpStartsAt;
          _tmpStartsAt = _stmt.getLong(_columnIndexOfStartsAt);
          final long _tmpStopsAt;
          _tmpStopsAt = _stmt.getLong(_columnIndexOfStopsAt);
          final String _tmpOperation;
          if (_stmt.isNull(_columnIndexOfOperation)) {
            _tmpOperation = null;
          } else {
            _tmpOperation = _stmt.getText(_columnIndexOfOperation);
          }
          final LaancOperationEntity _tmpOperation_1 = LaancLogEntityConverter.INSTANCE.convertStringToOperationEntity(_tmpOperation);
          final int _tmpAltitude;
          _tmpAltitude = (int) (_stmt.getLong(_columnIndexOfAltitude));
          final String _tmpFirstName;
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_columnIndexOfFirstName);
          }
          final Boolean _tmpKhInvalidated;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfKhInvalidated)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfKhInvalidated));
          }
          // Three-state read of khInvalidated, identical to the paging path.
          _tmpKhInvalidated = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpAirspaceClasses;
          if (_stmt.isNull(_columnIndexOfAirspaceClasses)) {
            _tmpAirspaceClasses = null;
          } else {
            _tmpAirspaceClasses = _stmt.getText(_columnIndexOfAirspaceClasses);
          }
          final List<String> _tmpAirspaceClasses_1 = EvtalixAdvisoriesConverter.INSTANCE.convertStringToListString(_tmpAirspaceClasses);
          final String _tmpFacility;
          if (_stmt.isNull(_columnIndexOfFacility)) {
            _tmpFacility = null;
          } else {
            _tmpFacility = _stmt.getText(_columnIndexOfFacility);
          }
          final boolean _tmpFurtherCoordination;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfFurtherCoordination));
          _tmpFurtherCoordination = _tmp_2 != 0;
          final String _tmpLastName;
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_columnIndexOfLastName);
          }
          final String _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone);
          }
          final int _tmpPilotId;
          _tmpPilotId = (int) (_stmt.getLong(_columnIndexOfPilotId));
          final String _tmpReason;
          if (_stmt.isNull(_columnIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = _stmt.getText(_columnIndexOfReason);
          }
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final String _tmpErrors;
          if (_stmt.isNull(_columnIndexOfErrors)) {
            _tmpErrors = null;
          } else {
            _tmpErrors = _stmt.getText(_columnIndexOfErrors);
          }
          final List<LaancErrorEntity> _tmpErrors_1 = LaancLogEntityConverter.INSTANCE.convertStringToLaancErrorEntityList(_tmpErrors);
          final String _tmpContext;
          if (_stmt.isNull(_columnIndexOfContext)) {
            _tmpContext = null;
          } else {
            _tmpContext = _stmt.getText(_columnIndexOfContext);
          }
          final LaancContextEntity _tmpContext_1 = LaancLogEntityConverter.INSTANCE.convertStringToLaancContextEntity(_tmpContext);
          final String _tmpPilot;
          if (_stmt.isNull(_columnIndexOfPilot)) {
            _tmpPilot = null;
          } else {
            _tmpPilot = _stmt.getText(_columnIndexOfPilot);
          }
          final LaancPilotEntity _tmpPilot_1 = LaancLogEntityConverter.INSTANCE.convertStringToLaancPilotEntity(_tmpPilot);
          final String _tmpRequester;
          if (_stmt.isNull(_columnIndexOfRequester)) {
            _tmpRequester = null;
          } else {
            _tmpRequester = _stmt.getText(_columnIndexOfRequester);
          }
          final LaancPilotEntity _tmpRequester_1 = LaancLogEntityConverter.INSTANCE.convertStringToLaancPilotEntity(_tmpRequester);
          final String _tmpLogs;
          if (_stmt.isNull(_columnIndexOfLogs)) {
            _tmpLogs = null;
          } else {
            _tmpLogs = _stmt.getText(_columnIndexOfLogs);
          }
          final List<LaancTimelineEntity> _tmpLogs_1 = LaancLogEntityConverter.INSTANCE.convertStringToLaancTimelineEntityList(_tmpLogs);
          // The constructor call matches the one in the paging path argument for argument; a field
          // added to the entity must be added to all three read paths.
          _result = new LaancLogEntity(_tmpId,_tmpRequestId,_tmpAccountId,_tmpProfileId,_tmpRequesterId,_tmpType,_tmpState,_tmpHasEnded,_tmpReferenceNumber,_tmpStartsAt,_tmpStopsAt,_tmpOperation_1,_tmpAltitude,_tmpFirstName,_tmpKhInvalidated,_tmpEmail,_tmpAirspaceClasses_1,_tmpFacility,_tmpFurtherCoordination,_tmpLastName,_tmpPhone,_tmpPilotId,_tmpReason,_tmpTimezone,_tmpCreatedAt,_tmpUpdatedAt,_tmpErrors_1,_tmpContext_1,_tmpPilot_1,_tmpRequester_1,_tmpLogs_1);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed on every run of the Flow's query, including runs that throw.
        _stmt.close();
      }
    });
  }

  // Same single-row lookup as getLaancDetailFlow, but run once on the calling thread, which blocks
  // until the read finishes. Returns null when no row has the id.
  @Override
  public LaancLogEntity getLaancDetail(final long id) {
    final String _sql = "SELECT * FROM laanc_log_entity WHERE id == ?";
    // The flags are read-only true and in-transaction false, the same as the paging reads.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfRequesterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requester_id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfHasEnded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_ended");
        final int _columnIndexOfReferenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference_number");
        final int _columnIndexOfStartsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "starts_at");
        final int _columnIndexOfStopsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stops_at");
        final int _columnIndexOfOperation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operation");
        final int _columnIndexOfAltitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "altitude");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_name");
        final int _columnIndexOfKhInvalidated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kh_invalidated");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfAirspaceClasses = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airspace_classes");
        final int _columnIndexOfFacility = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facility");
        final int _columnIndexOfFurtherCoordination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "further_coordination");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_name");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfPilotId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pilot_id");
        final int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfErrors = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errors");
        final int _columnIndexOfContext = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "context");
        final int _columnIndexOfPilot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pilot");
        final int _columnIndexOfRequester = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requester");
        final int _columnIndexOfLogs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logs");
        final LaancLogEntity _result;
        // As in the Flow, only the first matching row is used, and a missing id yields null.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final int _tmpRequestId;
          _tmpRequestId = (int) (_stmt.getLong(_columnIndexOfRequestId));
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final int _tmpRequesterId;
          _tmpRequesterId = (int) (_stmt.getLong(_columnIndexOfRequesterId));
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpState;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _stmt.getText(_columnIndexOfState);
          }
          final boolean _tmpHasEnded;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfHasEnded));
          _tmpHasEnded = _tmp != 0;
          final String _tmpReferenceNumber;
          if (_stmt.isNull(_columnIndexOfReferenceNumber)) {
            _tmpReferenceNumber = null;
          } else {
            _tmpReferenceNumber = _stmt.getText(_columnIndexOfReferenceNumber);
          }
          final long _tmpStartsAt;
          _tmpStartsAt = _stmt.getLong(_columnIndexOfStartsAt);
          final long _tmpStopsAt;
          _tmpStopsAt = _stmt.getLong(_columnIndexOfStopsAt);
          final String _tmpOperation;
          if (_stmt.isNull(_columnIndexOfOperation)) {
            _tmpOperation = null;
          } else {
            _tmpOperation = _stmt.getText(_columnIndexOfOperation);
          }
          final LaancOperationEntity _tmpOperation_1 = LaancLogEntityConverter.INSTANCE.convertStringToOperationEntity(_tmpOperation);
          final int _tmpAltitude;
          _tmpAltitude = (int) (_stmt.getLong(_columnIndexOfAltitude));
          final String _tmpFirstName;
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_columnIndexOfFirstName);
          }
          final Boolean _tmpKhInvalidated;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfKhInvalidated)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfKhInvalidated));
          }
          _tmpKhInvalidated = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpAirspaceClasses;
          if (_stmt.isNull(_columnIndexOfAirspaceClasses)) {
            _tmpAirspaceClasses = null;
          } else {
            _tmpAirspaceClasses = _stmt.getText(_columnIndexOfAirspaceClasses);
          }
          final List<String> _tmpAirspaceClasses_1 = EvtalixAdvisoriesConverter.INSTANCE.convertStringToListString(_tmpAirspaceClasses);
          final String _tmpFacility;
          if (_stmt.isNull(_columnIndexOfFacility)) {
            _tmpFacility = null;
          } else {
            _tmpFacility = _stmt.getText(_columnIndexOfFacility);
          }
          final boolean _tmpFurtherCoordination;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfFurtherCoordination));
          _tmpFurtherCoordination = _tmp_2 != 0;
          final String _tmpLastName;
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_columnIndexOfLastName);
          }
          final String _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone);
          }
          final int _tmpPilotId;
          _tmpPilotId = (int) (_stmt.getLong(_columnIndexOfPilotId));
          final String _tmpReason;
          if (_stmt.isNull(_columnIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = _stmt.getText(_columnIndexOfReason);
          }
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final String _tmpErrors;
          if (_stmt.isNull(_columnIndexOfErrors)) {
            _tmpErrors = null;
          } else {
            _tmpErrors = _stmt.getText(_columnIndexOfErrors);
          }
          // Errors text is parsed into a list by the converter; a NULL column passes null to it.
          final List<LaancErrorEntity> _tmpErrors_1 = LaancLogEntityConverter.INSTANCE.convertStringToLaancErrorEntityList(_tmpErrors);
          final String _tmpContext;
          if (_stmt.isNull(_columnIndexOfContext)) {
            _tmpContext = null;
          } else {
            _tmpContext = _stmt.getText(_columnIndexOfContext);
          }
          final LaancContextEntity _tmpContext_1 = LaancLogEntityConverter.INSTANCE.convertStringToLaancContextEntity(_tmpContext);
          final String _tmpPilot;
          if (_stmt.isNull(_columnIndexOfPilot)) {
            _tmpPilot = null;
          } else {
            _tmpPilot = _stmt.getText(_columnIndexOfPilot);
          }
          final LaancPilotEntity _tmpPilot_1 = LaancLogEntityConverter.INSTANCE.convertStringToLaancPilotEntity(_tmpPilot);
          final String _tmpRequester;
          if (_stmt.isNull(_columnIndexOfRequester)) {
            _tmpRequester = null;
          } else {
            _tmpRequester = _stmt.getText(_columnIndexOfRequester);
          }
          final LaancPilotEntity _tmpRequester_1 = LaancLogEntityConverter.INSTANCE.convertStringToLaancPilotEntity(_tmpRequester);
          final String _tmpLogs;
          if (_stmt.isNull(_columnIndexOfLogs)) {
            _tmpLogs = null;
          } else {
            _tmpLogs = _stmt.getText(_columnIndexOfLogs);
          }
          final List<LaancTimelineEntity> _tmpLogs_1 = LaancLogEntityConverter.INSTANCE.convertStringToLaancTimelineEntityList(_tmpLogs);
          // Builds the entity with the same argument order as the other two read paths.
          _result = new LaancLogEntity(_tmpId,_tmpRequestId,_tmpAccountId,_tmpProfileId,_tmpRequesterId,_tmpType,_tmpState,_tmpHasEnded,_tmpReferenceNumber,_tmpStartsAt,_tmpStopsAt,_tmpOperation_1,_tmpAltitude,_tmpFirstName,_tmpKhInvalidated,_tmpEmail,_tmpAirspaceClasses_1,_tmpFacility,_tmpFurtherCoordination,_tmpLastName,_tmpPhone,_tmpPilotId,_tmpReason,_tmpTimezone,_tmpCreatedAt,_tmpUpdatedAt,_tmpErrors_1,_tmpContext_1,_tmpPilot_1,_tmpRequester_1,_tmpLogs_1);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even if a converter throws while the row is being
        // built.
        _stmt.close();
      }
    });
  }

  // Suspends while deleting every row of laanc_log_entity inside a write transaction, then
  // completes with Unit. Paging sources and Flows that watch the table are invalidated by this
  // write, so they reload or re-emit, and the Flow then emits null.
  @Override
  public Object clearAll(final Continuation<? super kotlin.Unit> $completion) {
    // The flags are read-only false and in-transaction true, so the delete commits as one unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM laanc_log_entity";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE; the statement has no result rows, so the return value of step
        // is not needed.
        _stmt.step();
        return kotlin.Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list because the converters are called through their INSTANCE objects
  // directly. The database therefore has no converter instances to supply to this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
