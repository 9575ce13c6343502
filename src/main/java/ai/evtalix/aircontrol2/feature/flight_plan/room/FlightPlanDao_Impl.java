/*
 * Stores flight plans and their progress records in two SQLite tables through Room, binding each
 * entity field to a column by a fixed position order and rebuilding entities from rows by column
 * name. The constructor builds three write adapters once: an insert that aborts on a conflicting
 * row, an insert-or-replace for progress rows, and an upsert that tries an insert and falls back
 * to an update keyed on flight_plan_id. Writes run blocking on the caller's thread inside a
 * transaction, while reads and deletes run as suspending calls that complete through a
 * Continuation. Enum columns hold constant names through four private switch helpers, and extra
 * data passes through a JSON converter in both directions.
 */
package ai.evtalix.aircontrol2.feature.flight_plan.room;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FlightPlanDao_Impl implements FlightPlanDao {
  // Database every method runs against; the adapters are built once and reused with connections it
  // hands out, so they hold no per-call state.
  private final RoomDatabase __db;

  // Plain insert for flight plans; with OR ABORT, a row that breaks a table constraint makes the
  // statement fail and the insert throw instead of overwriting the stored row.
  private final EntityInsertAdapter<FlightPlanEntity> __insertAdapterOfFlightPlanEntity;

  // Insert for progress rows; with OR REPLACE, a row that conflicts on a constraint removes the
  // old row and writes the new one, so repeated saves for one plan do not fail.
  private final EntityInsertAdapter<FlightPlanProgressEntity> __insertAdapterOfFlightPlanProgressEntity;

  // Pairs an insert with an update so one call either adds a new plan or rewrites the existing row
  // with the same flight_plan_id.
  private final EntityUpsertAdapter<FlightPlanEntity> __upsertAdapterOfFlightPlanEntity;

  public FlightPlanDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFlightPlanEntity = new EntityInsertAdapter<FlightPlanEntity>() {
      @Override
      protected String createQuery() {
        // The 13 placeholders follow this column order, and every bind index below depends on it;
        // adding or reordering a column means changing this list and all three bind methods
        // together. The entity's save path is stored in the base_path column.
        return "INSERT OR ABORT INTO `flight_plans` (`account_id`,`distance_meters`,`drone_type`,`extra_data`,`flight_duration_sec`,`flight_plan_id`,`last_modified`,`mission_name`,`photo_count`,`base_path`,`type`,`user_id`,`waypoint_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightPlanEntity entity) {
        // Boxed nullable owner ids become SQL NULL, which is the state the no-argument
        // getFlightPlans query looks for.
        if (entity.getAccountId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getAccountId());
        }
        statement.bindDouble(2, entity.getDistanceMeters());
        // Drone type is written as its constant name with no null branch, so the entity must
        // always carry one; a constant the helper does not list throws IllegalArgumentException
        // and the insert fails.
        statement.bindText(3, __WaypointMissionCameraModelOptionEntity_enumToString(entity.getDroneType()));
        // Extra data is serialized to a JSON string; if the converter returns null, the column is
        // stored as NULL, and the read path passes that null back to the same converter.
        final String _tmp = FlightPlanExtraDataConverter.INSTANCE.convertFlightPlanExtraDataToJsonString(entity.getExtraData());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        statement.bindLong(5, entity.getFlightDurationSec());
        // The plan id is the key other queries match on; a null id is stored as NULL and can never
        // be found again by the id-based queries, because SQL comparisons against NULL are never
        // true.
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getId());
        }
        // Last-modified and duration are primitive longs, so they always bind a number and never
        // NULL.
        statement.bindLong(7, entity.getLastModified());
        if (entity.getMissionName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getMissionName());
        }
        statement.bindLong(9, entity.getPhotoCount());
        if (entity.getSavePath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getSavePath());
        }
        // Plan type is stored by name, like drone type, and must be one of the two names the
        // helpers map.
        statement.bindText(11, __FlightPlanType_enumToString(entity.getType()));
        if (entity.getUserId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUserId());
        }
        statement.bindLong(13, entity.getWaypointCount());
      }
    };
    this.__insertAdapterOfFlightPlanProgressEntity = new EntityInsertAdapter<FlightPlanProgressEntity>() {
      @Override
      protected String createQuery() {
        // Five columns keyed by flight_plan_id; bind positions 1 to 5 below follow this order.
        return "INSERT OR REPLACE INTO `flight_plan_progress` (`flight_plan_id`,`segment_progress`,`selected_segment_list`,`wayline_id`,`waypoint_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightPlanProgressEntity entity) {
        // A null plan id binds NULL, which getFlightPlanProgress cannot match later.
        if (entity.getFlightPlanId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getFlightPlanId());
        }
        // Progress is bound as a double with no range check, so whatever value the entity holds is
        // stored as is.
        statement.bindDouble(2, entity.getSegmentProgress());
        if (entity.getSelectedSegmentList() == null) {
          statement.bindNull(3);
        } else {
          // The selected segment list is kept as one opaque text value, which this class neither
          // splits nor checks.
          statement.bindText(3, entity.getSelectedSegmentList());
        }
        // Wayline and waypoint ids are primitive ints, widened to long for binding.
        statement.bindLong(4, entity.getWaylineId());
        statement.bindLong(5, entity.getWaypointId());
      }
    };
    // The insert half of the upsert has no conflict clause, so a row whose key is already taken
    // raises a constraint error; the upsert adapter catches that error and runs the update below
    // for the same entity.
    this.__upsertAdapterOfFlightPlanEntity = new EntityUpsertAdapter<FlightPlanEntity>(new EntityInsertAdapter<FlightPlanEntity>() {
      @Override
      protected String createQuery() {
        // Same columns and order as the abort insert, so both insert paths bind identical
        // positions 1 to 13.
        return "INSERT INTO `flight_plans` (`account_id`,`distance_meters`,`drone_type`,`extra_data`,`flight_duration_sec`,`flight_plan_id`,`last_modified`,`mission_name`,`photo_count`,`base_path`,`type`,`user_id`,`waypoint_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightPlanEntity entity) {
        if (entity.getAccountId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getAccountId());
        }
        statement.bindDouble(2, entity.getDistanceMeters());
        statement.bindText(3, __WaypointMissionCameraModelOptionEntity_enumToString(entity.getDroneType()));
        final String _tmp = FlightPlanExtraDataConverter.INSTANCE.convertFlightPlanExtraDataToJsonString(entity.getExtraData());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        statement.bindLong(5, entity.getFlightDurationSec());
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getId());
        }
        statement.bindLong(7, entity.getLastModified());
        if (entity.getMissionName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getMissionName());
        }
        statement.bindLong(9, entity.getPhotoCount());
        if (entity.getSavePath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getSavePath());
        }
        statement.bindText(11, __FlightPlanType_enumToString(entity.getType()));
        if (entity.getUserId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUserId());
        }
        statement.bindLong(13, entity.getWaypointCount());
      }
    }, new EntityDeleteOrUpdateAdapter<FlightPlanEntity>() {
      @Override
      protected String createQuery() {
        // All 13 columns are set, flight_plan_id included, and the row is chosen by a 14th
        // parameter; since both get the same id value, the key never actually changes.
        return "UPDATE `flight_plans` SET `account_id` = ?,`distance_meters` = ?,`drone_type` = ?,`extra_data` = ?,`flight_duration_sec` = ?,`flight_plan_id` = ?,`last_modified` = ?,`mission_name` = ?,`photo_count` = ?,`base_path` = ?,`type` = ?,`user_id` = ?,`waypoint_count` = ? WHERE `flight_plan_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightPlanEntity entity) {
        if (entity.getAccountId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getAccountId());
        }
        statement.bindDouble(2, entity.getDistanceMeters());
        statement.bindText(3, __WaypointMissionCameraModelOptionEntity_enumToString(entity.getDroneType()));
        final String _tmp = FlightPlanExtraDataConverter.INSTANCE.convertFlightPlanExtraDataToJsonString(entity.getExtraData());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        statement.bindLong(5, entity.getFlightDurationSec());
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getId());
        }
        statement.bindLong(7, entity.getLastModified());
        if (entity.getMissionName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getMissionName());
        }
        statement.bindLong(9, entity.getPhotoCount());
        if (entity.getSavePath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getSavePath());
        }
        statement.bindText(11, __FlightPlanType_enumToString(entity.getType()));
        if (entity.getUserId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUserId());
        }
        statement.bindLong(13, entity.getWaypointCount());
        // The id is bound a second time, at position 14, for the WHERE clause; with a null id no
        // row matches, so the update changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getId());
        }
      }
    });
  }

  // Blocks the calling thread until the insert commits; a conflicting row makes the abort insert
  // throw out of this method.
  @Override
  public void addFlightPlan(@NonNull final FlightPlanEntity entity) {
    // The flags mark the work as a write and run it inside a transaction, so a failed insert
    // leaves the table unchanged.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfFlightPlanEntity.insert(_connection, entity);
      return null;
    });
  }

  // Because the progress insert replaces on conflict, calling this again for the same plan
  // overwrites the earlier progress instead of failing.
  @Override
  public void addFlightPlanProgress(@NonNull final FlightPlanProgressEntity entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfFlightPlanProgressEntity.insert(_connection, entity);
      return null;
    });
  }

  // Despite the name this is an upsert: a plan not yet stored is inserted, and an existing one is
  // fully rewritten with every column from the entity.
  @Override
  public void updateFlightPlan(@NonNull final FlightPlanEntity flightPlan) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __upsertAdapterOfFlightPlanEntity.upsert(_connection, flightPlan);
      return null;
    });
  }

  // Suspending read that returns either the plan or null when no row has this id; the Object
  // return carries either the value or the coroutine suspension marker.
  @Override
  public Object getFlightPlan(final String id,
      final Continuation<? super FlightPlanEntity> $completion) {
    final String _sql = "SELECT * FROM flight_plans WHERE flight_plan_id = ?";
    // The flags mark the work read-only and run it outside a transaction, unlike the writes.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and flight_plan_id = NULL is never true, so this case always
        // yields null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Column positions are looked up by name once, before stepping, so the mapping does not
        // depend on the table's physical column order; a missing column throws here.
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfDistanceMeters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance_meters");
        final int _columnIndexOfDroneType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "drone_type");
        final int _columnIndexOfExtraData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra_data");
        final int _columnIndexOfFlightDurationSec = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_duration_sec");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_plan_id");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified");
        final int _columnIndexOfMissionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_name");
        final int _columnIndexOfPhotoCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photo_count");
        final int _columnIndexOfSavePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "base_path");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfWaypointCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "waypoint_count");
        final FlightPlanEntity _result;
        // Only the first row is read; with no match, step returns false and the result is null.
        if (_stmt.step()) {
          final Integer _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            // Stored integers come back as long and are narrowed to int, so a stored value outside
            // the int range would wrap around.
            _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          }
          final double _tmpDistanceMeters;
          _tmpDistanceMeters = _stmt.getDouble(_columnIndexOfDistanceMeters);
          final WaypointMissionCameraModelOptionEntity _tmpDroneType;
          final String _tmp;
          // Drone type is read without a NULL check, so the column is expected to always hold a
          // name; an unlisted name, such as a lowercase spelling, throws IllegalArgumentException
          // and fails the whole read.
          _tmp = _stmt.getText(_columnIndexOfDroneType);
          _tmpDroneType = __WaypointMissionCameraModelOptionEntity_stringToEnum(_tmp);
          final FlightPlanExtraDataEntity _tmpExtraData;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfExtraData)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfExtraData);
          }
          // The converter receives null when the column is NULL, which makes the null-to-null
          // round trip with the write path possible.
          _tmpExtraData = FlightPlanExtraDataConverter.INSTANCE.convertStringToFlightPlanExtraData(_tmp_1);
          final long _tmpFlightDurationSec;
          _tmpFlightDurationSec = _stmt.getLong(_columnIndexOfFlightDurationSec);
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final long _tmpLastModified;
          _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          final String _tmpMissionName;
          if (_stmt.isNull(_columnIndexOfMissionName)) {
            _tmpMissionName = null;
          } else {
            _tmpMissionName = _stmt.getText(_columnIndexOfMissionName);
          }
          final int _tmpPhotoCount;
          // Photo and waypoint counts are primitive ints, so a NULL column would not be turned
          // into a null value here.
          _tmpPhotoCount = (int) (_stmt.getLong(_columnIndexOfPhotoCount));
          final String _tmpSavePath;
          if (_stmt.isNull(_columnIndexOfSavePath)) {
            _tmpSavePath = null;
          } else {
            _tmpSavePath = _stmt.getText(_columnIndexOfSavePath);
          }
          final FlightPlanType _tmpType;
          final String _tmp_2;
          // Plan type is decoded the same way as drone type; an unmapped name aborts the read.
          _tmp_2 = _stmt.getText(_columnIndexOfType);
          _tmpType = __FlightPlanType_stringToEnum(_tmp_2);
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final int _tmpWaypointCount;
          _tmpWaypointCount = (int) (_stmt.getLong(_columnIndexOfWaypointCount));
          // Arguments follow the constructor's parameter order, which matches the column list used
          // by the write adapters.
          _result = new FlightPlanEntity(_tmpAccountId,_tmpDistanceMeters,_tmpDroneType,_tmpExtraData,_tmpFlightDurationSec,_tmpId,_tmpLastModified,_tmpMissionName,_tmpPhotoCount,_tmpSavePath,_tmpType,_tmpUserId,_tmpWaypointCount);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed in finally, so it is released even when a lookup or enum decode
        // throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getFlightPlanProgress(final String flightPlanId,
      final Continuation<? super FlightPlanProgressEntity> $completion) {
    // LIMIT 1 restricts the result to a single row, so at most one progress record is returned for
    // a plan.
    final String _sql = "SELECT * FROM flight_plan_progress WHERE flight_plan_id = ? LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As with getFlightPlan, a null plan id binds NULL and finds nothing, so the result is
        // null.
        if (flightPlanId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightPlanId);
        }
        final int _columnIndexOfFlightPlanId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_plan_id");
        final int _columnIndexOfSegmentProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "segment_progress");
        final int _columnIndexOfSelectedSegmentList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selected_segment_list");
        final int _columnIndexOfWaylineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wayline_id");
        final int _columnIndexOfWaypointId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "waypoint_id");
        final FlightPlanProgressEntity _result;
        // No row means no saved progress for this plan, reported as null rather than an empty
        // entity.
        if (_stmt.step()) {
          final String _tmpFlightPlanId;
          if (_stmt.isNull(_columnIndexOfFlightPlanId)) {
            _tmpFlightPlanId = null;
          } else {
            _tmpFlightPlanId = _stmt.getText(_columnIndexOfFlightPlanId);
          }
          final double _tmpSegmentProgress;
          _tmpSegmentProgress = _stmt.getDouble(_columnIndexOfSegmentProgress);
          final String _tmpSelectedSegmentList;
          if (_stmt.isNull(_columnIndexOfSelectedSegmentList)) {
            _tmpSelectedSegmentList = null;
          } else {
            _tmpSelectedSegmentList = _stmt.getText(_columnIndexOfSelectedSegmentList);
          }
          final int _tmpWaylineId;
          // Wayline and waypoint ids are narrowed from long to int, so values beyond the int range
          // would wrap.
          _tmpWaylineId = (int) (_stmt.getLong(_columnIndexOfWaylineId));
          final int _tmpWaypointId;
          _tmpWaypointId = (int) (_stmt.getLong(_columnIndexOfWaypointId));
          _result = new FlightPlanProgressEntity(_tmpFlightPlanId,_tmpSegmentProgress,_tmpSelectedSegmentList,_tmpWaylineId,_tmpWaypointId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns plans that belong to no user or account; IS NULL is needed because = NULL would match
  // nothing.
  @Override
  public Object getFlightPlans(
      final Continuation<? super List<FlightPlanEntity>> $completion) {
    // A row with only one of the two ids set is excluded; both columns must be NULL.
    final String _sql = "SELECT * FROM flight_plans WHERE user_id is null and account_id is null";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfDistanceMeters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance_meters");
        final int _columnIndexOfDroneType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "drone_type");
        final int _columnIndexOfExtraData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra_data");
        final int _columnIndexOfFlightDurationSec = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_duration_sec");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_plan_id");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified");
        final int _columnIndexOfMissionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_name");
        final int _columnIndexOfPhotoCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photo_count");
        final int _columnIndexOfSavePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "base_path");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfWaypointCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "waypoint_count");
        // The list starts empty, so a query that finds no rows returns an empty list, never null.
        final List<FlightPlanEntity> _result = new ArrayList<FlightPlanEntity>();
        // Each step produces one entity, so the list order is the order SQLite returns rows in,
        // which this query does not fix with ORDER BY.
        while (_stmt.step()) {
          final FlightPlanEntity _item;
          final Integer _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          }
          final double _tmpDistanceMeters;
          _tmpDistanceMeters = _stmt.getDouble(_columnIndexOfDistanceMeters);
          final WaypointMissionCameraModelOptionEntity _tmpDroneType;
          final String _tmp;
          _tmp = _stmt.getText(_columnIndexOfDroneType);
          _tmpDroneType = __WaypointMissionCameraModelOptionEntity_stringToEnum(_tmp);
          final FlightPlanExtraDataEntity _tmpExtraData;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfExtraData)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfExtraData);
          }
          // Each row's extra data is parsed separately, so one bad JSON value could affect this
          // whole list call, depending on what the converter does with it.
          _tmpExtraData = FlightPlanExtraDataConverter.INSTANCE.convertStringToFlightPlanExtraData(_tmp_1);
          final long _tmpFlightDurationSec;
          _tmpFlightDurationSec = _stmt.getLong(_columnIndexOfFlightDurationSec);
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final long _tmpLastModified;
          _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          final String _tmpMissionName;
          if (_stmt.isNull(_columnIndexOfMissionName)) {
            _tmpMissionName = null;
          } else {
            _tmpMissionName = _stmt.getText(_columnIndexOfMissionName);
          }
          final int _tmpPhotoCount;
          _tmpPhotoCount = (int) (_stmt.getLong(_columnIndexOfPhotoCount));
          final String _tmpSavePath;
          if (_stmt.isNull(_columnIndexOfSavePath)) {
            _tmpSavePath = null;
          } else {
            _tmpSavePath = _stmt.getText(_columnIndexOfSavePath);
          }
          final FlightPlanType _tmpType;
          final String _tmp_2;
          _tmp_2 = _stmt.getText(_columnIndexOfType);
          _tmpType = __FlightPlanType_stringToEnum(_tmp_2);
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final int _tmpWaypointCount;
          _tmpWaypointCount = (int) (_stmt.getLong(_columnIndexOfWaypointCount));
          _item = new FlightPlanEntity(_tmpAccountId,_tmpDistanceMeters,_tmpDroneType,_tmpExtraData,_tmpFlightDurationSec,_tmpId,_tmpLastModified,_tmpMissionName,_tmpPhotoCount,_tmpSavePath,_tmpType,_tmpUserId,_tmpWaypointCount);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns plans that match both ids; plans with a NULL in either column are never returned here,
  // since NULL never compares equal.
  @Override
  public Object getFlightPlans(final int userId, final int accountId,
      final Continuation<? super List<FlightPlanEntity>> $completion) {
    // The == operator in SQLite means equality, same as =; both conditions must hold for a row to
    // be returned.
    final String _sql = "SELECT * FROM flight_plans WHERE user_id == ? AND account_id  == ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int ids are widened to long and bound at positions 1 and 2, in the order the
        // placeholders appear.
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfDistanceMeters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance_meters");
        final int _columnIndexOfDroneType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "drone_type");
        final int _columnIndexOfExtraData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra_data");
        final int _columnIndexOfFlightDurationSec = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_duration_sec");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_plan_id");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified");
        final int _columnIndexOfMissionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mission_name");
        final int _columnIndexOfPhotoCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photo_count");
        final int _columnIndexOfSavePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "base_path");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfWaypointCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "waypoint_count");
        // The result is empty, not null, when nothing matches; for example, user 7 with account 3
        // returns only rows holding exactly those two values.
        final List<FlightPlanEntity> _result = new ArrayList<FlightPlanEntity>();
        while (_stmt.step()) {
          final FlightPlanEntity _item;
          final Integer _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          }
          final double _tmpDistanceMeters;
          _tmpDistanceMeters = _stmt.getDouble(_columnIndexOfDistanceMeters);
          final WaypointMissionCameraModelOptionEntity _tmpDroneType;
          final String _tmp;
          _tmp = _stmt.getText(_columnIndexOfDroneType);
          _tmpDroneType = __WaypointMissionCameraModelOptionEntity_stringToEnum(_tmp);
          final FlightPlanExtraDataEntity _tmpExtraData;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfExtraData)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfExtraData);
          }
          _tmpExtraData = FlightPlanExtraDataConverter.INSTANCE.convertStringToFlightPlanExtraData(_tmp_1);
          final long _tmpFlightDurationSec;
          _tmpFlightDurationSec = _stmt.getLong(_columnIndexOfFlightDurationSec);
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final long _tmpLastModified;
          _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          final String _tmpMissionName;
          if (_stmt.isNull(_columnIndexOfMissionName)) {
            _tmpMissionName = null;
          } else {
            _tmpMissionName = _stmt.getText(_columnIndexOfMissionName);
          }
          final int _tmpPhotoCount;
          _tmpPhotoCount = (int) (_stmt.getLong(_columnIndexOfPhotoCount));
          final String _tmpSavePath;
          if (_stmt.isNull(_columnIndexOfSavePath)) {
            _tmpSavePath = null;
          } else {
            _tmpSavePath = _stmt.getText(_columnIndexOfSavePath);
          }
          final FlightPlanType _tmpType;
          final String _tmp_2;
          _tmp_2 = _stmt.getText(_columnIndexOfType);
          _tmpType = __FlightPlanType_stringToEnum(_tmp_2);
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final int _tmpWaypointCount;
          _tmpWaypointCount = (int) (_stmt.getLong(_columnIndexOfWaypointCount));
          _item = new FlightPlanEntity(_tmpAccountId,_tmpDistanceMeters,_tmpDroneType,_tmpExtraData,_tmpFlightDurationSec,_tmpId,_tmpLastModified,_tmpMissionName,_tmpPhotoCount,_tmpSavePath,_tmpType,_tmpUserId,_tmpWaypointCount);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes the plan row with this id; an id that matches nothing, or a null id, deletes no rows
  // and does not raise an error.
  @Override
  public Object delete(final String id, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM flight_plans WHERE flight_plan_id = ?";
    // The flags mark this as a write run in a transaction, as with the blocking inserts.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // A single step executes the DELETE; no rows come back, so the result is not checked.
        _stmt.step();
        // The Kotlin Unit singleton is the completion value for a suspending function that returns
        // nothing.
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes the progress record for a plan; this method touches only flight_plan_progress, and
  // delete touches only flight_plans.
  @Override
  public Object deleteProgress(final String flightPlanId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM flight_plan_progress WHERE flight_plan_id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightPlanId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightPlanId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list because no Room type converters are registered; extra data is converted
  // by calling the converter's INSTANCE directly in the bind and read code.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps a drone model constant to the exact name stored in drone_type; the default branch throws
  // for any constant not listed, so a newly added constant must be added here and in the reverse
  // helper.
  private String __WaypointMissionCameraModelOptionEntity_enumToString(
      @NonNull final WaypointMissionCameraModelOptionEntity _value) {
    switch (_value) {
      case MAVIC_3E:
      return "MAVIC_3E";
      case MAVIC_3T:
      return "MAVIC_3T";
      case MAVIC_3M:
      return "MAVIC_3M";
      case UNKNOWN:
      return "UNKNOWN";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Maps a plan type to its stored name; only MAPPING and WAYPOINT are handled, and anything else
  // throws IllegalArgumentException.
  private String __FlightPlanType_enumToString(@NonNull final FlightPlanType _value) {
    switch (_value) {
      case MAPPING:
      return "MAPPING";
      case WAYPOINT:
      return "WAYPOINT";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse of the drone type mapping; the match is exact and case-sensitive, so "MAVIC_3T"
  // decodes but "mavic_3t" throws IllegalArgumentException and fails the read that called it.
  private WaypointMissionCameraModelOptionEntity __WaypointMissionCameraModelOptionEntity_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "MAVIC_3E":
      return WaypointMissionCameraModelOptionEntity.MAVIC_3E;
      case "MAVIC_3T":
      return WaypointMissionCameraModelOptionEntity.MAVIC_3T;
      case "MAVIC_3M":
      return WaypointMissionCameraModelOptionEntity.MAVIC_3M;
      case "UNKNOWN":
      return WaypointMissionCameraModelOptionEntity.UNKNOWN;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Reverse of the plan type mapping; for example "WAYPOINT" returns FlightPlanType.WAYPOINT,
  // while any other text, even with extra spaces, throws.
  private FlightPlanType __FlightPlanType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "MAPPING":
      return FlightPlanType.MAPPING;
      case "WAYPOINT":
      return FlightPlanType.WAYPOINT;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
