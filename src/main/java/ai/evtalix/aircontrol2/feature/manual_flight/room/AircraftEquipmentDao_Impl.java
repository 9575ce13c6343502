/*
 * Stores, reads, searches and deletes aircraft equipment rows in the SQLite table
 * aircraft_equipment_entity, and every query is limited to one (local account id, local user id)
 * pair. Writes from upsertAll hand the whole list to a combined insert-or-update adapter inside
 * one transaction; the delete and timestamp writes are single parameterized statements. The three
 * reads share one row-mapping routine: look up column indexes by name, step through the rows, map
 * SQL NULL to Java null, turn 0/1 integers back into Boolean and enum names back into constants,
 * and build one AircraftEquipmentEntity per row. Every method runs through
 * DBUtil.performSuspending on the shared RoomDatabase and hands its result back through the
 * Continuation. The two enum columns are stored as constant names and converted both ways by
 * private switch helpers, which throw on any value they do not list.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.room;

import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity;
import ai.evtalix.aircontrol2.feature.manual_flight.room.model.aircraft.AircraftEquipmentEntity;
import ai.evtalix.aircontrol2.feature.manual_flight.room.model.aircraft.RemoteIdTypeEntity;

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

/**
 * Implements AircraftEquipmentDao directly on SQLite statements, with no type converters. Column
 * positions, SQL strings and the entity constructor's argument order all have to agree. Adding a
 * field to AircraftEquipmentEntity therefore means changing both bind methods, both SQL strings,
 * all three read mappers and the constructor call together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AircraftEquipmentDao_Impl implements AircraftEquipmentDao {
  // Database that every method hands to DBUtil.performSuspending; it supplies the connection each
  // statement is prepared on.
  private final RoomDatabase __db;

  // Single adapter used by upsertAll. It pairs the INSERT binder with the UPDATE binder so one
  // call can both add new rows and overwrite existing ones.
  private final EntityUpsertAdapter<AircraftEquipmentEntity> __upsertAdapterOfAircraftEquipmentEntity;

  // Builds the upsert adapter once, so every later upsert reuses the same binders. Nothing here
  // touches the database.
  public AircraftEquipmentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The upsert adapter first tries the INSERT below for each entity. When that fails on a unique
    // constraint it runs the UPDATE instead; other insert errors propagate to the caller.
    this.__upsertAdapterOfAircraftEquipmentEntity = new EntityUpsertAdapter<AircraftEquipmentEntity>(new EntityInsertAdapter<AircraftEquipmentEntity>() {
      // Fills the 24 INSERT placeholders in the same order as the column list in createQuery.
      // Swapping two bind positions would silently store values in the wrong columns.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AircraftEquipmentEntity entity) {
        // Each nullable field binds SQL NULL when absent. The non-null id, local account id and
        // local user id are bound as longs without a null check.
        if (entity.getLocalUUID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLocalUUID());
        }
        // Int fields are widened to long because SQLite statements only bind 64-bit integers.
        // Reads narrow them back with an int cast.
        statement.bindLong(2, (long) entity.getId());
        statement.bindLong(3, (long) entity.getLocalAccountId());
        statement.bindLong(4, (long) entity.getLocalUserId());
        // Nullable Integer fields are unboxed only after the null check. Unboxing a null here
        // would throw NullPointerException.
        if (entity.getAccountId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, (long) (entity.getAccountId()));
        }
        if (entity.getUserId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, (long) (entity.getUserId()));
        }
        if (entity.getIdentifier() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getIdentifier());
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0, and null stays NULL.
        // The read mappers reverse this so that any nonzero value means true.
        final Integer _tmp;
        if (entity.getAirworthy() == null) {
          _tmp = null;
        } else {
          _tmp = (entity.getAirworthy() ? 1 : 0);
        }
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp.longValue());
        }
        if (entity.getFaaDroneId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getFaaDroneId());
        }
        if (entity.getManufacturer() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getManufacturer());
        }
        if (entity.getModel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getModel());
        }
        // A non-null aircraft type is stored as its constant name, so FIXED_WING is written as the
        // text "FIXED_WING". Renaming a constant would make existing rows unreadable by
        // __AircraftTypeEntity_stringToEnum.
        if (entity.getAircraftType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, __AircraftTypeEntity_enumToString(entity.getAircraftType()));
        }
        // Registration expiration, created, updated and recent-selection values are stored as raw
        // long numbers with no conversion. The read side returns the same long unchanged.
        if (entity.getRegistrationExpiration() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getRegistrationExpiration());
        }
        if (entity.getSerialNumber() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getSerialNumber());
        }
        if (entity.getInternalSerialNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getInternalSerialNumber());
        }
        if (entity.getWeightInGrams() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, (long) (entity.getWeightInGrams()));
        }
        if (entity.getFirmwareVersion() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getFirmwareVersion());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getUpdatedAt());
        }
        final Integer _tmp_1;
        if (entity.getRetired() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = (entity.getRetired() ? 1 : 0);
        }
        if (_tmp_1 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_1.longValue());
        }
        if (entity.getRemoteId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getRemoteId());
        }
        // The remote ID type uses the same name-as-text scheme as the aircraft type, through
        // __RemoteIdTypeEntity_enumToString.
        if (entity.getRemoteIdType() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, __RemoteIdTypeEntity_enumToString(entity.getRemoteIdType()));
        }
        // Same three-state Boolean encoding as airworthy: null, 0 or 1.
        final Integer _tmp_2;
        if (entity.getRemoteIdRegistered() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (entity.getRemoteIdRegistered() ? 1 : 0);
        }
        if (_tmp_2 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_2.longValue());
        }
        // A null recent selection timestamp is what keeps the row out of
        // getRecentlySelectedAircraft, whose query filters on IS NOT NULL.
        if (entity.getRecentSelectionTimestamp() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getRecentSelectionTimestamp());
        }
      }

      // Plain INSERT with no conflict clause, so a duplicate key raises a constraint error. The
      // upsert adapter relies on that error to switch to the UPDATE path.
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `aircraft_equipment_entity` (`local_uuid`,`id`,`local_account_id`,`local_user_id`,`account_id`,`user_id`,`identifier`,`airworthy`,`faa_drone_id`,`manufacturer`,`model`,`aircraft_type`,`registration_expiration`,`serial_number`,`internal_serial_number`,`weight_in_grams`,`firmware_version`,`created_at`,`updated_at`,`retired`,`remote_id`,`remote_id_type`,`remote_id_registered`,`recent_selection_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<AircraftEquipmentEntity>() {
      // Fills the UPDATE's 25 placeholders. Positions 1 to 24 match the SET list in the same order
      // as the insert binder, and position 25 is the WHERE key.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AircraftEquipmentEntity entity) {
        if (entity.getLocalUUID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLocalUUID());
        }
        // Binding order must mirror the INSERT binder exactly, because the SET clause lists the
        // same 24 columns in the same sequence.
        statement.bindLong(2, (long) entity.getId());
        statement.bindLong(3, (long) entity.getLocalAccountId());
        statement.bindLong(4, (long) entity.getLocalUserId());
        if (entity.getAccountId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, (long) (entity.getAccountId()));
        }
        if (entity.getUserId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, (long) (entity.getUserId()));
        }
        if (entity.getIdentifier() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getIdentifier());
        }
        final Integer _tmp;
        if (entity.getAirworthy() == null) {
          _tmp = null;
        } else {
          _tmp = (entity.getAirworthy() ? 1 : 0);
        }
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp.longValue());
        }
        if (entity.getFaaDroneId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getFaaDroneId());
        }
        if (entity.getManufacturer() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getManufacturer());
        }
        if (entity.getModel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getModel());
        }
        if (entity.getAircraftType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, __AircraftTypeEntity_enumToString(entity.getAircraftType()));
        }
        if (entity.getRegistrationExpiration() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getRegistrationExpiration());
        }
        if (entity.getSerialNumber() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getSerialNumber());
        }
        if (entity.getInternalSerialNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getInternalSerialNumber());
        }
        if (entity.getWeightInGrams() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, (long) (entity.getWeightInGrams()));
        }
        if (entity.getFirmwareVersion() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getFirmwareVersion());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getUpdatedAt());
        }
        final Integer _tmp_1;
        if (entity.getRetired() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = (entity.getRetired() ? 1 : 0);
        }
        if (_tmp_1 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_1.longValue());
        }
        if (entity.getRemoteId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getRemoteId());
        }
        if (entity.getRemoteIdType() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, __RemoteIdTypeEntity_enumToString(entity.getRemoteIdType()));
        }
        final Integer _tmp_2;
        if (entity.getRemoteIdRegistered() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (entity.getRemoteIdRegistered() ? 1 : 0);
        }
        if (_tmp_2 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_2.longValue());
        }
        if (entity.getRecentSelectionTimestamp() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getRecentSelectionTimestamp());
        }
        // local_uuid is bound a second time for the WHERE clause, so the update only changes the
        // row whose local_uuid equals the entity's. When local_uuid is null, the comparison with
        // NULL is never true and no row is changed.
        if (entity.getLocalUUID() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getLocalUUID());
        }
      }

      // Rewrites every column, including local_uuid itself, of the matching row. An upsert
      // therefore replaces all stored fields rather than merging them, and a null field in the
      // entity clears the stored value.
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `aircraft_equipment_entity` SET `local_uuid` = ?,`id` = ?,`local_account_id` = ?,`local_user_id` = ?,`account_id` = ?,`user_id` = ?,`identifier` = ?,`airworthy` = ?,`faa_drone_id` = ?,`manufacturer` = ?,`model` = ?,`aircraft_type` = ?,`registration_expiration` = ?,`serial_number` = ?,`internal_serial_number` = ?,`weight_in_grams` = ?,`firmware_version` = ?,`created_at` = ?,`updated_at` = ?,`retired` = ?,`remote_id` = ?,`remote_id_type` = ?,`remote_id_registered` = ?,`recent_selection_timestamp` = ? WHERE `local_uuid` = ?";
      }
    });
  }

  // Inserts or updates every entity in the list inside one writable transaction, as the false/true
  // flags to performSuspending request. If any entity fails with a non-unique error, the whole
  // batch is rolled back. An empty list does nothing.
  @Override
  public Object upsertAll(final List<AircraftEquipmentEntity> aircraft,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Delegates the per-entity insert-then-update decision to the adapter built in the
      // constructor, using the connection that the transaction provides.
      __upsertAdapterOfAircraftEquipmentEntity.upsert(_connection, aircraft);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Returns every aircraft row for one local account and local user, in whatever order SQLite
  // yields them, since the query has no ORDER BY. It returns an empty list when none match.
  @Override
  public Object getAllAircraft(final int localAccountId, final int localUserId,
      final Continuation<? super List<AircraftEquipmentEntity>> $completion) {
    final String _sql = "SELECT * FROM aircraft_equipment_entity WHERE local_account_id = ? AND local_user_id = ?";
    // The flags ask for a read-only connection without a transaction. The single SELECT needs
    // neither writes nor atomicity across statements.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // The prepared statement is closed in the finally block whether mapping succeeds or throws,
      // so a failed read does not hold the statement open.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders are numbered from 1 in the order they appear in the SQL: account id first,
        // then user id.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long) localAccountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, (long) localUserId);
        // Column indexes are looked up by name once, before the loop, so the mapping does not
        // depend on the column order SELECT * returns. A missing column throws at once instead of
        // failing row by row.
        final int _cursorIndexOfLocalUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_uuid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfLocalAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_account_id");
        final int _cursorIndexOfLocalUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_user_id");
        final int _cursorIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _cursorIndexOfIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "identifier");
        final int _cursorIndexOfAirworthy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airworthy");
        final int _cursorIndexOfFaaDroneId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faa_drone_id");
        final int _cursorIndexOfManufacturer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manufacturer");
        final int _cursorIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
        final int _cursorIndexOfAircraftType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_type");
        final int _cursorIndexOfRegistrationExpiration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registration_expiration");
        final int _cursorIndexOfSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_number");
        final int _cursorIndexOfInternalSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_serial_number");
        final int _cursorIndexOfWeightInGrams = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight_in_grams");
        final int _cursorIndexOfFirmwareVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firmware_version");
        final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _cursorIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _cursorIndexOfRetired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "retired");
        final int _cursorIndexOfRemoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remote_id");
        final int _cursorIndexOfRemoteIdType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remote_id_type");
        final int _cursorIndexOfRemoteIdRegistered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remote_id_registered");
        final int _cursorIndexOfRecentSelectionTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recent_selection_timestamp");
        // The result is filled row by row; the list stays empty when step() returns false on the
        // first call.
        final List<AircraftEquipmentEntity> _result = new ArrayList<AircraftEquipmentEntity>();
        // step() advances to the next row and returns false when the rows are exhausted. Each
        // iteration builds exactly one entity from the current row.
        while (_stmt.step()) {
          final AircraftEquipmentEntity _item;
          final String _tmpLocalUUID;
          if (_stmt.isNull(_cursorIndexOfLocalUUID)) {
            _tmpLocalUUID = null;
          } else {
            _tmpLocalUUID = _stmt.getText(_cursorIndexOfLocalUUID);
          }
          final int _tmpId;
          // id, local account id and local user id are read without a NULL check and narrowed from
          // long to int. The bind side never writes NULL for these three.
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final int _tmpLocalAccountId;
          _tmpLocalAccountId = (int) (_stmt.getLong(_cursorIndexOfLocalAccountId));
          final int _tmpLocalUserId;
          _tmpLocalUserId = (int) (_stmt.getLong(_cursorIndexOfLocalUserId));
          final Integer _tmpAccountId;
          if (_stmt.isNull(_cursorIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = (int) (_stmt.getLong(_cursorIndexOfAccountId));
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_cursorIndexOfUserId));
          }
          final String _tmpIdentifier;
          if (_stmt.isNull(_cursorIndexOfIdentifier)) {
            _tmpIdentifier = null;
          } else {
            _tmpIdentifier = _stmt.getText(_cursorIndexOfIdentifier);
          }
          final Boolean _tmpAirworthy;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfAirworthy)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfAirworthy));
          }
          // Turns the stored integer back into a Boolean: NULL gives null, 0 gives false, and any
          // other value gives true. For example, a stored 1 or 2 both read as true.
          _tmpAirworthy = _tmp == null ? null : _tmp != 0;
          final String _tmpFaaDroneId;
          if (_stmt.isNull(_cursorIndexOfFaaDroneId)) {
            _tmpFaaDroneId = null;
          } else {
            _tmpFaaDroneId = _stmt.getText(_cursorIndexOfFaaDroneId);
          }
          final String _tmpManufacturer;
          if (_stmt.isNull(_cursorIndexOfManufacturer)) {
            _tmpManufacturer = null;
          } else {
            _tmpManufacturer = _stmt.getText(_cursorIndexOfManufacturer);
          }
          final String _tmpModel;
          if (_stmt.isNull(_cursorIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _stmt.getText(_cursorIndexOfModel);
          }
          final AircraftTypeEntity _tmpAircraftType;
          if (_stmt.isNull(_cursorIndexOfAircraftType)) {
            _tmpAircraftType = null;
          } else {
            // Stored text is mapped back to an AircraftTypeEntity by exact, case-sensitive name.
            // An unrecognized string throws IllegalArgumentException and aborts the whole query,
            // not just that row.
            _tmpAircraftType = __AircraftTypeEntity_stringToEnum(_stmt.getText(_cursorIndexOfAircraftType));
          }
          final Long _tmpRegistrationExpiration;
          if (_stmt.isNull(_cursorIndexOfRegistrationExpiration)) {
            _tmpRegistrationExpiration = null;
          } else {
            _tmpRegistrationExpiration = _stmt.getLong(_cursorIndexOfRegistrationExpiration);
          }
          final String _tmpSerialNumber;
          if (_stmt.isNull(_cursorIndexOfSerialNumber)) {
            _tmpSerialNumber = null;
          } else {
            _tmpSerialNumber = _stmt.getText(_cursorIndexOfSerialNumber);
          }
          final String _tmpInternalSerialNumber;
          if (_stmt.isNull(_cursorIndexOfInternalSerialNumber)) {
            _tmpInternalSerialNumber = null;
          } else {
            _tmpInternalSerialNumber = _stmt.getText(_cursorIndexOfInternalSerialNumber);
          }
          final Integer _tmpWeightInGrams;
          if (_stmt.isNull(_cursorIndexOfWeightInGrams)) {
            _tmpWeightInGrams = null;
          } else {
            _tmpWeightInGrams = (int) (_stmt.getLong(_cursorIndexOfWeightInGrams));
          }
          final String _tmpFirmwareVersion;
          if (_stmt.isNull(_cursorIndexOfFirmwareVersion)) {
            _tmpFirmwareVersion = null;
          } else {
            _tmpFirmwareVersion = _stmt.getText(_cursorIndexOfFirmwareVersion);
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
          }
          final Long _tmpUpdatedAt;
          if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt);
          }
          final Boolean _tmpRetired;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfRetired)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfRetired));
          }
          _tmpRetired = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpRemoteId;
          if (_stmt.isNull(_cursorIndexOfRemoteId)) {
            _tmpRemoteId = null;
          } else {
            _tmpRemoteId = _stmt.getText(_cursorIndexOfRemoteId);
          }
          final RemoteIdTypeEntity _tmpRemoteIdType;
          if (_stmt.isNull(_cursorIndexOfRemoteIdType)) {
            _tmpRemoteIdType = null;
          } else {
            _tmpRemoteIdType = __RemoteIdTypeEntity_stringToEnum(_stmt.getText(_cursorIndexOfRemoteIdType));
          }
          final Boolean _tmpRemoteIdRegistered;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfRemoteIdRegistered)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfRemoteIdRegistered));
          }
          _tmpRemoteIdRegistered = _tmp_2 == null ? null : _tmp_2 != 0;
          final Long _tmpRecentSelectionTimestamp;
          if (_stmt.isNull(_cursorIndexOfRecentSelectionTimestamp)) {
            _tmpRecentSelectionTimestamp = null;
          } else {
            _tmpRecentSelectionTimestamp = _stmt.getLong(_cursorIndexOfRecentSelectionTimestamp);
          }
          // The constructor arguments follow the entity's declared parameter order, which matches
          // the INSERT column order. Reordering the entity's parameters requires reordering this
          // call.
          _item = new AircraftEquipmentEntity(_tmpLocalUUID,_tmpId,_tmpLocalAccountId,_tmpLocalUserId,_tmpAccountId,_tmpUserId,_tmpIdentifier,_tmpAirworthy,_tmpFaaDroneId,_tmpManufacturer,_tmpModel,_tmpAircraftType,_tmpRegistrationExpiration,_tmpSerialNumber,_tmpInternalSerialNumber,_tmpWeightInGrams,_tmpFirmwareVersion,_tmpCreatedAt,_tmpUpdatedAt,_tmpRetired,_tmpRemoteId,_tmpRemoteIdType,_tmpRemoteIdRegistered,_tmpRecentSelectionTimestamp);
          _result.add(_item);
        }
        // The list is returned from inside the try, so the finally block still closes the
        // statement before the Continuation receives the result.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns up to limit aircraft for the account and user that have been selected at least once,
  // with the most recent selection first. Rows with a NULL selection timestamp are never returned.
  @Override
  public Object getRecentlySelectedAircraft(final int localAccountId, final int localUserId,
      final int limit,
      final Continuation<? super List<AircraftEquipmentEntity>> $completion) {
    // ORDER BY ... DESC puts the largest timestamp first; rows with equal timestamps come back in
    // no defined order. In SQLite, a limit of 0 returns no rows and a negative limit means no
    // limit.
    final String _sql = "SELECT * FROM aircraft_equipment_entity WHERE local_account_id = ? AND local_user_id = ? AND recent_selection_timestamp is not null ORDER BY recent_selection_timestamp DESC LIMIT ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long) localAccountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, (long) localUserId);
        _argIndex = 3;
        // The limit is bound as the third placeholder because LIMIT ? comes after the two WHERE
        // placeholders in the SQL text.
        _stmt.bindLong(_argIndex, (long) limit);
        final int _cursorIndexOfLocalUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_uuid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfLocalAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_account_id");
        final int _cursorIndexOfLocalUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_user_id");
        final int _cursorIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _cursorIndexOfIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "identifier");
        final int _cursorIndexOfAirworthy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airworthy");
        final int _cursorIndexOfFaaDroneId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faa_drone_id");
        final int _cursorIndexOfManufacturer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manufacturer");
        final int _cursorIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
        final int _cursorIndexOfAircraftType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_type");
        final int _cursorIndexOfRegistrationExpiration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registration_expiration");
        final int _cursorIndexOfSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_number");
        final int _cursorIndexOfInternalSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_serial_number");
        final int _cursorIndexOfWeightInGrams = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight_in_grams");
        final int _cursorIndexOfFirmwareVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firmware_version");
        final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _cursorIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _cursorIndexOfRetired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "retired");
        final int _cursorIndexOfRemoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remote_id");
        final int _cursorIndexOfRemoteIdType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remote_id_type");
        final int _cursorIndexOfRemoteIdRegistered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remote_id_registered");
        final int _cursorIndexOfRecentSelectionTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recent_selection_timestamp");
        final List<AircraftEquipmentEntity> _result = new ArrayList<AircraftEquipmentEntity>();
        // The row loop and column conversions are identical to getAllAircraft; only the SQL and
        // its bound arguments differ.
        while (_stmt.step()) {
          final AircraftEquipmentEntity _item;
          final String _tmpLocalUUID;
          if (_stmt.isNull(_cursorIndexOfLocalUUID)) {
            _tmpLocalUUID = null;
          } else {
            _tmpLocalUUID = _stmt.getText(_cursorIndexOfLocalUUID);
          }
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final int _tmpLocalAccountId;
          _tmpLocalAccountId = (int) (_stmt.getLong(_cursorIndexOfLocalAccountId));
          final int _tmpLocalUserId;
          _tmpLocalUserId = (int) (_stmt.getLong(_cursorIndexOfLocalUserId));
          final Integer _tmpAccountId;
          if (_stmt.isNull(_cursorIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = (int) (_stmt.getLong(_cursorIndexOfAccountId));
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_cursorIndexOfUserId));
          }
          final String _tmpIdentifier;
          if (_stmt.isNull(_cursorIndexOfIdentifier)) {
            _tmpIdentifier = null;
          } else {
            _tmpIdentifier = _stmt.getText(_cursorIndexOfIdentifier);
          }
          final Boolean _tmpAirworthy;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfAirworthy)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfAirworthy));
          }
          _tmpAirworthy = _tmp == null ? null : _tmp != 0;
          final String _tmpFaaDroneId;
          if (_stmt.isNull(_cursorIndexOfFaaDroneId)) {
            _tmpFaaDroneId = null;
          } else {
            _tmpFaaDroneId = _stmt.getText(_cursorIndexOfFaaDroneId);
          }
          final String _tmpManufacturer;
          if (_stmt.isNull(_cursorIndexOfManufacturer)) {
            _tmpManufacturer = null;
          } else {
            _tmpManufacturer = _stmt.getText(_cursorIndexOfManufacturer);
          }
          final String _tmpModel;
          if (_stmt.isNull(_cursorIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _stmt.getText(_cursorIndexOfModel);
          }
          final AircraftTypeEntity _tmpAircraftType;
          if (_stmt.isNull(_cursorIndexOfAircraftType)) {
            _tmpAircraftType = null;
          } else {
            // Unknown aircraft type text throws here as in getAllAircraft, so one bad row fails
            // the whole recent-selection query.
            _tmpAircraftType = __AircraftTypeEntity_stringToEnum(_stmt.getText(_cursorIndexOfAircraftType));
          }
          final Long _tmpRegistrationExpiration;
          if (_stmt.isNull(_cursorIndexOfRegistrationExpiration)) {
            _tmpRegistrationExpiration = null;
          } else {
            _tmpRegistrationExpiration = _stmt.getLong(_cursorIndexOfRegistrationExpiration);
          }
          final String _tmpSerialNumber;
          if (_stmt.isNull(_cursorIndexOfSerialNumber)) {
            _tmpSerialNumber = null;
          } else {
            _tmpSerialNumber = _stmt.getText(_cursorIndexOfSerialNumber);
          }
          final String _tmpInternalSerialNumber;
          if (_stmt.isNull(_cursorIndexOfInternalSerialNumber)) {
            _tmpInternalSerialNumber = null;
          } else {
            _tmpInternalSerialNumber = _stmt.getText(_cursorIndexOfInternalSerialNumber);
          }
          final Integer _tmpWeightInGrams;
          if (_stmt.isNull(_cursorIndexOfWeightInGrams)) {
            _tmpWeightInGrams = null;
          } else {
            _tmpWeightInGrams = (int) (_stmt.getLong(_cursorIndexOfWeightInGrams));
          }
          final String _tmpFirmwareVersion;
          if (_stmt.isNull(_cursorIndexOfFirmwareVersion)) {
            _tmpFirmwareVersion = null;
          } else {
            _tmpFirmwareVersion = _stmt.getText(_cursorIndexOfFirmwareVersion);
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
          }
          final Long _tmpUpdatedAt;
          if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt);
          }
          final Boolean _tmpRetired;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfRetired)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfRetired));
          }
          _tmpRetired = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpRemoteId;
          if (_stmt.isNull(_cursorIndexOfRemoteId)) {
            _tmpRemoteId = null;
          } else {
            _tmpRemoteId = _stmt.getText(_cursorIndexOfRemoteId);
          }
          final RemoteIdTypeEntity _tmpRemoteIdType;
          if (_stmt.isNull(_cursorIndexOfRemoteIdType)) {
            _tmpRemoteIdType = null;
          } else {
            // Remote ID type text is converted by exact name; an unlisted value throws
            // IllegalArgumentException.
            _tmpRemoteIdType = __RemoteIdTypeEntity_stringToEnum(_stmt.getText(_cursorIndexOfRemoteIdType));
          }
          final Boolean _tmpRemoteIdRegistered;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfRemoteIdRegistered)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfRemoteIdRegistered));
          }
          _tmpRemoteIdRegistered = _tmp_2 == null ? null : _tmp_2 != 0;
          final Long _tmpRecentSelectionTimestamp;
          if (_stmt.isNull(_cursorIndexOfRecentSelectionTimestamp)) {
            _tmpRecentSelectionTimestamp = null;
          } else {
            _tmpRecentSelectionTimestamp = _stmt.getLong(_cursorIndexOfRecentSelectionTimestamp);
          }
          // Rows reach the list in the SQL's descending timestamp order, and the loop keeps that
          // order.
          _item = new AircraftEquipmentEntity(_tmpLocalUUID,_tmpId,_tmpLocalAccountId,_tmpLocalUserId,_tmpAccountId,_tmpUserId,_tmpIdentifier,_tmpAirworthy,_tmpFaaDroneId,_tmpManufacturer,_tmpModel,_tmpAircraftType,_tmpRegistrationExpiration,_tmpSerialNumber,_tmpInternalSerialNumber,_tmpWeightInGrams,_tmpFirmwareVersion,_tmpCreatedAt,_tmpUpdatedAt,_tmpRetired,_tmpRemoteId,_tmpRemoteIdType,_tmpRemoteIdRegistered,_tmpRecentSelectionTimestamp);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns the account and user's aircraft whose identifier or model contains query as a
  // substring. For example, the query "ab" matches an identifier "xaby" or a model "lab".
  @Override
  public Object searchAircraft(final int localAccountId, final int localUserId,
      final String query,
      final Continuation<? super List<AircraftEquipmentEntity>> $completion) {
    // Wrapping the parameter in '%' makes this a contains match. SQLite's default LIKE ignores
    // case only for ASCII letters, and '%' or '_' inside query act as wildcards rather than
    // literal characters.
    final String _sql = "SELECT * FROM aircraft_equipment_entity WHERE  local_account_id = ? AND local_user_id = ? AND (identifier LIKE '%' || ? || '%' OR  model LIKE '%' || ? || '%')";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long) localAccountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, (long) localUserId);
        _argIndex = 3;
        // A null query binds NULL. The concatenation then becomes NULL, LIKE yields NULL rather
        // than true, and no row is returned. An empty string instead matches every row with a
        // non-null identifier or model.
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        // The same query text is bound a second time because the SQL uses two separate
        // placeholders, one for identifier and one for model.
        _argIndex = 4;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        final int _cursorIndexOfLocalUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_uuid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfLocalAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_account_id");
        final int _cursorIndexOfLocalUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_user_id");
        final int _cursorIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _cursorIndexOfIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "identifier");
        final int _cursorIndexOfAirworthy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airworthy");
        final int _cursorIndexOfFaaDroneId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faa_drone_id");
        final int _cursorIndexOfManufacturer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manufacturer");
        final int _cursorIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
        final int _cursorIndexOfAircraftType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_type");
        final int _cursorIndexOfRegistrationExpiration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registration_expiration");
        final int _cursorIndexOfSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_number");
        final int _cursorIndexOfInternalSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_serial_number");
        final int _cursorIndexOfWeightInGrams = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight_in_grams");
        final int _cursorIndexOfFirmwareVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firmware_version");
        final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _cursorIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _cursorIndexOfRetired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "retired");
        final int _cursorIndexOfRemoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remote_id");
        final int _cursorIndexOfRemoteIdType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remote_id_type");
        final int _cursorIndexOfRemoteIdRegistered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remote_id_registered");
        final int _cursorIndexOfRecentSelectionTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recent_selection_timestamp");
        final List<AircraftEquipmentEntity> _result = new ArrayList<AircraftEquipmentEntity>();
        // Maps matching rows with the same conversions as getAllAircraft, in SQLite's unspecified
        // order since there is no ORDER BY.
        while (_stmt.step()) {
          final AircraftEquipmentEntity _item;
          final String _tmpLocalUUID;
          if (_stmt.isNull(_cursorIndexOfLocalUUID)) {
            _tmpLocalUUID = null;
          } else {
            _tmpLocalUUID = _stmt.getText(_cursorIndexOfLocalUUID);
          }
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final int _tmpLocalAccountId;
          _tmpLocalAccountId = (int) (_stmt.getLong(_cursorIndexOfLocalAccountId));
          final int _tmpLocalUserId;
          _tmpLocalUserId = (int) (_stmt.getLong(_cursorIndexOfLocalUserId));
          final Integer _tmpAccountId;
          if (_stmt.isNull(_cursorIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = (int) (_stmt.getLong(_cursorIndexOfAccountId));
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_cursorIndexOfUserId));
          }
          final String _tmpIdentifier;
          if (_stmt.isNull(_cursorIndexOfIdentifier)) {
            _tmpIdentifier = null;
          } else {
            _tmpIdentifier = _stmt.getText(_cursorIndexOfIdentifier);
          }
          final Boolean _tmpAirworthy;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfAirworthy)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfAirworthy));
          }
          _tmpAirworthy = _tmp == null ? null : _tmp != 0;
          final String _tmpFaaDroneId;
          if (_stmt.isNull(_cursorIndexOfFaaDroneId)) {
            _tmpFaaDroneId = null;
          } else {
            _tmpFaaDroneId = _stmt.getText(_cursorIndexOfFaaDroneId);
          }
          final String _tmpManufacturer;
          if (_stmt.isNull(_cursorIndexOfManufacturer)) {
            _tmpManufacturer = null;
          } else {
            _tmpManufacturer = _stmt.getText(_cursorIndexOfManufacturer);
          }
          final String _tmpModel;
          if (_stmt.isNull(_cursorIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _stmt.getText(_cursorIndexOfModel);
          }
          final AircraftTypeEntity _tmpAircraftType;
          if (_stmt.isNull(_cursorIndexOfAircraftType)) {
            _tmpAircraftType = null;
          } else {
            _tmpAircraftType = __AircraftTypeEntity_stringToEnum(_stmt.getText(_cursorIndexOfAircraftType));
          }
          final Long _tmpRegistrationExpiration;
          if (_stmt.isNull(_cursorIndexOfRegistrationExpiration)) {
            _tmpRegistrationExpiration = null;
          } else {
            _tmpRegistrationExpiration = _stmt.getLong(_cursorIndexOfRegistrationExpiration);
          }
          final String _tmpSerialNumber;
          if (_stmt.isNull(_cursorIndexOfSerialNumber)) {
            _tmpSerialNumber = null;
          } else {
            _tmpSerialNumber = _stmt.getText(_cursorIndexOfSerialNumber);
          }
          final String _tmpInternalSerialNumber;
          if (_stmt.isNull(_cursorIndexOfInternalSerialNumber)) {
            _tmpInternalSerialNumber = null;
          } else {
            _tmpInternalSerialNumber = _stmt.getText(_cursorIndexOfInternalSerialNumber);
          }
          final Integer _tmpWeightInGrams;
          if (_stmt.isNull(_cursorIndexOfWeightInGrams)) {
            _tmpWeightInGrams = null;
          } else {
            _tmpWeightInGrams = (int) (_stmt.getLong(_cursorIndexOfWeightInGrams));
          }
          final String _tmpFirmwareVersion;
          if (_stmt.isNull(_cursorIndexOfFirmwareVersion)) {
            _tmpFirmwareVersion = null;
          } else {
            _tmpFirmwareVersion = _stmt.getText(_cursorIndexOfFirmwareVersion);
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
          }
          final Long _tmpUpdatedAt;
          if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt);
          }
          final Boolean _tmpRetired;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfRetired)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfRetired));
          }
          _tmpRetired = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpRemoteId;
          if (_stmt.isNull(_cursorIndexOfRemoteId)) {
            _tmpRemoteId = null;
          } else {
            _tmpRemoteId = _stmt.getText(_cursorIndexOfRemoteId);
          }
          final RemoteIdTypeEntity _tmpRemoteIdType;
          if (_stmt.isNull(_cursorIndexOfRemoteIdType)) {
            _tmpRemoteIdType = null;
          } else {
            _tmpRemoteIdType = __RemoteIdTypeEntity_stringToEnum(_stmt.getText(_cursorIndexOfRemoteIdType));
          }
          final Boolean _tmpRemoteIdRegistered;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfRemoteIdRegistered)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfRemoteIdRegistered));
          }
          _tmpRemoteIdRegistered = _tmp_2 == null ? null : _tmp_2 != 0;
          final Long _tmpRecentSelectionTimestamp;
          if (_stmt.isNull(_cursorIndexOfRecentSelectionTimestamp)) {
            _tmpRecentSelectionTimestamp = null;
          } else {
            _tmpRecentSelectionTimestamp = _stmt.getLong(_cursorIndexOfRecentSelectionTimestamp);
          }
          // A row that matched only through model is built the same way as one that matched on
          // identifier; the result gives no hint of which column matched.
          _item = new AircraftEquipmentEntity(_tmpLocalUUID,_tmpId,_tmpLocalAccountId,_tmpLocalUserId,_tmpAccountId,_tmpUserId,_tmpIdentifier,_tmpAirworthy,_tmpFaaDroneId,_tmpManufacturer,_tmpModel,_tmpAircraftType,_tmpRegistrationExpiration,_tmpSerialNumber,_tmpInternalSerialNumber,_tmpWeightInGrams,_tmpFirmwareVersion,_tmpCreatedAt,_tmpUpdatedAt,_tmpRetired,_tmpRemoteId,_tmpRemoteIdType,_tmpRemoteIdRegistered,_tmpRecentSelectionTimestamp);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes every aircraft row owned by one local account and local user pair, in a writable
  // transaction. Rows of other pairs are untouched, and deleting when nothing matches is not an
  // error.
  @Override
  public Object deleteAllAircraft(final int localAccountId, final int localUserId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM aircraft_equipment_entity WHERE local_account_id = ? AND local_user_id = ?";
    // False/true requests a writable connection inside a transaction, as for upsertAll.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long) localAccountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, (long) localUserId);
        // A single step() executes the DELETE; the number of removed rows is not read or returned.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Stamps one aircraft, matched by its id plus the account and user pair, with a selection time.
  // That is what later makes it appear, and sort, in getRecentlySelectedAircraft.
  @Override
  public Object setRecentSelectionTimestamp(final int localAccountId, final int localUserId,
      final int aircraftId, final long timestamp, final Continuation<? super Unit> $completion) {
    // id is matched together with the account and user columns, so the same id under another pair
    // is not touched. If nothing matches, the UPDATE changes nothing and no error is raised.
    final String _sql = "UPDATE aircraft_equipment_entity SET recent_selection_timestamp = ? WHERE local_account_id = ? AND local_user_id = ? AND id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The timestamp is the first placeholder because SET appears before the WHERE clause in
        // the SQL text. The remaining three follow the WHERE order: account, user, id.
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, (long) localAccountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, (long) localUserId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, (long) aircraftId);
        // One step() runs the UPDATE; the count of affected rows is ignored, so the caller cannot
        // tell whether a row was found.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list because no external type converters are needed: the Boolean and enum
  // columns are handled by the inline code and the private helpers below.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps an aircraft type to the exact text stored in the aircraft_type column. Each listed
  // constant maps to its own name, and __AircraftTypeEntity_stringToEnum reverses it.
  private String __AircraftTypeEntity_enumToString(@NonNull final AircraftTypeEntity _value) {
    switch (_value) {
      case MULTI_ROTOR: return "MULTI_ROTOR";
      case FIXED_WING: return "FIXED_WING";
      case OTHER: return "OTHER";
      // Any constant without a case here, for example one added to the enum later, throws instead
      // of writing an unreadable value, and the surrounding upsert fails.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Maps a remote ID type to the text stored in remote_id_type. The five listed constants each map
  // to their own name, mirrored by __RemoteIdTypeEntity_stringToEnum.
  private String __RemoteIdTypeEntity_enumToString(@NonNull final RemoteIdTypeEntity _value) {
    switch (_value) {
      case MODULE: return "MODULE";
      case DRONE: return "DRONE";
      case FRIA: return "FRIA";
      case ALL: return "ALL";
      case UNKNOWN: return "UNKNOWN";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Parses stored aircraft type text back to a constant. The match is exact and case-sensitive, so
  // "fixed_wing" in lowercase would not match.
  private AircraftTypeEntity __AircraftTypeEntity_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "MULTI_ROTOR": return AircraftTypeEntity.MULTI_ROTOR;
      case "FIXED_WING": return AircraftTypeEntity.FIXED_WING;
      case "OTHER": return AircraftTypeEntity.OTHER;
      // Unknown text, including an empty string, throws and aborts the read in progress. SQL NULL
      // never reaches this method because the callers check isNull first.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Parses stored remote ID type text by exact, case-sensitive name, the inverse of
  // __RemoteIdTypeEntity_enumToString.
  private RemoteIdTypeEntity __RemoteIdTypeEntity_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "MODULE": return RemoteIdTypeEntity.MODULE;
      case "DRONE": return RemoteIdTypeEntity.DRONE;
      case "FRIA": return RemoteIdTypeEntity.FRIA;
      case "ALL": return RemoteIdTypeEntity.ALL;
      case "UNKNOWN": return RemoteIdTypeEntity.UNKNOWN;
      // An unrecognized stored value throws IllegalArgumentException, which fails the whole
      // enclosing query rather than skipping the row.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
