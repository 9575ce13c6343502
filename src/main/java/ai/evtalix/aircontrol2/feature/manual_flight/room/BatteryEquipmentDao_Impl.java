/*
 * Stores battery equipment records in the battery_equipment_entity table and reads them back,
 * always scoped to one local account id and local user id pair. Writes go through one upsert
 * adapter, built in the constructor, that pairs a full-row INSERT with a full-row UPDATE keyed on
 * local_uuid. Reads prepare a SELECT, look up every column index by name once, then step through
 * the rows and rebuild one entity per row. Every operation runs its work inside
 * DBUtil.performSuspending on the shared RoomDatabase and hands back its result through the
 * caller's Continuation. Nullable columns get explicit null checks in both directions, and the
 * retired flag travels as an integer 0 or 1.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.room;

import ai.evtalix.aircontrol2.feature.manual_flight.room.model.battery.BatteryEquipmentEntity;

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
 * Implements BatteryEquipmentDao over Room's SQLiteStatement API. Each public method is
 * self-contained: it builds its SQL, binds its parameters in placeholder order, runs, and closes
 * its statement. The only state shared between calls is the database handle and the upsert
 * adapter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BatteryEquipmentDao_Impl implements BatteryEquipmentDao {
  // Database handle that every method passes to DBUtil.performSuspending to obtain a connection.
  // It is set once by the constructor and never replaced, so all calls on one instance use the
  // same database.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by upsertAll. It holds both halves of the upsert,
  // each with its own SQL text and its own bind routine.
  private final EntityUpsertAdapter<BatteryEquipmentEntity> __upsertAdapterOfBatteryEquipmentEntity;
  // The constructor performs no database work. It only stores the handle and builds the adapter,
  // so both SQL strings are fixed for the life of the instance. Each inner bind method must fill
  // placeholders in exactly the column order of its query, or values will land in the wrong
  // columns.
  public BatteryEquipmentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Room's upsert adapter runs the insert half first. When that insert fails on a uniqueness
    // conflict, it runs the update half for the same entity, so an existing row is overwritten
    // rather than duplicated.
    this.__upsertAdapterOfBatteryEquipmentEntity = new EntityUpsertAdapter<BatteryEquipmentEntity>(new EntityInsertAdapter<BatteryEquipmentEntity>() {
      @Override
      protected String createQuery() {
        // The query lists 29 columns and has 29 placeholders. Placeholder n receives the value
        // bound at index n in bind below, so adding or reordering a column means changing this
        // list and the bind sequence together.
        return "INSERT INTO `battery_equipment_entity` (`local_uuid`,`id`,`local_account_id`,`local_user_id`,`account_id`,`user_id`,`capacity`,`charge_remaining`,`chemistry`,`crating`,`created_at`,`cycles`,`deep_cycle_date`,`last_flown`,`degradation`,`firmware`,`identifier`,`internal_serial_number`,`max_capacity`,`max_voltage`,`min_voltage`,`max_temp`,`min_temp`,`manufacturer`,`model`,`retired`,`serial_number`,`source`,`recent_selection_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the insert statement. Boxed or reference getters that return null
      // become SQL NULL through bindNull instead of being unboxed, which would throw.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BatteryEquipmentEntity entity) {
        // local_uuid may be bound as NULL here. The update half matches rows by local_uuid = ?,
        // and NULL never compares equal in SQL, so an entity without a uuid can never be found by
        // the update path.
        if (entity.getLocalUUID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLocalUUID());
        }
        // These three values are bound with no null check. This matches the read path, which
        // passes them to the entity constructor as plain int, so they are always present.
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getLocalAccountId());
        statement.bindLong(4, entity.getLocalUserId());
        // For nullable Integer fields the value is widened to long for bindLong. For example, an
        // accountId of 42 is stored as the integer 42, and a null accountId becomes SQL NULL.
        if (entity.getAccountId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getAccountId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getUserId());
        }
        // capacity, charge_remaining, crating, cycles, degradation and max_capacity all use the
        // same Integer pattern: NULL when absent, otherwise bindLong.
        if (entity.getCapacity() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCapacity());
        }
        if (entity.getChargeRemaining() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getChargeRemaining());
        }
        // Text fields such as chemistry, firmware, identifier, model and source are bound with
        // bindText, or with NULL when absent. The stored text is exactly the string held by the
        // entity.
        if (entity.getChemistry() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getChemistry());
        }
        if (entity.getCrating() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCrating());
        }
        // created_at, deep_cycle_date, last_flown and recent_selection_timestamp are Long values,
        // so they are bound through bindLong with no narrowing.
        if (entity.getCreatedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCreatedAt());
        }
        if (entity.getCycles() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCycles());
        }
        if (entity.getDeepCycleDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDeepCycleDate());
        }
        if (entity.getLastFlown() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getLastFlown());
        }
        if (entity.getDegradation() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getDegradation());
        }
        if (entity.getFirmware() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getFirmware());
        }
        if (entity.getIdentifier() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getIdentifier());
        }
        if (entity.getInternalSerialNumber() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getInternalSerialNumber());
        }
        if (entity.getMaxCapacity() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getMaxCapacity());
        }
        // The voltage and temperature fields are Double and go through bindDouble, so they are
        // stored as SQL REAL. They come back through getDouble on the read path.
        if (entity.getMaxVoltage() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getMaxVoltage());
        }
        if (entity.getMinVoltage() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getMinVoltage());
        }
        if (entity.getMaxTemp() == null) {
          statement.bindNull(22);
        } else {
          statement.bindDouble(22, entity.getMaxTemp());
        }
        if (entity.getMinTemp() == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, entity.getMinTemp());
        }
        if (entity.getManufacturer() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getManufacturer());
        }
        if (entity.getModel() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getModel());
        }
        // The Boolean is converted to a nullable Integer before binding: true becomes 1, false
        // becomes 0, and null stays null. The result is then bound like any other nullable integer
        // column.
        final Integer _tmp = entity.getRetired() == null ? null : (entity.getRetired() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp);
        }
        if (entity.getSerialNumber() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getSerialNumber());
        }
        if (entity.getSource() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getSource());
        }
        // A NULL recent_selection_timestamp keeps the row out of getRecentlySelectedBatteries,
        // because that query filters with "is not null".
        if (entity.getRecentSelectionTimestamp() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getRecentSelectionTimestamp());
        }
      }
    }, new EntityDeleteOrUpdateAdapter<BatteryEquipmentEntity>() {
      // Overwrites all 29 columns of the row whose local_uuid equals the trailing 30th
      // placeholder. local_uuid itself is also reassigned, but it receives the same value it is
      // matched on.
      @Override
      protected String createQuery() {
        return "UPDATE `battery_equipment_entity` SET `local_uuid` = ?,`id` = ?,`local_account_id` = ?,`local_user_id` = ?,`account_id` = ?,`user_id` = ?,`capacity` = ?,`charge_remaining` = ?,`chemistry` = ?,`crating` = ?,`created_at` = ?,`cycles` = ?,`deep_cycle_date` = ?,`last_flown` = ?,`degradation` = ?,`firmware` = ?,`identifier` = ?,`internal_serial_number` = ?,`max_capacity` = ?,`max_voltage` = ?,`min_voltage` = ?,`max_temp` = ?,`min_temp` = ?,`manufacturer` = ?,`model` = ?,`retired` = ?,`serial_number` = ?,`source` = ?,`recent_selection_timestamp` = ? WHERE `local_uuid` = ?";
      }

      // Binds positions 1 to 29 exactly as the insert half does, then adds the WHERE key at
      // position 30. Any change to the column list must be made in both bind methods.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BatteryEquipmentEntity entity) {
        if (entity.getLocalUUID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLocalUUID());
        }
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getLocalAccountId());
        statement.bindLong(4, entity.getLocalUserId());
        if (entity.getAccountId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getAccountId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getUserId());
        }
        if (entity.getCapacity() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCapacity());
        }
        if (entity.getChargeRemaining() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getChargeRemaining());
        }
        if (entity.getChemistry() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getChemistry());
        }
        if (entity.getCrating() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCrating());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCreatedAt());
        }
        if (entity.getCycles() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCycles());
        }
        if (entity.getDeepCycleDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDeepCycleDate());
        }
        if (entity.getLastFlown() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getLastFlown());
        }
        if (entity.getDegradation() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getDegradation());
        }
        if (entity.getFirmware() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getFirmware());
        }
        if (entity.getIdentifier() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getIdentifier());
        }
        if (entity.getInternalSerialNumber() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getInternalSerialNumber());
        }
        if (entity.getMaxCapacity() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getMaxCapacity());
        }
        if (entity.getMaxVoltage() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getMaxVoltage());
        }
        if (entity.getMinVoltage() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getMinVoltage());
        }
        if (entity.getMaxTemp() == null) {
          statement.bindNull(22);
        } else {
          statement.bindDouble(22, entity.getMaxTemp());
        }
        if (entity.getMinTemp() == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, entity.getMinTemp());
        }
        if (entity.getManufacturer() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getManufacturer());
        }
        if (entity.getModel() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getModel());
        }
        final Integer _tmp = entity.getRetired() == null ? null : (entity.getRetired() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp);
        }
        if (entity.getSerialNumber() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getSerialNumber());
        }
        if (entity.getSource() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getSource());
        }
        if (entity.getRecentSelectionTimestamp() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getRecentSelectionTimestamp());
        }
        // This second binding of local_uuid fills the WHERE placeholder. If it were left unbound,
        // SQLite would treat it as NULL and the update would match no row.
        if (entity.getLocalUUID() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getLocalUUID());
        }
      }
    });
  }

  // Sends every entity in the list through the adapter's insert-or-update path. The whole list is
  // handled within the single performSuspending call.
  @Override
  public Object upsertAll(final List<BatteryEquipmentEntity> batteries,
      final Continuation<? super Unit> continuation) {
    // In this library call the first flag marks the work as read-only and the second asks for a
    // transaction. Write operations pass false, true, so all rows of one call are written inside
    // one transaction.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __upsertAdapterOfBatteryEquipmentEntity.upsert(_connection, batteries);
      // The interface method is a Kotlin suspend function returning Unit, so the block returns
      // Unit.INSTANCE rather than a value.
      return Unit.INSTANCE;
    }, continuation);
  }

  // Returns every battery row for the given local account and user pair. There is no ORDER BY, so
  // the order of rows is whatever SQLite produces. When nothing matches, the result is an empty
  // list, not null.
  @Override
  public Object getAllBatteries(final int localAccountId, final int localUserId,
      final Continuation<? super List<BatteryEquipmentEntity>> continuation) {
    // Both filters are bound parameters, not string concatenation. Only rows that match both
    // local_account_id and local_user_id are returned.
    final String _sql = "SELECT * FROM battery_equipment_entity WHERE local_account_id = ? AND local_user_id = ?";
    // Read operations pass true, false: the connection is used read-only and no transaction is
    // opened.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // The statement is closed in the finally block, so it is released even if binding, a column
      // lookup or row mapping throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Parameter indices are 1-based and follow the order of the ? marks: account id first,
        // then user id.
        _stmt.bindLong(1, localAccountId);
        _stmt.bindLong(2, localUserId);
        // Column positions are looked up by name once, before the loop. Because the query uses
        // SELECT *, this keeps the mapping correct whatever order the table's columns have. The
        // lookup throws if a named column is absent from the result.
        final int _columnIndexOfLocalUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_uuid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLocalAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_account_id");
        final int _columnIndexOfLocalUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_user_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfCapacity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "capacity");
        final int _columnIndexOfChargeRemaining = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "charge_remaining");
        final int _columnIndexOfChemistry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chemistry");
        final int _columnIndexOfCrating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "crating");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfCycles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cycles");
        final int _columnIndexOfDeepCycleDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deep_cycle_date");
        final int _columnIndexOfLastFlown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_flown");
        final int _columnIndexOfDegradation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "degradation");
        final int _columnIndexOfFirmware = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firmware");
        final int _columnIndexOfIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "identifier");
        final int _columnIndexOfInternalSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_serial_number");
        final int _columnIndexOfMaxCapacity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_capacity");
        final int _columnIndexOfMaxVoltage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_voltage");
        final int _columnIndexOfMinVoltage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_voltage");
        final int _columnIndexOfMaxTemp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_temp");
        final int _columnIndexOfMinTemp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_temp");
        final int _columnIndexOfManufacturer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manufacturer");
        final int _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
        final int _columnIndexOfRetired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "retired");
        final int _columnIndexOfSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_number");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfRecentSelectionTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recent_selection_timestamp");
        // Filled one entity per result row. It stays empty if the first step finds no row.
        final List<BatteryEquipmentEntity> _result = new ArrayList<BatteryEquipmentEntity>();
        // step advances to the next row and returns false once the rows are exhausted, which ends
        // the loop.
        while (_stmt.step()) {
          final BatteryEquipmentEntity _item;
          final String _tmpLocalUUID;
          // Each nullable column is tested with isNull before it is read. SQLite would otherwise
          // give 0 or an empty value for NULL, and that value would be indistinguishable from real
          // data.
          if (_stmt.isNull(_columnIndexOfLocalUUID)) {
            _tmpLocalUUID = null;
          } else {
            _tmpLocalUUID = _stmt.getText(_columnIndexOfLocalUUID);
          }
          final int _tmpId;
          // getLong returns a long, and the cast to int keeps only its low 32 bits. A stored value
          // outside the int range would therefore come back changed.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpLocalAccountId;
          _tmpLocalAccountId = (int) (_stmt.getLong(_columnIndexOfLocalAccountId));
          final int _tmpLocalUserId;
          _tmpLocalUserId = (int) (_stmt.getLong(_columnIndexOfLocalUserId));
          final Integer _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final Integer _tmpCapacity;
          if (_stmt.isNull(_columnIndexOfCapacity)) {
            _tmpCapacity = null;
          } else {
            _tmpCapacity = (int) (_stmt.getLong(_columnIndexOfCapacity));
          }
          final Integer _tmpChargeRemaining;
          if (_stmt.isNull(_columnIndexOfChargeRemaining)) {
            _tmpChargeRemaining = null;
          } else {
            _tmpChargeRemaining = (int) (_stmt.getLong(_columnIndexOfChargeRemaining));
          }
          final String _tmpChemistry;
          if (_stmt.isNull(_columnIndexOfChemistry)) {
            _tmpChemistry = null;
          } else {
            _tmpChemistry = _stmt.getText(_columnIndexOfChemistry);
          }
          final Integer _tmpCrating;
          if (_stmt.isNull(_columnIndexOfCrating)) {
            _tmpCrating = null;
          } else {
            _tmpCrating = (int) (_stmt.getLong(_columnIndexOfCrating));
          }
          // Timestamp-like columns are kept as Long with no cast, so the full 64-bit stored value
          // survives.
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final Integer _tmpCycles;
          if (_stmt.isNull(_columnIndexOfCycles)) {
            _tmpCycles = null;
          } else {
            _tmpCycles = (int) (_stmt.getLong(_columnIndexOfCycles));
          }
          final Long _tmpDeepCycleDate;
          if (_stmt.isNull(_columnIndexOfDeepCycleDate)) {
            _tmpDeepCycleDate = null;
          } else {
            _tmpDeepCycleDate = _stmt.getLong(_columnIndexOfDeepCycleDate);
          }
          final Long _tmpLastFlown;
          if (_stmt.isNull(_columnIndexOfLastFlown)) {
            _tmpLastFlown = null;
          } else {
            _tmpLastFlown = _stmt.getLong(_columnIndexOfLastFlown);
          }
          final Integer _tmpDegradation;
          if (_stmt.isNull(_columnIndexOfDegradation)) {
            _tmpDegradation = null;
          } else {
            _tmpDegradation = (int) (_stmt.getLong(_columnIndexOfDegradation));
          }
          final String _tmpFirmware;
          if (_stmt.isNull(_columnIndexOfFirmware)) {
            _tmpFirmware = null;
          } else {
            _tmpFirmware = _stmt.getText(_columnIndexOfFirmware);
          }
          final String _tmpIdentifier;
          if (_stmt.isNull(_columnIndexOfIdentifier)) {
            _tmpIdentifier = null;
          } else {
            _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier);
          }
          final String _tmpInternalSerialNumber;
          if (_stmt.isNull(_columnIndexOfInternalSerialNumber)) {
            _tmpInternalSerialNumber = null;
          } else {
            _tmpInternalSerialNumber = _stmt.getText(_columnIndexOfInternalSerialNumber);
          }
          final Integer _tmpMaxCapacity;
          if (_stmt.isNull(_columnIndexOfMaxCapacity)) {
            _tmpMaxCapacity = null;
          } else {
            _tmpMaxCapacity = (int) (_stmt.getLong(_columnIndexOfMaxCapacity));
          }
          // REAL columns are read with getDouble and boxed into Double, so a stored NULL stays
          // distinguishable from 0.0.
          final Double _tmpMaxVoltage;
          if (_stmt.isNull(_columnIndexOfMaxVoltage)) {
            _tmpMaxVoltage = null;
          } else {
            _tmpMaxVoltage = _stmt.getDouble(_columnIndexOfMaxVoltage);
          }
          final Double _tmpMinVoltage;
          if (_stmt.isNull(_columnIndexOfMinVoltage)) {
            _tmpMinVoltage = null;
          } else {
            _tmpMinVoltage = _stmt.getDouble(_columnIndexOfMinVoltage);
          }
          final Double _tmpMaxTemp;
          if (_stmt.isNull(_columnIndexOfMaxTemp)) {
            _tmpMaxTemp = null;
          } else {
            _tmpMaxTemp = _stmt.getDouble(_columnIndexOfMaxTemp);
          }
          final Double _tmpMinTemp;
          if (_stmt.isNull(_columnIndexOfMinTemp)) {
            _tmpMinTemp = null;
          } else {
            _tmpMinTemp = _stmt.getDouble(_columnIndexOfMinTemp);
          }
          final String _tmpManufacturer;
          if (_stmt.isNull(_columnIndexOfManufacturer)) {
            _tmpManufacturer = null;
          } else {
            _tmpManufacturer = _stmt.getText(_columnIndexOfManufacturer);
          }
          final String _tmpModel;
          if (_stmt.isNull(_columnIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _stmt.getText(_columnIndexOfModel);
          }
          // retired is rebuilt in two steps: a nullable Integer first, then a Boolean.
          final Boolean _tmpRetired;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfRetired)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfRetired));
          }
          // Any nonzero value maps to true. For example, 1 gives true, 0 gives false, 2 would also
          // give true, and NULL gives null.
          _tmpRetired = _tmp == null ? null : _tmp != 0;
          final String _tmpSerialNumber;
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null;
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber);
          }
          final String _tmpSource;
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource);
          }
          final Long _tmpRecentSelectionTimestamp;
          if (_stmt.isNull(_columnIndexOfRecentSelectionTimestamp)) {
            _tmpRecentSelectionTimestamp = null;
          } else {
            _tmpRecentSelectionTimestamp = _stmt.getLong(_columnIndexOfRecentSelectionTimestamp);
          }
          // The constructor arguments are positional and must follow the entity's parameter order,
          // which here matches the table's column order. Swapping two arguments of the same type
          // would compile but store values in the wrong fields.
          _item = new BatteryEquipmentEntity(_tmpLocalUUID,_tmpId,_tmpLocalAccountId,_tmpLocalUserId,_tmpAccountId,_tmpUserId,_tmpCapacity,_tmpChargeRemaining,_tmpChemistry,_tmpCrating,_tmpCreatedAt,_tmpCycles,_tmpDeepCycleDate,_tmpLastFlown,_tmpDegradation,_tmpFirmware,_tmpIdentifier,_tmpInternalSerialNumber,_tmpMaxCapacity,_tmpMaxVoltage,_tmpMinVoltage,_tmpMaxTemp,_tmpMinTemp,_tmpManufacturer,_tmpModel,_tmpRetired,_tmpSerialNumber,_tmpSource,_tmpRecentSelectionTimestamp);
          _result.add(_item);
        }
        // The list is returned from inside the try, so the finally block still closes the
        // statement before performSuspending resumes the continuation.
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  // Returns the pair's batteries that have a selection timestamp, newest first, capped at limit
  // rows. setRecentSelectionTimestamp is what places rows into this result.
  @Override
  public Object getRecentlySelectedBatteries(final int localAccountId, final int localUserId, final int limit,
      final Continuation<? super List<BatteryEquipmentEntity>> continuation) {
    // Rows with a NULL timestamp are skipped, the rest are sorted descending, and LIMIT cuts the
    // list. For example, timestamps 300, NULL, 100 and 200 with limit 2 give the rows stamped 300
    // and 200. A limit of 0 gives an empty list, and in SQLite a negative LIMIT means no cap.
    final String _sql = "SELECT * FROM battery_equipment_entity WHERE local_account_id = ? AND local_user_id = ? AND recent_selection_timestamp is not null ORDER BY recent_selection_timestamp DESC LIMIT ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, localAccountId);
        _stmt.bindLong(2, localUserId);
        // limit is the third placeholder because it appears after the two WHERE filters in the SQL
        // text.
        _stmt.bindLong(3, limit);
        // The index lookup and row mapping from here on are the same as in getAllBatteries. A
        // schema change has to be mirrored in all three read methods.
        final int _columnIndexOfLocalUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_uuid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLocalAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_account_id");
        final int _columnIndexOfLocalUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_user_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfCapacity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "capacity");
        final int _columnIndexOfChargeRemaining = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "charge_remaining");
        final int _columnIndexOfChemistry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chemistry");
        final int _columnIndexOfCrating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "crating");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfCycles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cycles");
        final int _columnIndexOfDeepCycleDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deep_cycle_date");
        final int _columnIndexOfLastFlown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_flown");
        final int _columnIndexOfDegradation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "degradation");
        final int _columnIndexOfFirmware = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firmware");
        final int _columnIndexOfIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "identifier");
        final int _columnIndexOfInternalSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_serial_number");
        final int _columnIndexOfMaxCapacity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_capacity");
        final int _columnIndexOfMaxVoltage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_voltage");
        final int _columnIndexOfMinVoltage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_voltage");
        final int _columnIndexOfMaxTemp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_temp");
        final int _columnIndexOfMinTemp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_temp");
        final int _columnIndexOfManufacturer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manufacturer");
        final int _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
        final int _columnIndexOfRetired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "retired");
        final int _columnIndexOfSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_number");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfRecentSelectionTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recent_selection_timestamp");
        final List<BatteryEquipmentEntity> _result = new ArrayList<BatteryEquipmentEntity>();
        while (_stmt.step()) {
          final BatteryEquipmentEntity _item;
          final String _tmpLocalUUID;
          if (_stmt.isNull(_columnIndexOfLocalUUID)) {
            _tmpLocalUUID = null;
          } else {
            _tmpLocalUUID = _stmt.getText(_columnIndexOfLocalUUID);
          }
          final int _tmpId;
          // Same narrowing as in getAllBatteries: id, local_account_id and local_user_id are read
          // as long and cast to int.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpLocalAccountId;
          _tmpLocalAccountId = (int) (_stmt.getLong(_columnIndexOfLocalAccountId));
          final int _tmpLocalUserId;
          _tmpLocalUserId = (int) (_stmt.getLong(_columnIndexOfLocalUserId));
          final Integer _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final Integer _tmpCapacity;
          if (_stmt.isNull(_columnIndexOfCapacity)) {
            _tmpCapacity = null;
          } else {
            _tmpCapacity = (int) (_stmt.getLong(_columnIndexOfCapacity));
          }
          final Integer _tmpChargeRemaining;
          if (_stmt.isNull(_columnIndexOfChargeRemaining)) {
            _tmpChargeRemaining = null;
          } else {
            _tmpChargeRemaining = (int) (_stmt.getLong(_columnIndexOfChargeRemaining));
          }
          final String _tmpChemistry;
          if (_stmt.isNull(_columnIndexOfChemistry)) {
            _tmpChemistry = null;
          } else {
            _tmpChemistry = _stmt.getText(_columnIndexOfChemistry);
          }
          final Integer _tmpCrating;
          if (_stmt.isNull(_columnIndexOfCrating)) {
            _tmpCrating = null;
          } else {
            _tmpCrating = (int) (_stmt.getLong(_columnIndexOfCrating));
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final Integer _tmpCycles;
          if (_stmt.isNull(_columnIndexOfCycles)) {
            _tmpCycles = null;
          } else {
            _tmpCycles = (int) (_stmt.getLong(_columnIndexOfCycles));
          }
          final Long _tmpDeepCycleDate;
          if (_stmt.isNull(_columnIndexOfDeepCycleDate)) {
            _tmpDeepCycleDate = null;
          } else {
            _tmpDeepCycleDate = _stmt.getLong(_columnIndexOfDeepCycleDate);
          }
          final Long _tmpLastFlown;
          if (_stmt.isNull(_columnIndexOfLastFlown)) {
            _tmpLastFlown = null;
          } else {
            _tmpLastFlown = _stmt.getLong(_columnIndexOfLastFlown);
          }
          final Integer _tmpDegradation;
          if (_stmt.isNull(_columnIndexOfDegradation)) {
            _tmpDegradation = null;
          } else {
            _tmpDegradation = (int) (_stmt.getLong(_columnIndexOfDegradation));
          }
          final String _tmpFirmware;
          if (_stmt.isNull(_columnIndexOfFirmware)) {
            _tmpFirmware = null;
          } else {
            _tmpFirmware = _stmt.getText(_columnIndexOfFirmware);
          }
          final String _tmpIdentifier;
          if (_stmt.isNull(_columnIndexOfIdentifier)) {
            _tmpIdentifier = null;
          } else {
            _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier);
          }
          final String _tmpInternalSerialNumber;
          if (_stmt.isNull(_columnIndexOfInternalSerialNumber)) {
            _tmpInternalSerialNumber = null;
          } else {
            _tmpInternalSerialNumber = _stmt.getText(_columnIndexOfInternalSerialNumber);
          }
          final Integer _tmpMaxCapacity;
          if (_stmt.isNull(_columnIndexOfMaxCapacity)) {
            _tmpMaxCapacity = null;
          } else {
            _tmpMaxCapacity = (int) (_stmt.getLong(_columnIndexOfMaxCapacity));
          }
          final Double _tmpMaxVoltage;
          if (_stmt.isNull(_columnIndexOfMaxVoltage)) {
            _tmpMaxVoltage = null;
          } else {
            _tmpMaxVoltage = _stmt.getDouble(_columnIndexOfMaxVoltage);
          }
          final Double _tmpMinVoltage;
          if (_stmt.isNull(_columnIndexOfMinVoltage)) {
            _tmpMinVoltage = null;
          } else {
            _tmpMinVoltage = _stmt.getDouble(_columnIndexOfMinVoltage);
          }
          final Double _tmpMaxTemp;
          if (_stmt.isNull(_columnIndexOfMaxTemp)) {
            _tmpMaxTemp = null;
          } else {
            _tmpMaxTemp = _stmt.getDouble(_columnIndexOfMaxTemp);
          }
          final Double _tmpMinTemp;
          if (_stmt.isNull(_columnIndexOfMinTemp)) {
            _tmpMinTemp = null;
          } else {
            _tmpMinTemp = _stmt.getDouble(_columnIndexOfMinTemp);
          }
          final String _tmpManufacturer;
          if (_stmt.isNull(_columnIndexOfManufacturer)) {
            _tmpManufacturer = null;
          } else {
            _tmpManufacturer = _stmt.getText(_columnIndexOfManufacturer);
          }
          final String _tmpModel;
          if (_stmt.isNull(_columnIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _stmt.getText(_columnIndexOfModel);
          }
          final Boolean _tmpRetired;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfRetired)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfRetired));
          }
          // The same 0/1 rule applies: nonzero gives true, 0 gives false, NULL gives null.
          _tmpRetired = _tmp == null ? null : _tmp != 0;
          final String _tmpSerialNumber;
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null;
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber);
          }
          final String _tmpSource;
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource);
          }
          final Long _tmpRecentSelectionTimestamp;
          if (_stmt.isNull(_columnIndexOfRecentSelectionTimestamp)) {
            _tmpRecentSelectionTimestamp = null;
          } else {
            _tmpRecentSelectionTimestamp = _stmt.getLong(_columnIndexOfRecentSelectionTimestamp);
          }
          // Built with the same positional argument order as in getAllBatteries.
          _item = new BatteryEquipmentEntity(_tmpLocalUUID,_tmpId,_tmpLocalAccountId,_tmpLocalUserId,_tmpAccountId,_tmpUserId,_tmpCapacity,_tmpChargeRemaining,_tmpChemistry,_tmpCrating,_tmpCreatedAt,_tmpCycles,_tmpDeepCycleDate,_tmpLastFlown,_tmpDegradation,_tmpFirmware,_tmpIdentifier,_tmpInternalSerialNumber,_tmpMaxCapacity,_tmpMaxVoltage,_tmpMinVoltage,_tmpMaxTemp,_tmpMinTemp,_tmpManufacturer,_tmpModel,_tmpRetired,_tmpSerialNumber,_tmpSource,_tmpRecentSelectionTimestamp);
          _result.add(_item);
        }
        // The order produced by ORDER BY is preserved, because rows are appended to the list in
        // the order step returns them.
        return _result;
      } finally {
        // The statement is released here on both the normal path and the exception path.
        _stmt.close();
      }
    }, continuation);
  }

  // Returns the pair's batteries whose identifier or model contains query as a substring. No
  // ordering is applied.
  @Override
  public Object searchBatteries(final int localAccountId, final int localUserId, final String query,
      final Continuation<? super List<BatteryEquipmentEntity>> continuation) {
    // Each side builds the pattern '%' + query + '%'. For query "ab", an identifier of "XAB1"
    // matches, since SQLite's LIKE ignores ASCII case by default. An empty query gives '%%', which
    // matches any non-null identifier or model. A row whose identifier and model are both NULL
    // never matches. A % or _ inside query acts as a wildcard, because it is concatenated without
    // escaping.
    final String _sql = "SELECT * FROM battery_equipment_entity WHERE local_account_id = ? AND local_user_id = ? AND (identifier LIKE '%' || ? || '%' OR  model LIKE '%' || ? || '%') ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, localAccountId);
        _stmt.bindLong(2, localUserId);
        // The same text is bound twice, at positions 3 and 4, because query appears twice in the
        // SQL and each ? is a separate parameter. With a null query, '%' || NULL || '%' is NULL,
        // so neither LIKE is true and the result is empty.
        if (query == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindText(3, query);
        }
        if (query == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindText(4, query);
        }
        // From here the method reads columns and builds entities exactly as the other two read
        // methods do.
        final int _columnIndexOfLocalUUID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_uuid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLocalAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_account_id");
        final int _columnIndexOfLocalUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_user_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfCapacity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "capacity");
        final int _columnIndexOfChargeRemaining = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "charge_remaining");
        final int _columnIndexOfChemistry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chemistry");
        final int _columnIndexOfCrating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "crating");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfCycles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cycles");
        final int _columnIndexOfDeepCycleDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deep_cycle_date");
        final int _columnIndexOfLastFlown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_flown");
        final int _columnIndexOfDegradation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "degradation");
        final int _columnIndexOfFirmware = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firmware");
        final int _columnIndexOfIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "identifier");
        final int _columnIndexOfInternalSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internal_serial_number");
        final int _columnIndexOfMaxCapacity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_capacity");
        final int _columnIndexOfMaxVoltage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_voltage");
        final int _columnIndexOfMinVoltage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_voltage");
        final int _columnIndexOfMaxTemp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_temp");
        final int _columnIndexOfMinTemp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_temp");
        final int _columnIndexOfManufacturer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manufacturer");
        final int _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
        final int _columnIndexOfRetired = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "retired");
        final int _columnIndexOfSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_number");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfRecentSelectionTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recent_selection_timestamp");
        final List<BatteryEquipmentEntity> _result = new ArrayList<BatteryEquipmentEntity>();
        while (_stmt.step()) {
          final BatteryEquipmentEntity _item;
          final String _tmpLocalUUID;
          if (_stmt.isNull(_columnIndexOfLocalUUID)) {
            _tmpLocalUUID = null;
          } else {
            _tmpLocalUUID = _stmt.getText(_columnIndexOfLocalUUID);
          }
          final int _tmpId;
          // The same int narrowing applies to id and the two local scope columns.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpLocalAccountId;
          _tmpLocalAccountId = (int) (_stmt.getLong(_columnIndexOfLocalAccountId));
          final int _tmpLocalUserId;
          _tmpLocalUserId = (int) (_stmt.getLong(_columnIndexOfLocalUserId));
          final Integer _tmpAccountId;
          if (_stmt.isNull(_columnIndexOfAccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final Integer _tmpCapacity;
          if (_stmt.isNull(_columnIndexOfCapacity)) {
            _tmpCapacity = null;
          } else {
            _tmpCapacity = (int) (_stmt.getLong(_columnIndexOfCapacity));
          }
          final Integer _tmpChargeRemaining;
          if (_stmt.isNull(_columnIndexOfChargeRemaining)) {
            _tmpChargeRemaining = null;
          } else {
            _tmpChargeRemaining = (int) (_stmt.getLong(_columnIndexOfChargeRemaining));
          }
          final String _tmpChemistry;
          if (_stmt.isNull(_columnIndexOfChemistry)) {
            _tmpChemistry = null;
          } else {
            _tmpChemistry = _stmt.getText(_columnIndexOfChemistry);
          }
          final Integer _tmpCrating;
          if (_stmt.isNull(_columnIndexOfCrating)) {
            _tmpCrating = null;
          } else {
            _tmpCrating = (int) (_stmt.getLong(_columnIndexOfCrating));
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final Integer _tmpCycles;
          if (_stmt.isNull(_columnIndexOfCycles)) {
            _tmpCycles = null;
          } else {
            _tmpCycles = (int) (_stmt.getLong(_columnIndexOfCycles));
          }
          final Long _tmpDeepCycleDate;
          if (_stmt.isNull(_columnIndexOfDeepCycleDate)) {
            _tmpDeepCycleDate = null;
          } else {
            _tmpDeepCycleDate = _stmt.getLong(_columnIndexOfDeepCycleDate);
          }
          final Long _tmpLastFlown;
          if (_stmt.isNull(_columnIndexOfLastFlown)) {
            _tmpLastFlown = null;
          } else {
            _tmpLastFlown = _stmt.getLong(_columnIndexOfLastFlown);
          }
          final Integer _tmpDegradation;
          if (_stmt.isNull(_columnIndexOfDegradation)) {
            _tmpDegradation = null;
          } else {
            _tmpDegradation = (int) (_stmt.getLong(_columnIndexOfDegradation));
          }
          final String _tmpFirmware;
          if (_stmt.isNull(_columnIndexOfFirmware)) {
            _tmpFirmware = null;
          } else {
            _tmpFirmware = _stmt.getText(_columnIndexOfFirmware);
          }
          final String _tmpIdentifier;
          if (_stmt.isNull(_columnIndexOfIdentifier)) {
            _tmpIdentifier = null;
          } else {
            _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier);
          }
          final String _tmpInternalSerialNumber;
          if (_stmt.isNull(_columnIndexOfInternalSerialNumber)) {
            _tmpInternalSerialNumber = null;
          } else {
            _tmpInternalSerialNumber = _stmt.getText(_columnIndexOfInternalSerialNumber);
          }
          final Integer _tmpMaxCapacity;
          if (_stmt.isNull(_columnIndexOfMaxCapacity)) {
            _tmpMaxCapacity = null;
          } else {
            _tmpMaxCapacity = (int) (_stmt.getLong(_columnIndexOfMaxCapacity));
          }
          final Double _tmpMaxVoltage;
          if (_stmt.isNull(_columnIndexOfMaxVoltage)) {
            _tmpMaxVoltage = null;
          } else {
            _tmpMaxVoltage = _stmt.getDouble(_columnIndexOfMaxVoltage);
          }
          final Double _tmpMinVoltage;
          if (_stmt.isNull(_columnIndexOfMinVoltage)) {
            _tmpMinVoltage = null;
          } else {
            _tmpMinVoltage = _stmt.getDouble(_columnIndexOfMinVoltage);
          }
          final Double _tmpMaxTemp;
          if (_stmt.isNull(_columnIndexOfMaxTemp)) {
            _tmpMaxTemp = null;
          } else {
            _tmpMaxTemp = _stmt.getDouble(_columnIndexOfMaxTemp);
          }
          final Double _tmpMinTemp;
          if (_stmt.isNull(_columnIndexOfMinTemp)) {
            _tmpMinTemp = null;
          } else {
            _tmpMinTemp = _stmt.getDouble(_columnIndexOfMinTemp);
          }
          final String _tmpManufacturer;
          if (_stmt.isNull(_columnIndexOfManufacturer)) {
            _tmpManufacturer = null;
          } else {
            _tmpManufacturer = _stmt.getText(_columnIndexOfManufacturer);
          }
          final String _tmpModel;
          if (_stmt.isNull(_columnIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _stmt.getText(_columnIndexOfModel);
          }
          final Boolean _tmpRetired;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfRetired)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfRetired));
          }
          // The same Boolean rebuild as in the other read methods.
          _tmpRetired = _tmp == null ? null : _tmp != 0;
          final String _tmpSerialNumber;
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null;
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber);
          }
          final String _tmpSource;
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource);
          }
          final Long _tmpRecentSelectionTimestamp;
          if (_stmt.isNull(_columnIndexOfRecentSelectionTimestamp)) {
            _tmpRecentSelectionTimestamp = null;
          } else {
            _tmpRecentSelectionTimestamp = _stmt.getLong(_columnIndexOfRecentSelectionTimestamp);
          }
          // Same positional constructor call as the other read paths, so all three must change
          // together.
          _item = new BatteryEquipmentEntity(_tmpLocalUUID,_tmpId,_tmpLocalAccountId,_tmpLocalUserId,_tmpAccountId,_tmpUserId,_tmpCapacity,_tmpChargeRemaining,_tmpChemistry,_tmpCrating,_tmpCreatedAt,_tmpCycles,_tmpDeepCycleDate,_tmpLastFlown,_tmpDegradation,_tmpFirmware,_tmpIdentifier,_tmpInternalSerialNumber,_tmpMaxCapacity,_tmpMaxVoltage,_tmpMinVoltage,_tmpMaxTemp,_tmpMinTemp,_tmpManufacturer,_tmpModel,_tmpRetired,_tmpSerialNumber,_tmpSource,_tmpRecentSelectionTimestamp);
          _result.add(_item);
        }
        // An empty list comes back when nothing matches, including the null-query case.
        return _result;
      } finally {
        // Closed in finally, as in every other method.
        _stmt.close();
      }
    }, continuation);
  }

  // Deletes every battery row for the given account and user pair in one statement, inside a write
  // transaction. Rows belonging to other pairs are untouched, and a pair with no rows is a no-op.
  @Override
  public Object deleteAllBatteries(final int localAccountId, final int localUserId,
      final Continuation<? super Unit> continuation) {
    // There is no other condition, so the whole battery list of that pair is removed at once.
    final String _sql = "DELETE FROM battery_equipment_entity WHERE local_account_id = ? AND local_user_id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, localAccountId);
        _stmt.bindLong(2, localUserId);
        // A single step runs the DELETE. Its change count is never read, so callers cannot learn
        // how many rows were removed.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  // Stamps timestamp onto the row or rows of this pair whose id equals batteryId. A later
  // getRecentlySelectedBatteries call then orders that battery by the stamp. Rows are matched on
  // id, not local_uuid, so every row in the pair sharing that id is updated, and an unknown id
  // changes nothing.
  @Override
  public Object setRecentSelectionTimestamp(final int localAccountId, final int localUserId,
      final int batteryId, final long timestamp, final Continuation<? super Unit> continuation) {
    // Only recent_selection_timestamp is written. All other columns, including retired and the
    // local scope columns, keep their values.
    final String _sql = "UPDATE battery_equipment_entity SET recent_selection_timestamp = ? WHERE local_account_id = ? AND local_user_id = ? AND id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // timestamp is bound first because the SET placeholder comes before the three WHERE
        // placeholders in the SQL text. The bind order has to follow that text order.
        _stmt.bindLong(1, timestamp);
        _stmt.bindLong(2, localAccountId);
        _stmt.bindLong(3, localUserId);
        _stmt.bindLong(4, batteryId);
        // A single step executes the UPDATE. No result rows are read, and the method returns Unit
        // whether zero or several rows changed.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  // Returns an empty list because every column maps directly to integer, real or text storage. The
  // only conversion, retired between Boolean and 0/1, is done inline in the bind and read code.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
