/*
 * Stores maintenance records in the SQLite table maintenance_entity through Room and reads them
 * back as MaintenanceEntity objects. Writes go through three adapters built once in the
 * constructor: an INSERT OR REPLACE adapter, a delete-by-id adapter and an UPDATE OR ABORT
 * adapter, and each binds entity fields to numbered placeholders. Reads come in four shapes: a
 * paged list per account and profile, a Flow that re-reads one row, blocking single-row lookups by
 * id or offline_id, and a blocking list of rows with no request_id. Every read rebuilds entities
 * column by column in one fixed order. Enum columns hold constant names through private switch
 * helpers, while user, aircraft, tag, flight and component objects hold text from the
 * IncidentEntityConverter and MaintenanceTypeConverter singletons, so the write bindings and every
 * read path must change together when a column is added or renamed.
 */
package ai.evtalix.aircontrol2.feature.maintenance.room;

import ai.evtalix.aircontrol2.feature.incidents.room.mappers.IncidentEntityConverter;
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftEntity;
import ai.evtalix.aircontrol2.feature.incidents.room.model.UserEntity;
import ai.evtalix.aircontrol2.feature.maintenance.room.mappers.MaintenanceTypeConverter;
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceEntity;
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceFlight;
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceReasonEntity;
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceStatusEntity;
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceTypeEntity;
import ai.evtalix.aircontrol2.feature.tags.model.Tag;
import ai.evtalix.aircontrol2.models.Component;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements MaintenanceDao over a single RoomDatabase. The three adapter fields are created once
 * in the constructor and reused by every write. Each query method prepares its own statement and
 * closes it again before returning. The suppressed warnings apply to every member of the class
 * below, not just one method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MaintenanceDao_Impl implements MaintenanceDao {
  // Database handle shared by all adapters and queries. Every read and write gets its connection
  // from it through DBUtil, FlowUtil or the paging source, and the paging source and Flow also
  // rely on its tracking of changes to maintenance_entity.
  private final RoomDatabase __db;

  // Writes a whole entity as one row with 30 bound values and is used by insert and insertAll.
  // Because its SQL is INSERT OR REPLACE, inserting an entity whose id already exists overwrites
  // that stored row instead of raising a conflict error.
  private final EntityInsertAdapter<MaintenanceEntity> __insertAdapterOfMaintenanceEntity;

  // Deletes by primary key only. Its bind step reads nothing from the entity except getId, so an
  // entity holding stale or edited field values still deletes the row with the matching id.
  private final EntityDeleteOrUpdateAdapter<MaintenanceEntity> __deleteAdapterOfMaintenanceEntity;

  // Rewrites every column of the row whose id matches the entity's id. It binds 31 values: the 30
  // columns, then the id again for the WHERE clause.
  private final EntityDeleteOrUpdateAdapter<MaintenanceEntity> __updateAdapterOfMaintenanceEntity;

  // Builds the three statement adapters up front. Each adapter supplies its SQL through
  // createQuery and fills placeholders in bind, and Room calls bind once for each entity handed to
  // it. The constructor only stores the database reference and creates these objects, so
  // constructing the DAO runs no SQL.
  public MaintenanceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMaintenanceEntity = new EntityInsertAdapter<MaintenanceEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The first placeholder is wrapped in nullif(?, 0), so an entity whose id is 0 is written
        // with a NULL id and key assignment is left to the database. Any other id, say 42, is
        // written as 42 and, through OR REPLACE, replaces an existing row 42. The order of this
        // column list defines placeholder positions 1 to 30 used in bind below, so adding or
        // moving a column means changing both together.
        return "INSERT OR REPLACE INTO `maintenance_entity` (`id`,`request_id`,`offline_id`,`account_id`,`profile_id`,`user_id`,`aircraft_id`,`operator_id`,`operator_text`,`verified_by_id`,`verified_by_text`,`status`,`reason`,`type`,`because_crash`,`flight_id`,`incident_id`,`incident_name`,`incident_offline_id`,`repair_notes`,`performed_at`,`created_at`,`updated_at`,`verified_by`,`aircraft`,`operator`,`user`,`tags`,`flight`,`components`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders in the order of the column list above, from id at position 1 to
      // components at position 30; a shifted index would silently store a value in the wrong
      // column.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final MaintenanceEntity entity) {
        // The id is bound without a null check because getId yields a primitive long. A value of 0
        // is not turned into NULL here; the nullif in the SQL does that.
        statement.bindLong(1, entity.getId());
        // Nullable fields follow one pattern: a null field is bound as SQL NULL, anything else
        // with bindLong or bindText. Without the null branch, unboxing a null Long would throw,
        // for example for an entity that has no request_id yet.
        if (entity.getRequestId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getRequestId());
        }
        // offline_id is a text column bound with bindText. It is the value
        // getMaintenanceDetailByOfflineID searches on, so a lookup must pass exactly the string
        // written here.
        if (entity.getOfflineId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getOfflineId());
        }
        // Account and profile ids are primitive ints bound directly, so this adapter never writes
        // NULL into these two columns. They are the keys that getAll and getOfflineMaintenance
        // filter on.
        statement.bindLong(4, entity.getAccountId());
        statement.bindLong(5, entity.getProfileId());
        if (entity.getUserId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getUserId());
        }
        if (entity.getAircraftId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getAircraftId());
        }
        if (entity.getOperatorId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getOperatorId());
        }
        if (entity.getOperatorText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getOperatorText());
        }
        // verified_by_id and verified_by_text are bound independently of the serialized
        // verified_by object at position 24. The binding code does nothing to keep the three
        // values consistent with one another.
        if (entity.getVerifiedById() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getVerifiedById());
        }
        if (entity.getVerifiedByText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getVerifiedByText());
        }
        // Status, reason and type are stored as the constant's name, so WAITING_FOR_PARTS becomes
        // the text WAITING_FOR_PARTS. When the row is read, the matching stringToEnum helper must
        // accept exactly that spelling.
        if (entity.getStatus() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, __MaintenanceStatusEntity_enumToString(entity.getStatus()));
        }
        if (entity.getReason() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, __MaintenanceReasonEntity_enumToString(entity.getReason()));
        }
        if (entity.getType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, __MaintenanceTypeEntity_enumToString(entity.getType()));
        }
        // because_crash has three states: null is stored as NULL, true as 1 and false as 0. The
        // intermediate Integer keeps the null case separate so it is not folded into false.
        final Integer _tmp;
        if (entity.getBecauseCrash() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getBecauseCrash() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp);
        }
        if (entity.getFlightId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getFlightId());
        }
        if (entity.getIncidentId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getIncidentId());
        }
        if (entity.getIncidentName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getIncidentName());
        }
        if (entity.getIncidentOfflineId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getIncidentOfflineId());
        }
        if (entity.getRepairNotes() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getRepairNotes());
        }
        // performed_at, created_at and updated_at are nullable longs. performed_at is the sort key
        // of getAll, so a NULL here places the row after all dated rows in that paged list.
        if (entity.getPerformedAt() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getPerformedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getUpdatedAt());
        }
        // Object-valued fields are converted to text by the shared converter singletons before
        // binding, and a null result from a converter becomes NULL. verified_by, operator and user
        // all go through the same user-entity conversion, so their stored text has one format and
        // is read back with convertStringToUserEntity.
        final String _tmp_1 = IncidentEntityConverter.INSTANCE.convertUserEntityToString(entity.getVerifiedBy());
        if (_tmp_1 == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, _tmp_1);
        }
        // The aircraft object is serialized by its own converter method. The aircraft_id column at
        // position 7 is bound separately and is not derived from this object.
        final String _tmp_2 = IncidentEntityConverter.INSTANCE.convertAircraftEntityToString(entity.getAircraft());
        if (_tmp_2 == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, _tmp_2);
        }
        final String _tmp_3 = IncidentEntityConverter.INSTANCE.convertUserEntityToString(entity.getOperator());
        if (_tmp_3 == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, _tmp_3);
        }
        final String _tmp_4 = IncidentEntityConverter.INSTANCE.convertUserEntityToString(entity.getUser());
        if (_tmp_4 == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, _tmp_4);
        }
        // Tags are serialized by IncidentEntityConverter, the same object used for users and
        // aircraft above. Any change to its tag format affects the rows written here and how older
        // rows are read back.
        final String _tmp_5 = IncidentEntityConverter.INSTANCE.convertTagsToString(entity.getTags());
        if (_tmp_5 == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, _tmp_5);
        }
        // flight and components are the two columns serialized by MaintenanceTypeConverter. They
        // fill placeholders 29 and 30, the last two of the insert.
        final String _tmp_6 = MaintenanceTypeConverter.INSTANCE.convertMaintenanceFlightToString(entity.getFlight());
        if (_tmp_6 == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, _tmp_6);
        }
        // A null flight or component list is handed to the converter as it is. Whether that gives
        // NULL or some text is decided by MaintenanceTypeConverter; the null check that follows
        // only handles a null result.
        final String _tmp_7 = MaintenanceTypeConverter.INSTANCE.convertComponentsToString(entity.getComponents());
        if (_tmp_7 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_7);
        }
      }
    };
    // Deletion is keyed only on id. A row whose id differs from the entity's stays untouched, even
    // if every other field matches.
    this.__deleteAdapterOfMaintenanceEntity = new EntityDeleteOrUpdateAdapter<MaintenanceEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The single placeholder is the id, so each entity passed in removes only the rows whose
        // id equals its own.
        return "DELETE FROM `maintenance_entity` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final MaintenanceEntity entity) {
        // No nullif is applied here, so an entity with id 0 matches only a stored row whose id is
        // literally 0.
        statement.bindLong(1, entity.getId());
      }
    };
    // Used by update(). It finds the row by the entity's id and replaces all 30 column values,
    // including id itself, which is set to the same value.
    this.__updateAdapterOfMaintenanceEntity = new EntityDeleteOrUpdateAdapter<MaintenanceEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation stop this statement with an error, instead of
        // removing another row the way the insert's OR REPLACE would. If no row has the given id,
        // nothing is written and no error is raised.
        return "UPDATE OR ABORT `maintenance_entity` SET `id` = ?,`request_id` = ?,`offline_id` = ?,`account_id` = ?,`profile_id` = ?,`user_id` = ?,`aircraft_id` = ?,`operator_id` = ?,`operator_text` = ?,`verified_by_id` = ?,`verified_by_text` = ?,`status` = ?,`reason` = ?,`type` = ?,`because_crash` = ?,`flight_id` = ?,`incident_id` = ?,`incident_name` = ?,`incident_offline_id` = ?,`repair_notes` = ?,`performed_at` = ?,`created_at` = ?,`updated_at` = ?,`verified_by` = ?,`aircraft` = ?,`operator` = ?,`user` = ?,`tags` = ?,`flight` = ?,`components` = ? WHERE `id` = ?";
      }

      // Positions 1 to 30 are filled exactly as in the insert adapter, with the same order and the
      // same null handling, so a change to one bind method must be copied to the other.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final MaintenanceEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getRequestId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getRequestId());
        }
        if (entity.getOfflineId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getOfflineId());
        }
        statement.bindLong(4, entity.getAccountId());
        statement.bindLong(5, entity.getProfileId());
        if (entity.getUserId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getUserId());
        }
        if (entity.getAircraftId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getAircraftId());
        }
        if (entity.getOperatorId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getOperatorId());
        }
        if (entity.getOperatorText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getOperatorText());
        }
        if (entity.getVerifiedById() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getVerifiedById());
        }
        if (entity.getVerifiedByText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getVerifiedByText());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, __MaintenanceStatusEntity_enumToString(entity.getStatus()));
        }
        if (entity.getReason() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, __MaintenanceReasonEntity_enumToString(entity.getReason()));
        }
        if (entity.getType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, __MaintenanceTypeEntity_enumToString(entity.getType()));
        }
        final Integer _tmp;
        if (entity.getBecauseCrash() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getBecauseCrash() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp);
        }
        if (entity.getFlightId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getFlightId());
        }
        if (entity.getIncidentId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getIncidentId());
        }
        if (entity.getIncidentName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getIncidentName());
        }
        if (entity.getIncidentOfflineId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getIncidentOfflineId());
        }
        if (entity.getRepairNotes() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getRepairNotes());
        }
        if (entity.getPerformedAt() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getPerformedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getUpdatedAt());
        }
        final String _tmp_1 = IncidentEntityConverter.INSTANCE.convertUserEntityToString(entity.getVerifiedBy());
        if (_tmp_1 == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, _tmp_1);
        }
        final String _tmp_2 = IncidentEntityConverter.INSTANCE.convertAircraftEntityToString(entity.getAircraft());
        if (_tmp_2 == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, _tmp_2);
        }
        final String _tmp_3 = IncidentEntityConverter.INSTANCE.convertUserEntityToString(entity.getOperator());
        if (_tmp_3 == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, _tmp_3);
        }
        final String _tmp_4 = IncidentEntityConverter.INSTANCE.convertUserEntityToString(entity.getUser());
        if (_tmp_4 == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, _tmp_4);
        }
        final String _tmp_5 = IncidentEntityConverter.INSTANCE.convertTagsToString(entity.getTags());
        if (_tmp_5 == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, _tmp_5);
        }
        final String _tmp_6 = MaintenanceTypeConverter.INSTANCE.convertMaintenanceFlightToString(entity.getFlight());
        if (_tmp_6 == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, _tmp_6);
        }
        final String _tmp_7 = MaintenanceTypeConverter.INSTANCE.convertComponentsToString(entity.getComponents());
        if (_tmp_7 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_7);
        }
        // Position 31 is the WHERE id. Binding the same id as position 1 keeps the row's key
        // unchanged, for example updating entity 7 sets id = 7 where id = 7.
        statement.bindLong(31, entity.getId());
      }
    };
  }

  // Suspending insert of one entity that resumes with the id of the row written. It runs with
  // isReadOnly false and inTransaction true, so the statement either completes inside a write
  // transaction or leaves the table unchanged.
  @Override
  public Object insert(final MaintenanceEntity item,
      final Continuation<? super Long> $completion) {
    // DBUtil.performSuspending takes the isReadOnly and inTransaction flags. The values false and
    // true ask for a writer connection with a transaction around the lambda, and the coroutine
    // suspends rather than blocking the thread while it waits.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // insertAndReturnId returns the rowid of the written row. An entity with id 0 gets whatever
      // new key the database assigned, while an entity with id 5 comes back as 5 whether the row
      // was new or replaced.
      return __insertAdapterOfMaintenanceEntity.insertAndReturnId(_connection, item);
    }, $completion);
  }

  // Suspending bulk insert with no result value. All items pass through the same INSERT OR REPLACE
  // adapter inside one transaction, so when two items share a nonzero id the later one's values
  // are the ones stored. Items with id 0 each become a new row. An empty list writes nothing.
  @Override
  public Object insertAll(final List<? extends MaintenanceEntity> items,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // If binding or a statement throws part-way, the exception leaves the transaction block.
      // Rows already written by this call are then rolled back rather than kept.
      __insertAdapterOfMaintenanceEntity.insert(_connection, items);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Suspending delete through the id-keyed adapter in a write transaction. The affected-row count
  // from handle is dropped and Unit is returned, so deleting an id that is not stored completes
  // without any signal.
  @Override
  public Object delete(final MaintenanceEntity item,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfMaintenanceEntity.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Suspending full-row update by id in a write transaction. As with delete, the number of rows
  // changed is discarded, so a caller cannot tell an update of a missing id from one that changed
  // a row.
  @Override
  public Object update(final MaintenanceEntity item,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfMaintenanceEntity.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Returns a PagingSource over one account and profile, newest performed_at first.
  // LimitOffsetPagingSource runs the base query with a LIMIT and OFFSET for each page. It is given
  // the table name maintenance_entity, so writes to that table invalidate the source and the pager
  // then loads a fresh one.
  @Override
  public PagingSource<Integer, MaintenanceEntity> getAll(int accountId, int profileId) {
    // SQLite sorts NULL below any value, so with DESC the rows without a performed_at come after
    // all dated rows. Rows with equal performed_at have no tie-breaker, so this SQL does not fix
    // their order from one page load to the next.
    final String _sql = "SELECT * FROM maintenance_entity WHERE account_id == ? AND profile_id == ? ORDER BY performed_at DESC";
    // RoomRawQuery pairs the SQL with a binding function instead of fixed bound values. This lets
    // the paging source rebuild the statement for every page, and for its row count, with the same
    // two arguments.
    return new LimitOffsetPagingSource<MaintenanceEntity>(new RoomRawQuery(_sql, new Function1<SQLiteStatement, Unit>() {
      @Override
      @NonNull
      public Unit invoke(@NonNull final SQLiteStatement _stmt) {
        // accountId fills placeholder 1 and profileId placeholder 2, matching their order in the
        // WHERE clause. The filter therefore holds for every page the source loads.
        _stmt.bindLong(1, accountId);
        _stmt.bindLong(2, profileId);
        return Unit.INSTANCE;
      }
    }), __db, "maintenance_entity") {
      // Turns one page of the limited query into entities. Room passes limitOffsetQuery already
      // built for this page. itemCount is not read here; the number of rows comes from stepping
      // the statement.
      @Override
      @NonNull
      protected Object convertRows(@NonNull final RoomRawQuery limitOffsetQuery, final int itemCount,
          @NonNull final Continuation<? super List<? extends MaintenanceEntity>> $completion) {
        // Runs on a read-only connection outside a transaction (isReadOnly true, inTransaction
        // false), unlike the writes above.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          // The page SQL is prepared fresh for each page. The binding function carried by
          // limitOffsetQuery then applies accountId and profileId, which must happen before the
          // statement is stepped.
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            // Column positions are looked up by name once per statement rather than once per row.
            // getColumnIndexOrThrow throws if a name is missing from the SELECT * result, so
            // renaming a table column without changing these strings makes every read fail.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
            final int _columnIndexOfOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_id");
            final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
            final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
            final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
            final int _columnIndexOfAircraftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_id");
            final int _columnIndexOfOperatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operator_id");
            final int _columnIndexOfOperatorText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operator_text");
            final int _columnIndexOfVerifiedById = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_by_id");
            final int _columnIndexOfVerifiedByText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_by_text");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfBecauseCrash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "because_crash");
            final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
            final int _columnIndexOfIncidentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incident_id");
            final int _columnIndexOfIncidentName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incident_name");
            final int _columnIndexOfIncidentOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incident_offline_id");
            final int _columnIndexOfRepairNotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repair_notes");
            final int _columnIndexOfPerformedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "performed_at");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
            final int _columnIndexOfVerifiedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_by");
            final int _columnIndexOfAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft");
            final int _columnIndexOfOperator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operator");
            final int _columnIndexOfUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user");
            final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
            final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
            final int _columnIndexOfComponents = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "components");
            // Starts empty, so a page past the end of the data, or an account with no rows, yields
            // an empty list rather than null.
            final List<MaintenanceEntity> _result = new ArrayList<MaintenanceEntity>();
            // Each step moves to the next row, and the loop ends when step returns false after the
            // page's last row.
            while (_stmt.step()) {
              final MaintenanceEntity _item;
              final long _tmpId;
              // id is read without a null check because it maps to a primitive long.
              _tmpId = _stmt.getLong(_columnIndexOfId);
              final Long _tmpRequestId;
              // Nullable columns are tested with isNull before reading, because getLong on a NULL
              // column returns 0 and would turn a missing request_id into 0 rather than null.
              if (_stmt.isNull(_columnIndexOfRequestId)) {
                _tmpRequestId = null;
              } else {
                _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
              }
              final String _tmpOfflineId;
              if (_stmt.isNull(_columnIndexOfOfflineId)) {
                _tmpOfflineId = null;
              } else {
                _tmpOfflineId = _stmt.getText(_columnIndexOfOfflineId);
              }
              final int _tmpAccountId;
              // Integer columns are read as long and narrowed with an int cast, which keeps only
              // the low 32 bits, so a stored 4294967297 (2^32 + 1) comes back as 1. account_id and
              // profile_id are read without a null check, so a NULL in either reads as 0.
              _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
              final int _tmpProfileId;
              _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
              final Integer _tmpUserId;
              if (_stmt.isNull(_columnIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
              }
              final Integer _tmpAircraftId;
              if (_stmt.isNull(_columnIndexOfAircraftId)) {
                _tmpAircraftId = null;
              } else {
                _tmpAircraftId = (int) (_stmt.getLong(_columnIndexOfAircraftId));
              }
              final Integer _tmpOperatorId;
              if (_stmt.isNull(_columnIndexOfOperatorId)) {
                _tmpOperatorId = null;
              } else {
                _tmpOperatorId = (int) (_stmt.getLong(_columnIndexOfOperatorId));
              }
              final String _tmpOperatorText;
              if (_stmt.isNull(_columnIndexOfOperatorText)) {
                _tmpOperatorText = null;
              } else {
                _tmpOperatorText = _stmt.getText(_columnIndexOfOperatorText);
              }
              final Integer _tmpVerifiedById;
              if (_stmt.isNull(_columnIndexOfVerifiedById)) {
                _tmpVerifiedById = null;
              } else {
                _tmpVerifiedById = (int) (_stmt.getLong(_columnIndexOfVerifiedById));
              }
              final String _tmpVerifiedByText;
              if (_stmt.isNull(_columnIndexOfVerifiedByText)) {
                _tmpVerifiedByText = null;
              } else {
                _tmpVerifiedByText = _stmt.getText(_columnIndexOfVerifiedByText);
              }
              final MaintenanceStatusEntity _tmpStatus;
              if (_stmt.isNull(_columnIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                // Enum columns are decoded only when they are not NULL. The helper throws
                // IllegalArgumentException for text outside its switch, such as a lower-case
                // repair, and that exception ends the whole page read, not just that one row.
                _tmpStatus = __MaintenanceStatusEntity_stringToEnum(_stmt.getText(_columnIndexOfStatus));
              }
              final MaintenanceReasonEntity _tmpReason;
              if (_stmt.isNull(_columnIndexOfReason)) {
                _tmpReason = null;
              } else {
                _tmpReason = __MaintenanceReasonEntity_stringToEnum(_stmt.getText(_columnIndexOfReason));
              }
              final MaintenanceTypeEntity _tmpType;
              if (_stmt.isNull(_columnIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = __MaintenanceTypeEntity_stringToEnum(_stmt.getText(_columnIndexOfType));
              }
              final Boolean _tmpBecauseCrash;
              final Integer _tmp;
              if (_stmt.isNull(_columnIndexOfBecauseCrash)) {
                _tmp = null;
              } else {
                _tmp = (int) (_stmt.getLong(_columnIndexOfBecauseCrash));
              }
              // Any non-zero stored value counts as true, so 1 and 2 both read as true, 0 reads as
              // false and NULL stays null. This matches the 1, 0 and NULL encoding used when
              // binding.
              _tmpBecauseCrash = _tmp == null ? null : _tmp != 0;
              final Integer _tmpFlightId;
              if (_stmt.isNull(_columnIndexOfFlightId)) {
                _tmpFlightId = null;
              } else {
                _tmpFlightId = (int) (_stmt.getLong(_columnIndexOfFlightId));
              }
              final Integer _tmpIncidentId;
              if (_stmt.isNull(_columnIndexOfIncidentId)) {
                _tmpIncidentId = null;
              } else {
                _tmpIncidentId = (int) (_stmt.getLong(_columnIndexOfIncidentId));
              }
              final String _tmpIncidentName;
              if (_stmt.isNull(_columnIndexOfIncidentName)) {
                _tmpIncidentName = null;
              } else {
                _tmpIncidentName = _stmt.getText(_columnIndexOfIncidentName);
              }
              final String _tmpIncidentOfflineId;
              if (_stmt.isNull(_columnIndexOfIncidentOfflineId)) {
                _tmpIncidentOfflineId = null;
              } else {
                _tmpIncidentOfflineId = _stmt.getText(_columnIndexOfIncidentOfflineId);
              }
              final String _tmpRepairNotes;
              if (_stmt.isNull(_columnIndexOfRepairNotes)) {
                _tmpRepairNotes = null;
              } else {
                _tmpRepairNotes = _stmt.getText(_columnIndexOfRepairNotes);
              }
              // Timestamps stay full longs with no int cast, so values beyond the int range, such
              // as 1700000000000, survive the round trip unchanged.
              final Long _tmpPerformedAt;
              if (_stmt.isNull(_columnIndexOfPerformedAt)) {
                _tmpPerformedAt = null;
              } else {
                _tmpPerformedAt = _stmt.getLong(_columnIndexOfPerformedAt);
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
              final String _tmp_1;
              if (_stmt.isNull(_columnIndexOfVerifiedBy)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfVerifiedBy);
              }
              // Each serialized column is first read as text, or null for a NULL column, and then
              // passed to the same converter family that wrote it. The read and write formats
              // therefore have to match.
              final UserEntity _tmpVerifiedBy = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_1);
              final String _tmp_2;
              if (_stmt.isNull(_columnIndexOfAircraft)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _stmt.getText(_columnIndexOfAircraft);
              }
              final AircraftEntity _tmpAircraft = IncidentEntityConverter.INSTANCE.convertStringToAircraftEntity(_tmp_2);
              final String _tmp_3;
              if (_stmt.isNull(_columnIndexOfOperator)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _stmt.getText(_columnIndexOfOperator);
              }
              final UserEntity _tmpOperator = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_3);
              final String _tmp_4;
              if (_stmt.isNull(_columnIndexOfUser)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _stmt.getText(_columnIndexOfUser);
              }
              final UserEntity _tmpUser = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_4);
              final String _tmp_5;
              if (_stmt.isNull(_columnIndexOfTags)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _stmt.getText(_columnIndexOfTags);
              }
              // Tags come back as a List from convertStringToTags. What a NULL tags column turns
              // into is decided by that converter, not by this method.
              final List<Tag> _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_5);
              final String _tmp_6;
              if (_stmt.isNull(_columnIndexOfFlight)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _stmt.getText(_columnIndexOfFlight);
              }
              final MaintenanceFlight _tmpFlight = MaintenanceTypeConverter.INSTANCE.convertStringToMaintenanceFlight(_tmp_6);
              final String _tmp_7;
              if (_stmt.isNull(_columnIndexOfComponents)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _stmt.getText(_columnIndexOfComponents);
              }
              // components is the last column decoded, matching its last position in the INSERT
              // column list and in the constructor call that follows.
              final List<Component> _tmpComponents = MaintenanceTypeConverter.INSTANCE.convertStringToComponents(_tmp_7);
              // Constructor arguments follow the table's column order. Swapping two arguments of
              // the same type, such as operatorId and verifiedById, would still compile but would
              // silently exchange their values.
              _item = new MaintenanceEntity(_tmpId,_tmpRequestId,_tmpOfflineId,_tmpAccountId,_tmpProfileId,_tmpUserId,_tmpAircraftId,_tmpOperatorId,_tmpOperatorText,_tmpVerifiedById,_tmpVerifiedByText,_tmpStatus,_tmpReason,_tmpType,_tmpBecauseCrash,_tmpFlightId,_tmpIncidentId,_tmpIncidentName,_tmpIncidentOfflineId,_tmpRepairNotes,_tmpPerformedAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpVerifiedBy,_tmpAircraft,_tmpOperator,_tmpUser,_tmpTags,_tmpFlight,_tmpComponents);
              _result.add(_item);
            }
            // The list holds at most one page of rows, because the page SQL limits how many rows
            // the statement can step through.
            return _result;
          } finally {
            // Closing in finally releases the statement even when a column lookup or an enum
            // conversion throws.
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  // Returns a Flow of the row with the given id, or null when no such row exists. The query runs
  // again after writes touch maintenance_entity, including writes to other rows of that table.
  @Override
  public Flow<MaintenanceEntity> getMaintenanceDetailFlow(final long id) {
    // Same SQL text as getMaintenanceDetail; the two differ only in how they run: re-run through
    // createFlow here, a single blocking read there.
    final String _sql = "SELECT * FROM maintenance_entity WHERE id == ?";
    // createFlow runs the block each time the tracked table maintenance_entity changes. The false
    // argument means a run is not wrapped in a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"maintenance_entity"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholder positions start at 1, and the id is the only argument.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfAircraftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_id");
        final int _columnIndexOfOperatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operator_id");
        final int _columnIndexOfOperatorText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operator_text");
        final int _columnIndexOfVerifiedById = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_by_id");
        final int _columnIndexOfVerifiedByText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_by_text");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfBecauseCrash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "because_crash");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        final int _columnIndexOfIncidentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incident_id");
        final int _columnIndexOfIncidentName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incident_name");
        final int _columnIndexOfIncidentOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incident_offline_id");
        final int _columnIndexOfRepairNotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repair_notes");
        final int _columnIndexOfPerformedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "performed_at");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfVerifiedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_by");
        final int _columnIndexOfAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft");
        final int _columnIndexOfOperator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operator");
        final int _columnIndexOfUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfComponents = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "components");
        final MaintenanceEntity _result;
        // Only the first row is read. If no row matches, _result becomes null, so collectors
        // receive null once the row has been deleted.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Long _tmpRequestId;
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
          }
          final String _tmpOfflineId;
          if (_stmt.isNull(_columnIndexOfOfflineId)) {
            _tmpOfflineId = null;
          } else {
            _tmpOfflineId = _stmt.getText(_columnIndexOfOfflineId);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final Integer _tmpAircraftId;
          if (_stmt.isNull(_columnIndexOfAircraftId)) {
            _tmpAircraftId = null;
          } else {
            _tmpAircraftId = (int) (_stmt.getLong(_columnIndexOfAircraftId));
          }
          final Integer _tmpOperatorId;
          if (_stmt.isNull(_columnIndexOfOperatorId)) {
            _tmpOperatorId = null;
          } else {
            _tmpOperatorId = (int) (_stmt.getLong(_columnIndexOfOperatorId));
          }
          final String _tmpOperatorText;
          if (_stmt.isNull(_columnIndexOfOperatorText)) {
            _tmpOperatorText = null;
          } else {
            _tmpOperatorText = _stmt.getText(_columnIndexOfOperatorText);
          }
          final Integer _tmpVerifiedById;
          if (_stmt.isNull(_columnIndexOfVerifiedById)) {
            _tmpVerifiedById = null;
          } else {
            _tmpVerifiedById = (int) (_stmt.getLong(_columnIndexOfVerifiedById));
          }
          final String _tmpVerifiedByText;
          if (_stmt.isNull(_columnIndexOfVerifiedByText)) {
            _tmpVerifiedByText = null;
          } else {
            _tmpVerifiedByText = _stmt.getText(_columnIndexOfVerifiedByText);
          }
          final MaintenanceStatusEntity _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = __MaintenanceStatusEntity_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          }
          final MaintenanceReasonEntity _tmpReason;
          if (_stmt.isNull(_columnIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = __MaintenanceReasonEntity_stringToEnum(_stmt.getText(_columnIndexOfReason));
          }
          final MaintenanceTypeEntity _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = __MaintenanceTypeEntity_stringToEnum(_stmt.getText(_columnIndexOfType));
          }
          final Boolean _tmpBecauseCrash;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfBecauseCrash)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfBecauseCrash));
          }
          _tmpBecauseCrash = _tmp == null ? null : _tmp != 0;
          final Integer _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = (int) (_stmt.getLong(_columnIndexOfFlightId));
          }
          final Integer _tmpIncidentId;
          if (_stmt.isNull(_columnIndexOfIncidentId)) {
            _tmpIncidentId = null;
          } else {
            _tmpIncidentId = (int) (_stmt.getLong(_columnIndexOfIncidentId));
          }
          final String _tmpIncidentName;
          if (_stmt.isNull(_columnIndexOfIncidentName)) {
            _tmpIncidentName = null;
          } else {
            _tmpIncidentName = _stmt.getText(_columnIndexOfIncidentName);
          }
          final String _tmpIncidentOfflineId;
          if (_stmt.isNull(_columnIndexOfIncidentOfflineId)) {
            _tmpIncidentOfflineId = null;
          } else {
            _tmpIncidentOfflineId = _stmt.getText(_columnIndexOfIncidentOfflineId);
          }
          final String _tmpRepairNotes;
          if (_stmt.isNull(_columnIndexOfRepairNotes)) {
            _tmpRepairNotes = null;
          } else {
            _tmpRepairNotes = _stmt.getText(_columnIndexOfRepairNotes);
          }
          final Long _tmpPerformedAt;
          if (_stmt.isNull(_columnIndexOfPerformedAt)) {
            _tmpPerformedAt = null;
          } else {
            _tmpPerformedAt = _stmt.getLong(_columnIndexOfPerformedAt);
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
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfVerifiedBy)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfVerifiedBy);
          }
          final UserEntity _tmpVerifiedBy = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_1);
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAircraft)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAircraft);
          }
          final AircraftEntity _tmpAircraft = IncidentEntityConverter.INSTANCE.convertStringToAircraftEntity(_tmp_2);
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfOperator)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfOperator);
          }
          final UserEntity _tmpOperator = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_3);
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfUser)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfUser);
          }
          final UserEntity _tmpUser = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_4);
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfTags);
          }
          final List<Tag> _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_5);
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFlight);
          }
          final MaintenanceFlight _tmpFlight = MaintenanceTypeConverter.INSTANCE.convertStringToMaintenanceFlight(_tmp_6);
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfComponents)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfComponents);
          }
          final List<Component> _tmpComponents = MaintenanceTypeConverter.INSTANCE.convertStringToComponents(_tmp_7);
          // The assembled entity is this run's value. The next table change builds a new entity
          // object rather than changing this one.
          _result = new MaintenanceEntity(_tmpId,_tmpRequestId,_tmpOfflineId,_tmpAccountId,_tmpProfileId,_tmpUserId,_tmpAircraftId,_tmpOperatorId,_tmpOperatorText,_tmpVerifiedById,_tmpVerifiedByText,_tmpStatus,_tmpReason,_tmpType,_tmpBecauseCrash,_tmpFlightId,_tmpIncidentId,_tmpIncidentName,_tmpIncidentOfflineId,_tmpRepairNotes,_tmpPerformedAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpVerifiedBy,_tmpAircraft,_tmpOperator,_tmpUser,_tmpTags,_tmpFlight,_tmpComponents);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The finally block runs after the result is computed and before it is handed back, so the
        // statement is closed by the time a value is emitted.
        _stmt.close();
      }
    });
  }

  // Blocking form of the id lookup: it runs on the calling thread and returns the entity or null.
  // Like the Flow form, it reads at most one row.
  @Override
  public MaintenanceEntity getMaintenanceDetail(final long id) {
    final String _sql = "SELECT * FROM maintenance_entity WHERE id == ?";
    // performBlocking with isReadOnly true and inTransaction false runs the block once on a read
    // connection and returns its value directly to the caller.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfAircraftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_id");
        final int _columnIndexOfOperatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operator_id");
        final int _columnIndexOfOperatorText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operator_text");
        final int _columnIndexOfVerifiedById = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_by_id");
        final int _columnIndexOfVerifiedByText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_by_text");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfBecauseCrash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "because_crash");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        final int _columnIndexOfIncidentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incident_id");
        final int _columnIndexOfIncidentName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incident_name");
        final int _columnIndexOfIncidentOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incident_offline_id");
        final int _columnIndexOfRepairNotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repair_notes");
        final int _columnIndexOfPerformedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "performed_at");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfVerifiedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_by");
        final int _columnIndexOfAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft");
        final int _columnIndexOfOperator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operator");
        final int _columnIndexOfUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfComponents = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "components");
        final MaintenanceEntity _result;
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Long _tmpRequestId;
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
          }
          final String _tmpOfflineId;
          if (_stmt.isNull(_columnIndexOfOfflineId)) {
            _tmpOfflineId = null;
          } else {
            _tmpOfflineId = _stmt.getText(_columnIndexOfOfflineId);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final Integer _tmpAircraftId;
          if (_stmt.isNull(_columnIndexOfAircraftId)) {
            _tmpAircraftId = null;
          } else {
            _tmpAircraftId = (int) (_stmt.getLong(_columnIndexOfAircraftId));
          }
          final Integer _tmpOperatorId;
          if (_stmt.isNull(_columnIndexOfOperatorId)) {
            _tmpOperatorId = null;
          } else {
            _tmpOperatorId = (int) (_stmt.getLong(_columnIndexOfOperatorId));
          }
          final String _tmpOperatorText;
          if (_stmt.isNull(_columnIndexOfOperatorText)) {
            _tmpOperatorText = null;
          } else {
            _tmpOperatorText = _stmt.getText(_columnIndexOfOperatorText);
          }
          final Integer _tmpVerifiedById;
          if (_stmt.isNull(_columnIndexOfVerifiedById)) {
            _tmpVerifiedById = null;
          } else {
            _tmpVerifiedById = (int) (_stmt.getLong(_columnIndexOfVerifiedById));
          }
          final String _tmpVerifiedByText;
          if (_stmt.isNull(_columnIndexOfVerifiedByText)) {
            _tmpVerifiedByText = null;
          } else {
            _tmpVerifiedByText = _stmt.getText(_columnIndexOfVerifiedByText);
          }
          final MaintenanceStatusEntity _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = __MaintenanceStatusEntity_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          }
          final MaintenanceReasonEntity _tmpReason;
          if (_stmt.isNull(_columnIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = __MaintenanceReasonEntity_stringToEnum(_stmt.getText(_columnIndexOfReason));
          }
          final MaintenanceTypeEntity _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = __MaintenanceTypeEntity_stringToEnum(_stmt.getText(_columnIndexOfType));
          }
          final Boolean _tmpBecauseCrash;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfBecauseCrash)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfBecauseCrash));
          }
          _tmpBecauseCrash = _tmp == null ? null : _tmp != 0;
          final Integer _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = (int) (_stmt.getLong(_columnIndexOfFlightId));
          }
          final Integer _tmpIncidentId;
          if (_stmt.isNull(_columnIndexOfIncidentId)) {
            _tmpIncidentId = null;
          } else {
            _tmpIncidentId = (int) (_stmt.getLong(_columnIndexOfIncidentId));
          }
          final String _tmpIncidentName;
          if (_stmt.isNull(_columnIndexOfIncidentName)) {
            _tmpIncidentName = null;
          } else {
            _tmpIncidentName = _stmt.getText(_columnIndexOfIncidentName);
          }
          final String _tmpIncidentOfflineId;
          if (_stmt.isNull(_columnIndexOfIncidentOfflineId)) {
            _tmpIncidentOfflineId = null;
          } else {
            _tmpIncidentOfflineId = _stmt.getText(_columnIndexOfIncidentOfflineId);
          }
          final String _tmpRepairNotes;
          if (_stmt.isNull(_columnIndexOfRepairNotes)) {
            _tmpRepairNotes = null;
          } else {
            _tmpRepairNotes = _stmt.getText(_columnIndexOfRepairNotes);
          }
          final Long _tmpPerformedAt;
          if (_stmt.isNull(_columnIndexOfPerformedAt)) {
            _tmpPerformedAt = null;
          } else {
            _tmpPerformedAt = _stmt.getLong(_columnIndexOfPerformedAt);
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
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfVerifiedBy)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfVerifiedBy);
          }
          final UserEntity _tmpVerifiedBy = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_1);
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAircraft)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAircraft);
          }
          final AircraftEntity _tmpAircraft = IncidentEntityConverter.INSTANCE.convertStringToAircraftEntity(_tmp_2);
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfOperator)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfOperator);
          }
          final UserEntity _tmpOperator = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_3);
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfUser)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfUser);
          }
          final UserEntity _tmpUser = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_4);
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfTags);
          }
          final List<Tag> _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_5);
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFlight);
          }
          final MaintenanceFlight _tmpFlight = MaintenanceTypeConverter.INSTANCE.convertStringToMaintenanceFlight(_tmp_6);
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfComponents)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfComponents);
          }
          final List<Component> _tmpComponents = MaintenanceTypeConverter.INSTANCE.convertStringToComponents(_tmp_7);
          _result = new MaintenanceEntity(_tmpId,_tmpRequestId,_tmpOfflineId,_tmpAccountId,_tmpProfileId,_tmpUserId,_tmpAircraftId,_tmpOperatorId,_tmpOperatorText,_tmpVerifiedById,_tmpVerifiedByText,_tmpStatus,_tmpReason,_tmpType,_tmpBecauseCrash,_tmpFlightId,_tmpIncidentId,_tmpIncidentName,_tmpIncidentOfflineId,_tmpRepairNotes,_tmpPerformedAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpVerifiedBy,_tmpAircraft,_tmpOperator,_tmpUser,_tmpTags,_tmpFlight,_tmpComponents);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up one entity by offline_id on the calling thread and returns null when none matches.
  @Override
  public MaintenanceEntity getMaintenanceDetailByOfflineID(final String offlineId) {
    final String _sql = "SELECT * FROM maintenance_entity WHERE offline_id == ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The statement is prepared inside the block, so it belongs to the connection that block
      // receives and is closed before the block returns.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument is bound as NULL, and offline_id == NULL is never true in SQL. Passing
        // null therefore returns null, not the rows whose offline_id is NULL.
        if (offlineId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, offlineId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfAircraftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_id");
        final int _columnIndexOfOperatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operator_id");
        final int _columnIndexOfOperatorText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operator_text");
        final int _columnIndexOfVerifiedById = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_by_id");
        final int _columnIndexOfVerifiedByText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_by_text");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfBecauseCrash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "because_crash");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        final int _columnIndexOfIncidentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incident_id");
        final int _columnIndexOfIncidentName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incident_name");
        final int _columnIndexOfIncidentOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incident_offline_id");
        final int _columnIndexOfRepairNotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repair_notes");
        final int _columnIndexOfPerformedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "performed_at");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfVerifiedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_by");
        final int _columnIndexOfAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft");
        final int _columnIndexOfOperator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operator");
        final int _columnIndexOfUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfComponents = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "components");
        final MaintenanceEntity _result;
        // If several rows share the same offline_id, only the first one the query yields is
        // returned, and no ORDER BY decides which row that is.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Long _tmpRequestId;
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
          }
          final String _tmpOfflineId;
          if (_stmt.isNull(_columnIndexOfOfflineId)) {
            _tmpOfflineId = null;
          } else {
            _tmpOfflineId = _stmt.getText(_columnIndexOfOfflineId);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final Integer _tmpAircraftId;
          if (_stmt.isNull(_columnIndexOfAircraftId)) {
            _tmpAircraftId = null;
          } else {
            _tmpAircraftId = (int) (_stmt.getLong(_columnIndexOfAircraftId));
          }
          final Integer _tmpOperatorId;
          if (_stmt.isNull(_columnIndexOfOperatorId)) {
            _tmpOperatorId = null;
          } else {
            _tmpOperatorId = (int) (_stmt.getLong(_columnIndexOfOperatorId));
          }
          final String _tmpOperatorText;
          if (_stmt.isNull(_columnIndexOfOperatorText)) {
            _tmpOperatorText = null;
          } else {
            _tmpOperatorText = _stmt.getText(_columnIndexOfOperatorText);
          }
          final Integer _tmpVerifiedById;
          if (_stmt.isNull(_columnIndexOfVerifiedById)) {
            _tmpVerifiedById = null;
          } else {
            _tmpVerifiedById = (int) (_stmt.getLong(_columnIndexOfVerifiedById));
          }
          final String _tmpVerifiedByText;
          if (_stmt.isNull(_columnIndexOfVerifiedByText)) {
            _tmpVerifiedByText = null;
          } else {
            _tmpVerifiedByText = _stmt.getText(_columnIndexOfVerifiedByText);
          }
          final MaintenanceStatusEntity _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = __MaintenanceStatusEntity_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          }
          final MaintenanceReasonEntity _tmpReason;
          if (_stmt.isNull(_columnIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = __MaintenanceReasonEntity_stringToEnum(_stmt.getText(_columnIndexOfReason));
          }
          final MaintenanceTypeEntity _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = __MaintenanceTypeEntity_stringToEnum(_stmt.getText(_columnIndexOfType));
          }
          final Boolean _tmpBecauseCrash;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfBecauseCrash)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfBecauseCrash));
          }
          _tmpBecauseCrash = _tmp == null ? null : _tmp != 0;
          final Integer _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = (int) (_stmt.getLong(_columnIndexOfFlightId));
          }
          final Integer _tmpIncidentId;
          if (_stmt.isNull(_columnIndexOfIncidentId)) {
            _tmpIncidentId = null;
          } else {
            _tmpIncidentId = (int) (_stmt.getLong(_columnIndexOfIncidentId));
          }
          final String _tmpIncidentName;
          if (_stmt.isNull(_columnIndexOfIncidentName)) {
            _tmpIncidentName = null;
          } else {
            _tmpIncidentName = _stmt.getText(_columnIndexOfIncidentName);
          }
          final String _tmpIncidentOfflineId;
          if (_stmt.isNull(_columnIndexOfIncidentOfflineId)) {
            _tmpIncidentOfflineId = null;
          } else {
            _tmpIncidentOfflineId = _stmt.getText(_columnIndexOfIncidentOfflineId);
          }
          final String _tmpRepairNotes;
          if (_stmt.isNull(_columnIndexOfRepairNotes)) {
            _tmpRepairNotes = null;
          } else {
            _tmpRepairNotes = _stmt.getText(_columnIndexOfRepairNotes);
          }
          final Long _tmpPerformedAt;
          if (_stmt.isNull(_columnIndexOfPerformedAt)) {
            _tmpPerformedAt = null;
          } else {
            _tmpPerformedAt = _stmt.getLong(_columnIndexOfPerformedAt);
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
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfVerifiedBy)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfVerifiedBy);
          }
          final UserEntity _tmpVerifiedBy = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_1);
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAircraft)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAircraft);
          }
          final AircraftEntity _tmpAircraft = IncidentEntityConverter.INSTANCE.convertStringToAircraftEntity(_tmp_2);
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfOperator)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfOperator);
          }
          final UserEntity _tmpOperator = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_3);
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfUser)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfUser);
          }
          final UserEntity _tmpUser = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_4);
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfTags);
          }
          final List<Tag> _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_5);
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFlight);
          }
          final MaintenanceFlight _tmpFlight = MaintenanceTypeConverter.INSTANCE.convertStringToMaintenanceFlight(_tmp_6);
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfComponents)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfComponents);
          }
          final List<Component> _tmpComponents = MaintenanceTypeConverter.INSTANCE.convertStringToComponents(_tmp_7);
          _result = new MaintenanceEntity(_tmpId,_tmpRequestId,_tmpOfflineId,_tmpAccountId,_tmpProfileId,_tmpUserId,_tmpAircraftId,_tmpOperatorId,_tmpOperatorText,_tmpVerifiedById,_tmpVerifiedByText,_tmpStatus,_tmpReason,_tmpType,_tmpBecauseCrash,_tmpFlightId,_tmpIncidentId,_tmpIncidentName,_tmpIncidentOfflineId,_tmpRepairNotes,_tmpPerformedAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpVerifiedBy,_tmpAircraft,_tmpOperator,_tmpUser,_tmpTags,_tmpFlight,_tmpComponents);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking list of the rows for one account and profile whose request_id is NULL, in no set
  // order. When nothing matches it returns an empty list, not null.
  @Override
  public List<MaintenanceEntity> getOfflineMaintenance(final int accountId, final int profileId) {
    // The request_id is null condition selects exactly the rows that clearAll leaves in place, so
    // the two methods split the table between them. The query uses is null because request_id ==
    // NULL would match no row.
    final String _sql = "SELECT * FROM maintenance_entity WHERE account_id == ? AND profile_id == ? AND request_id is null";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // accountId fills the first placeholder and profileId the second, matching the order of
        // the WHERE clause.
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfAircraftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_id");
        final int _columnIndexOfOperatorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operator_id");
        final int _columnIndexOfOperatorText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operator_text");
        final int _columnIndexOfVerifiedById = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_by_id");
        final int _columnIndexOfVerifiedByText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_by_text");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfBecauseCrash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "because_crash");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        final int _columnIndexOfIncidentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incident_id");
        final int _columnIndexOfIncidentName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incident_name");
        final int _columnIndexOfIncidentOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incident_offline_id");
        final int _columnIndexOfRepairNotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repair_notes");
        final int _columnIndexOfPerformedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "performed_at");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfVerifiedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_by");
        final int _columnIndexOfAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft");
        final int _columnIndexOfOperator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operator");
        final int _columnIndexOfUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfComponents = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "components");
        // Collects every matching row at once. Unlike getAll there is no paging, so all such rows
        // for the profile are decoded in one call.
        final List<MaintenanceEntity> _result = new ArrayList<MaintenanceEntity>();
        // Each row is decoded with the same per-column rules as the paged and single-row reads.
        // One stored enum value that cannot be decoded makes the whole call throw rather than
        // skipping that row.
        while (_stmt.step()) {
          final MaintenanceEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Long _tmpRequestId;
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
          }
          final String _tmpOfflineId;
          if (_stmt.isNull(_columnIndexOfOfflineId)) {
            _tmpOfflineId = null;
          } else {
            _tmpOfflineId = _stmt.getText(_columnIndexOfOfflineId);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final Integer _tmpAircraftId;
          if (_stmt.isNull(_columnIndexOfAircraftId)) {
            _tmpAircraftId = null;
          } else {
            _tmpAircraftId = (int) (_stmt.getLong(_columnIndexOfAircraftId));
          }
          final Integer _tmpOperatorId;
          if (_stmt.isNull(_columnIndexOfOperatorId)) {
            _tmpOperatorId = null;
          } else {
            _tmpOperatorId = (int) (_stmt.getLong(_columnIndexOfOperatorId));
          }
          final String _tmpOperatorText;
          if (_stmt.isNull(_columnIndexOfOperatorText)) {
            _tmpOperatorText = null;
          } else {
            _tmpOperatorText = _stmt.getText(_columnIndexOfOperatorText);
          }
          final Integer _tmpVerifiedById;
          if (_stmt.isNull(_columnIndexOfVerifiedById)) {
            _tmpVerifiedById = null;
          } else {
            _tmpVerifiedById = (int) (_stmt.getLong(_columnIndexOfVerifiedById));
          }
          final String _tmpVerifiedByText;
          if (_stmt.isNull(_columnIndexOfVerifiedByText)) {
            _tmpVerifiedByText = null;
          } else {
            _tmpVerifiedByText = _stmt.getText(_columnIndexOfVerifiedByText);
          }
          final MaintenanceStatusEntity _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = __MaintenanceStatusEntity_stringToEnum(_stmt.getText(_columnIndexOfStatus));
          }
          final MaintenanceReasonEntity _tmpReason;
          if (_stmt.isNull(_columnIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = __MaintenanceReasonEntity_stringToEnum(_stmt.getText(_columnIndexOfReason));
          }
          final MaintenanceTypeEntity _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = __MaintenanceTypeEntity_stringToEnum(_stmt.getText(_columnIndexOfType));
          }
          final Boolean _tmpBecauseCrash;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfBecauseCrash)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfBecauseCrash));
          }
          _tmpBecauseCrash = _tmp == null ? null : _tmp != 0;
          final Integer _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = (int) (_stmt.getLong(_columnIndexOfFlightId));
          }
          final Integer _tmpIncidentId;
          if (_stmt.isNull(_columnIndexOfIncidentId)) {
            _tmpIncidentId = null;
          } else {
            _tmpIncidentId = (int) (_stmt.getLong(_columnIndexOfIncidentId));
          }
          final String _tmpIncidentName;
          if (_stmt.isNull(_columnIndexOfIncidentName)) {
            _tmpIncidentName = null;
          } else {
            _tmpIncidentName = _stmt.getText(_columnIndexOfIncidentName);
          }
          final String _tmpIncidentOfflineId;
          if (_stmt.isNull(_columnIndexOfIncidentOfflineId)) {
            _tmpIncidentOfflineId = null;
          } else {
            _tmpIncidentOfflineId = _stmt.getText(_columnIndexOfIncidentOfflineId);
          }
          final String _tmpRepairNotes;
          if (_stmt.isNull(_columnIndexOfRepairNotes)) {
            _tmpRepairNotes = null;
          } else {
            _tmpRepairNotes = _stmt.getText(_columnIndexOfRepairNotes);
          }
          final Long _tmpPerformedAt;
          if (_stmt.isNull(_columnIndexOfPerformedAt)) {
            _tmpPerformedAt = null;
          } else {
            _tmpPerformedAt = _stmt.getLong(_columnIndexOfPerformedAt);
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
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfVerifiedBy)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfVerifiedBy);
          }
          final UserEntity _tmpVerifiedBy = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_1);
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfAircraft)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAircraft);
          }
          final AircraftEntity _tmpAircraft = IncidentEntityConverter.INSTANCE.convertStringToAircraftEntity(_tmp_2);
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfOperator)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfOperator);
          }
          final UserEntity _tmpOperator = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_3);
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfUser)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfUser);
          }
          final UserEntity _tmpUser = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_4);
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfTags);
          }
          final List<Tag> _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_5);
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfFlight);
          }
          final MaintenanceFlight _tmpFlight = MaintenanceTypeConverter.INSTANCE.convertStringToMaintenanceFlight(_tmp_6);
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfComponents)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfComponents);
          }
          final List<Component> _tmpComponents = MaintenanceTypeConverter.INSTANCE.convertStringToComponents(_tmp_7);
          _item = new MaintenanceEntity(_tmpId,_tmpRequestId,_tmpOfflineId,_tmpAccountId,_tmpProfileId,_tmpUserId,_tmpAircraftId,_tmpOperatorId,_tmpOperatorText,_tmpVerifiedById,_tmpVerifiedByText,_tmpStatus,_tmpReason,_tmpType,_tmpBecauseCrash,_tmpFlightId,_tmpIncidentId,_tmpIncidentName,_tmpIncidentOfflineId,_tmpRepairNotes,_tmpPerformedAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpVerifiedBy,_tmpAircraft,_tmpOperator,_tmpUser,_tmpTags,_tmpFlight,_tmpComponents);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending bulk delete in a write transaction that removes every row with a request_id, across
  // all accounts and profiles. Rows whose request_id is NULL are kept.
  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM maintenance_entity WHERE request_id is not null";
    // Runs as a suspending call in a write transaction, unlike deleteMaintenanceById, which blocks
    // the calling thread.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the DELETE. The statement returns no rows, so one step is all it
        // needs.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Blocking delete by id on the calling thread inside a write transaction. An id that is not
  // stored deletes nothing and raises no error. Unlike delete, it needs only the id, not a whole
  // entity.
  @Override
  public void deleteMaintenanceById(final long id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM maintenance_entity WHERE id == ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // step executes the DELETE. Its row count is not read, so the method gives no sign of
        // whether anything was removed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      // performBlocking expects a result from the block. This method is void, so the null returned
      // here is ignored.
      return null;
    });
  }

  // Returns an empty list because the converters used here are reached through their INSTANCE
  // singletons directly, so no converter objects have to be supplied to the database for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each status constant to its exact name for storage. The result must match a case in
  // __MaintenanceStatusEntity_stringToEnum, or rows written with it cannot be read back.
  private String __MaintenanceStatusEntity_enumToString(
      @NonNull final MaintenanceStatusEntity _value) {
    switch (_value) {
      case APPROVED_FOR_FLIGHT: return "APPROVED_FOR_FLIGHT";
      case FLIGHT_TEST_REQUIRED: return "FLIGHT_TEST_REQUIRED";
      case WAITING_FOR_PARTS: return "WAITING_FOR_PARTS";
      case WAITING_FOR_LABOR: return "WAITING_FOR_LABOR";
      case OTHER: return "OTHER";
      // Reached only by a constant that has no case above, for example one added to
      // MaintenanceStatusEntity without a case here. The write then fails with
      // IllegalArgumentException instead of storing unknown text.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Stores the reason constant by name. The five names here are the only reason strings the reader
  // accepts.
  private String __MaintenanceReasonEntity_enumToString(
      @NonNull final MaintenanceReasonEntity _value) {
    switch (_value) {
      case ROUTINE: return "ROUTINE";
      case SCHEDULED: return "SCHEDULED";
      case INSPECTION_WARRANTED: return "INSPECTION_WARRANTED";
      case RECOMMENDED_BY_MANUFACTURER: return "RECOMMENDED_BY_MANUFACTURER";
      case BEST_PRACTICE: return "BEST_PRACTICE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Stores the type constant by name. MaintenanceStatusEntity and MaintenanceTypeEntity both have
  // an OTHER constant, and both are written as the text OTHER; the column it is stored in decides
  // which enum it is decoded to.
  private String __MaintenanceTypeEntity_enumToString(
      @NonNull final MaintenanceTypeEntity _value) {
    switch (_value) {
      case REPAIR: return "REPAIR";
      case INSPECTION: return "INSPECTION";
      case MODIFICATION: return "MODIFICATION";
      case REPLACEMENT: return "REPLACEMENT";
      case SYSTEM_SOFTWARE_UPGRADE: return "SYSTEM_SOFTWARE_UPGRADE";
      case FUNCTIONAL_FLIGHT_TEST: return "FUNCTIONAL_FLIGHT_TEST";
      case OTHER: return "OTHER";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Decodes the status column. Matching is exact and case-sensitive because a switch on a String
  // compares with equals, so OTHER is accepted and Other is not.
  @NonNull
  private MaintenanceStatusEntity __MaintenanceStatusEntity_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "APPROVED_FOR_FLIGHT": return MaintenanceStatusEntity.APPROVED_FOR_FLIGHT;
      case "FLIGHT_TEST_REQUIRED": return MaintenanceStatusEntity.FLIGHT_TEST_REQUIRED;
      case "WAITING_FOR_PARTS": return MaintenanceStatusEntity.WAITING_FOR_PARTS;
      case "WAITING_FOR_LABOR": return MaintenanceStatusEntity.WAITING_FOR_LABOR;
      case "OTHER": return MaintenanceStatusEntity.OTHER;
      // Any other text, such as a lower-case or renamed value, throws IllegalArgumentException,
      // and the exception leaves the read that called this helper.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Decodes the reason column. Only the five names produced by
  // __MaintenanceReasonEntity_enumToString are recognized.
  @NonNull
  private MaintenanceReasonEntity __MaintenanceReasonEntity_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "ROUTINE": return MaintenanceReasonEntity.ROUTINE;
      case "SCHEDULED": return MaintenanceReasonEntity.SCHEDULED;
      case "INSPECTION_WARRANTED": return MaintenanceReasonEntity.INSPECTION_WARRANTED;
      case "RECOMMENDED_BY_MANUFACTURER": return MaintenanceReasonEntity.RECOMMENDED_BY_MANUFACTURER;
      case "BEST_PRACTICE": return MaintenanceReasonEntity.BEST_PRACTICE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Decodes the type column. Renaming a MaintenanceTypeEntity constant without keeping its old
  // string here makes older rows unreadable, because their stored text no longer matches any case.
  @NonNull
  private MaintenanceTypeEntity __MaintenanceTypeEntity_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "REPAIR": return MaintenanceTypeEntity.REPAIR;
      case "INSPECTION": return MaintenanceTypeEntity.INSPECTION;
      case "MODIFICATION": return MaintenanceTypeEntity.MODIFICATION;
      case "REPLACEMENT": return MaintenanceTypeEntity.REPLACEMENT;
      case "SYSTEM_SOFTWARE_UPGRADE": return MaintenanceTypeEntity.SYSTEM_SOFTWARE_UPGRADE;
      case "FUNCTIONAL_FLIGHT_TEST": return MaintenanceTypeEntity.FUNCTIONAL_FLIGHT_TEST;
      case "OTHER": return MaintenanceTypeEntity.OTHER;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
