/*
 * Runs the Room queries for the synced_logs_entity table, which holds SyncedLogEntity rows. The
 * constructor prepares three statement adapters for insert, delete and update. They bind each
 * entity field to a numbered parameter and turn location, mission and aircraft into text through
 * converter objects. Writes go through DBUtil.performSuspending as suspending, transactional work.
 * getAll builds a paging source whose convertRows reads result columns by name and turns them back
 * into entities. clearAll removes every row for one account and profile pair.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.room;

import ai.evtalix.aircontrol2.feature.synced_flights.mappers.SyncedLogConverter;
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedAircraftEntity;
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLogEntity;
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLogMissionEntity;
import ai.evtalix.aircontrol2.util.converters.EvtalixTypeConverters;

import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SyncedLogDao_Impl implements SyncedLogDao {
  /**
   * The database that every write and every paged read runs on, and that the paging source is tied
   * to.
   */
  private final RoomDatabase __db;

  private final EntityInsertAdapter<SyncedLogEntity> __insertAdapterOfSyncedLogEntity;

  private final EntityDeleteOrUpdateAdapter<SyncedLogEntity> __deleteAdapterOfSyncedLogEntity;

  private final EntityDeleteOrUpdateAdapter<SyncedLogEntity> __updateAdapterOfSyncedLogEntity;

  public SyncedLogDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means an insert whose id clashes with a unique key first deletes the
    // existing row and then inserts the new one, instead of failing.
    this.__insertAdapterOfSyncedLogEntity = new EntityInsertAdapter<SyncedLogEntity>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `synced_logs_entity` (`id`,`account_id`,`profile_id`,`request_id`,`address`,`location`,`mission`,`start`,`duration`,`aircraft`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final SyncedLogEntity entity) {
        // Nullable text columns bind SQL NULL when the getter returns null, because bindText takes
        // a non-null value.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        // Account, profile and request ids are always bound as integers; the read path narrows
        // them back to int.
        statement.bindLong(2, entity.getAccountId());
        statement.bindLong(3, entity.getProfileId());
        statement.bindLong(4, entity.getRequestId());
        if (entity.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAddress());
        }
        // The location is stored as text made by fromPoint; a null result is stored as NULL.
        final String _tmp = EvtalixTypeConverters.INSTANCE.fromPoint(entity.getLocation());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp);
        }
        // Mission and aircraft are stored as text produced by SyncedLogConverter and are rebuilt
        // by its matching convertStringTo methods when rows are read.
        final String _tmp_1 = SyncedLogConverter.INSTANCE.convertSyncedLogMissionEntityToString(entity.getMission());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_1);
        }
        // Start and duration are nullable Long values, so a missing value is stored as NULL rather
        // than 0.
        if (entity.getStart() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getStart());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getDuration());
        }
        final String _tmp_2 = SyncedLogConverter.INSTANCE.convertSyncedAircraftEntityToString(entity.getAircraft());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_2);
        }
        if (entity.getNotes() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getNotes());
        }
      }
    };
    // Deletes by id alone, so the other fields of the passed entity do not affect which row goes.
    this.__deleteAdapterOfSyncedLogEntity = new EntityDeleteOrUpdateAdapter<SyncedLogEntity>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `synced_logs_entity` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final SyncedLogEntity entity) {
        // A null id binds NULL, and because `id = NULL` is never true in SQL, such an entity
        // deletes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
    // UPDATE OR ABORT rolls back just this statement if a constraint fails, and the surrounding
    // transaction sees the error.
    this.__updateAdapterOfSyncedLogEntity = new EntityDeleteOrUpdateAdapter<SyncedLogEntity>() {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `synced_logs_entity` SET `id` = ?,`account_id` = ?,`profile_id` = ?,`request_id` = ?,`address` = ?,`location` = ?,`mission` = ?,`start` = ?,`duration` = ?,`aircraft` = ?,`notes` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final SyncedLogEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        statement.bindLong(2, entity.getAccountId());
        statement.bindLong(3, entity.getProfileId());
        statement.bindLong(4, entity.getRequestId());
        if (entity.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAddress());
        }
        final String _tmp = EvtalixTypeConverters.INSTANCE.fromPoint(entity.getLocation());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp);
        }
        final String _tmp_1 = SyncedLogConverter.INSTANCE.convertSyncedLogMissionEntityToString(entity.getMission());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_1);
        }
        if (entity.getStart() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getStart());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getDuration());
        }
        final String _tmp_2 = SyncedLogConverter.INSTANCE.convertSyncedAircraftEntityToString(entity.getAircraft());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_2);
        }
        if (entity.getNotes() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getNotes());
        }
        // Parameter 12 is the WHERE id. It is the same value bound to SET id, so an update can
        // change every column except the id, and a row is matched only if its id equals the
        // entity's.
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final SyncedLogEntity item, final Continuation<? super Long> $completion) {
    // The flags mean a writable connection inside a transaction; insertAndReturnId yields the
    // rowid of the inserted row.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfSyncedLogEntity.insertAndReturnId(_connection, item);
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends SyncedLogEntity> items,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // All items are inserted within one transaction, so an error partway through leaves none of
      // them written.
      __insertAdapterOfSyncedLogEntity.insert(_connection, items);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final SyncedLogEntity item, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle returns the number of rows affected, which is dropped here; a delete that matches
      // no row completes without error.
      __deleteAdapterOfSyncedLogEntity.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final SyncedLogEntity item, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfSyncedLogEntity.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Pages rows for one account and profile, sorted by start. When orderDirection is 'ASC', the
   * first CASE yields start and the second yields NULL for every row, so rows sort ascending by
   * start; 'DESC' does the reverse. Any other value, including null, makes both CASE terms NULL,
   * so the sort order is left undefined.
   */
  @Override
  public PagingSource<Integer, SyncedLogEntity> getAll(final int accountId, final int profileId,
      final String orderDirection) {
    final String _sql = "\n"
            + "    SELECT * FROM synced_logs_entity \n"
            + "    WHERE account_id == ? AND profile_id == ? \n"
            + "    ORDER BY\n"
            + "    CASE WHEN ? = 'ASC' THEN start END ASC,\n"
            + "    CASE WHEN ? = 'DESC' THEN start END DESC\n"
            + "    ";
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql, new Function1<SQLiteStatement, Unit>() {
      @Override
      public Unit invoke(final SQLiteStatement _stmt) {
        _stmt.bindLong(1, accountId);
        _stmt.bindLong(2, profileId);
        // orderDirection is bound to both CASE clauses of the ORDER BY
        if (orderDirection == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindText(3, orderDirection);
        }
        if (orderDirection == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindText(4, orderDirection);
        }
        return Unit.INSTANCE;
      }
    });
    // Passing the table name lets the paging source invalidate itself when synced_logs_entity
    // changes, so pages are reloaded after writes.
    return new LimitOffsetPagingSource<SyncedLogEntity>(_rawQuery, __db, "synced_logs_entity") {
      @Override
      protected Object convertRows(final RoomRawQuery limitOffsetQuery,
          final int itemCount, final Continuation<? super List<? extends SyncedLogEntity>> $completion) {
        // Each page is read on a read-only connection with no transaction.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement limitOffsetStmt = _connection.prepare(limitOffsetQuery.getSql());
          limitOffsetQuery.getBindingFunction().invoke(limitOffsetStmt);
          try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws before any row is read.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetStmt, "id");
            final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetStmt, "account_id");
            final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetStmt, "profile_id");
            final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetStmt, "request_id");
            final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetStmt, "address");
            final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetStmt, "location");
            final int _columnIndexOfMission = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetStmt, "mission");
            final int _columnIndexOfStart = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetStmt, "start");
            final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetStmt, "duration");
            final int _columnIndexOfAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetStmt, "aircraft");
            final int _columnIndexOfNotes = SQLiteStatementUtil.getColumnIndexOrThrow(limitOffsetStmt, "notes");
            final List<SyncedLogEntity> _result = new ArrayList<SyncedLogEntity>();
            while (limitOffsetStmt.step()) {
              final String _tmpId;
              if (limitOffsetStmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = limitOffsetStmt.getText(_columnIndexOfId);
              }
              final int _tmpAccountId;
              // The stored 64-bit value is narrowed to int, which keeps the low 32 bits:
              // 4294967297 reads back as 1.
              _tmpAccountId = (int) (limitOffsetStmt.getLong(_columnIndexOfAccountId));
              final int _tmpProfileId;
              _tmpProfileId = (int) (limitOffsetStmt.getLong(_columnIndexOfProfileId));
              final int _tmpRequestId;
              _tmpRequestId = (int) (limitOffsetStmt.getLong(_columnIndexOfRequestId));
              final String _tmpAddress;
              if (limitOffsetStmt.isNull(_columnIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = limitOffsetStmt.getText(_columnIndexOfAddress);
              }
              final String _tmp;
              if (limitOffsetStmt.isNull(_columnIndexOfLocation)) {
                _tmp = null;
              } else {
                _tmp = limitOffsetStmt.getText(_columnIndexOfLocation);
              }
              // The location text, possibly null, is passed to the converter, which decides what a
              // null or unreadable value becomes.
              final Point _tmpLocation = EvtalixTypeConverters.INSTANCE.toPoint(_tmp);
              final String _tmp_1;
              if (limitOffsetStmt.isNull(_columnIndexOfMission)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = limitOffsetStmt.getText(_columnIndexOfMission);
              }
              final SyncedLogMissionEntity _tmpMission = SyncedLogConverter.INSTANCE.convertStringToSyncedLogMissionEntity(_tmp_1);
              // Start and duration keep NULL as null instead of the 0 that getLong would return.
              final Long _tmpStart;
              if (limitOffsetStmt.isNull(_columnIndexOfStart)) {
                _tmpStart = null;
              } else {
                _tmpStart = limitOffsetStmt.getLong(_columnIndexOfStart);
              }
              final Long _tmpDuration;
              if (limitOffsetStmt.isNull(_columnIndexOfDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = limitOffsetStmt.getLong(_columnIndexOfDuration);
              }
              final String _tmp_2;
              if (limitOffsetStmt.isNull(_columnIndexOfAircraft)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = limitOffsetStmt.getText(_columnIndexOfAircraft);
              }
              final SyncedAircraftEntity _tmpAircraft = SyncedLogConverter.INSTANCE.convertStringToSyncedAircraftEntity(_tmp_2);
              final String _tmpNotes;
              if (limitOffsetStmt.isNull(_columnIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = limitOffsetStmt.getText(_columnIndexOfNotes);
              }
              // The constructor arguments follow the column order of the insert statement.
              _result.add(new SyncedLogEntity(_tmpId,_tmpAccountId,_tmpProfileId,_tmpRequestId,_tmpAddress,_tmpLocation,_tmpMission,_tmpStart,_tmpDuration,_tmpAircraft,_tmpNotes));
            }
            return _result;
          } finally {
            // The statement is closed in finally, so a converter exception during a row still
            // releases it.
            limitOffsetStmt.close();
          }
        }, $completion);
      }
    };
  }

  /**
   * Deletes every row matching both ids in a single transaction; when no row matches, the table is
   * left unchanged.
   */
  @Override
  public Object clearAll(final int accountId, final int profileId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM synced_logs_entity WHERE account_id == ? AND profile_id == ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        // One step runs the DELETE, since the statement returns no rows to iterate.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * The converters used here are reached through their INSTANCE fields, so the database does not
   * need to be given any converter instances.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
