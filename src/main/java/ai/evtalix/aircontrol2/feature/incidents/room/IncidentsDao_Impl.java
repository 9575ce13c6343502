/*
 * Stores and reads incident records in the incidents_entity table through Room. On the way in,
 * each IncidentEntity is spread over nineteen bound columns, and on the way out it is rebuilt from
 * the same nineteen columns. Writes go through three adapters built once in the constructor
 * (insert-or-replace, delete by id, update by id) or through short SQL statements, and every write
 * runs on a writable connection inside a transaction. Reads come back as a paging source, as a
 * Flow that re-runs when the table changes, or as blocking single-row and list lookups. Rows whose
 * request_id is NULL form the offline set: getOfflineIncidents returns them, updateRequestId fills
 * the id in, and clearAll deletes only rows that already have one. Booleans are stored as 1/0
 * integers, the incident type as its constant name, and location, user, aircraft and tags as text
 * produced and parsed by IncidentEntityConverter.
 */
package ai.evtalix.aircontrol2.feature.incidents.room;

import ai.evtalix.aircontrol2.feature.incidents.room.mappers.IncidentEntityConverter;
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftEntity;
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentEntity;
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentTypeEntity;
import ai.evtalix.aircontrol2.feature.incidents.room.model.UserEntity;
import ai.evtalix.aircontrol2.feature.tags.model.Tag;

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

import com.mapbox.geojson.Feature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IncidentsDao_Impl implements IncidentsDao {
  // Database that every method takes its connection from; the paging source and the Flow also
  // register on it, so they hear when incidents_entity changes and re-run their queries.
  private final RoomDatabase __db;

  // Built once and shared by insert and insertAll. Its SQL uses INSERT OR REPLACE, so writing an
  // entity whose key or another unique value already exists replaces the old row instead of
  // failing.
  private final EntityInsertAdapter<IncidentEntity> __insertAdapterOfIncidentEntity;

  // Deletes by primary id only; every other field of the passed entity is ignored, so a stale copy
  // with the right id still removes the current row.
  private final EntityDeleteOrUpdateAdapter<IncidentEntity> __deleteAdapterOfIncidentEntity;

  // Rewrites all nineteen columns of the row whose id matches the entity's id. The id is bound
  // twice: once as the new value and once in the WHERE clause.
  private final EntityDeleteOrUpdateAdapter<IncidentEntity> __updateAdapterOfIncidentEntity;

  // Only stores the database and builds the three adapters; no SQL runs here. Each adapter turns
  // its createQuery text into a statement when a DAO method uses it, and bind fills that statement
  // from one entity.
  public IncidentsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfIncidentEntity = new EntityInsertAdapter<IncidentEntity>() {
      @Override
      protected String createQuery() {
        // The nineteen placeholders follow the column list one to one. nullif(?, 0) turns a bound
        // id of 0 into NULL, so an entity whose id is still 0 leaves key assignment to the
        // database. Any other id is written as given; for example, id 7 with a row 7 already
        // present replaces that row.
        return "INSERT OR REPLACE INTO `incidents_entity` (`id`,`offline_id`,`request_id`,`account_id`,`profile_id`,`aircraft_id`,`short_title`,`type`,`happened_at`,`personal_injury`,`description`,`high_dollar_damage`,`loss_of_consciousness`,`timezone`,`user_id`,`location`,`user`,`aircraft`,`tags`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final IncidentEntity entity) {
        // The raw id goes to slot 1 even when it is 0; the nullif in the SQL, not this code,
        // decides whether the database assigns the key.
        statement.bindLong(1, entity.getId());
        // Each nullable field binds SQL NULL explicitly rather than skipping the slot. The slot
        // numbers must match the column order in createQuery, so a new column means changing both
        // places together.
        if (entity.getOfflineId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getOfflineId());
        }
        if (entity.getRequestId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getRequestId());
        }
        // account_id and profile_id are bound with no null check, so they are always stored as
        // numbers. The paged query and the offline query filter on exactly these two values.
        statement.bindLong(4, entity.getAccountId());
        statement.bindLong(5, entity.getProfileId());
        if (entity.getAircraftId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getAircraftId());
        }
        if (entity.getShortTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getShortTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          // The type is stored by constant name, so NEAR_MISS is written as the text NEAR_MISS.
          // __IncidentTypeEntity_stringToEnum reverses this on every read.
          statement.bindText(8, __IncidentTypeEntity_enumToString(entity.getType()));
        }
        if (entity.getHappenedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getHappenedAt());
        }
        // A nullable Boolean becomes one of three column states: null gives NULL, true gives 1 and
        // false gives 0. This keeps "not answered" apart from "no" in the table.
        final Integer _tmp;
        if (entity.getPersonalInjury() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getPersonalInjury() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDescription());
        }
        // Same three-state rule as personal_injury: for example, a Boolean.FALSE
        // high-dollar-damage flag is stored as 0, not NULL.
        final Integer _tmp_1;
        if (entity.getHighDollarDamage() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getHighDollarDamage() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_1);
        }
        // Loss of consciousness follows the same null/1/0 mapping, so slot 13 is always NULL, 0 or
        // 1 after a write.
        final Integer _tmp_2;
        if (entity.getLossOfConsciousness() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getLossOfConsciousness() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_2);
        }
        if (entity.getTimezone() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getTimezone());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getUserId());
        }
        // The location Feature is turned into text by the shared converter object, and the null
        // check covers a converter result of null. How the text is laid out is up to
        // IncidentEntityConverter, and the read methods hand it back to convertStringToFeature.
        final String _tmp_3 = IncidentEntityConverter.INSTANCE.convertFeatureToString(entity.getLocation());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmp_3);
        }
        // The nested user is stored as one text column. Its round trip depends on
        // convertStringToUserEntity accepting what this produces.
        final String _tmp_4 = IncidentEntityConverter.INSTANCE.convertUserEntityToString(entity.getUser());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_4);
        }
        // The aircraft object is flattened to text the same way. The separate aircraft_id column
        // in slot 6 is bound from its own getter and is not derived from this object.
        final String _tmp_5 = IncidentEntityConverter.INSTANCE.convertAircraftEntityToString(entity.getAircraft());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_5);
        }
        // The whole tag list goes into one text column, so queries in this class cannot filter on
        // individual tags.
        final String _tmp_6 = IncidentEntityConverter.INSTANCE.convertTagsToString(entity.getTags());
        if (_tmp_6 == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, _tmp_6);
        }
      }
    };
    // Delete adapter: one placeholder, bound from the entity's id.
    this.__deleteAdapterOfIncidentEntity = new EntityDeleteOrUpdateAdapter<IncidentEntity>() {
      @Override
      protected String createQuery() {
        // Uses a plain equality match on id; if no row has that id, the statement changes nothing
        // and raises no error.
        return "DELETE FROM `incidents_entity` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final IncidentEntity entity) {
        // Only the id is read from the entity, so the other fields may hold anything.
        statement.bindLong(1, entity.getId());
      }
    };
    // Update adapter: it binds the same nineteen values as the insert adapter, plus the id again
    // for the WHERE clause.
    this.__updateAdapterOfIncidentEntity = new EntityDeleteOrUpdateAdapter<IncidentEntity>() {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint violation (for example, a duplicate unique value)
        // fail this statement, and since callers run it inside a transaction, the error reaches
        // them. Slot 1 rewrites id itself, normally to the same value as slot 20.
        return "UPDATE OR ABORT `incidents_entity` SET `id` = ?,`offline_id` = ?,`request_id` = ?,`account_id` = ?,`profile_id` = ?,`aircraft_id` = ?,`short_title` = ?,`type` = ?,`happened_at` = ?,`personal_injury` = ?,`description` = ?,`high_dollar_damage` = ?,`loss_of_consciousness` = ?,`timezone` = ?,`user_id` = ?,`location` = ?,`user` = ?,`aircraft` = ?,`tags` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final IncidentEntity entity) {
        // The id is bound without nullif here, so an entity with id 0 targets only a row whose id
        // really is 0.
        statement.bindLong(1, entity.getId());
        if (entity.getOfflineId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getOfflineId());
        }
        if (entity.getRequestId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getRequestId());
        }
        statement.bindLong(4, entity.getAccountId());
        statement.bindLong(5, entity.getProfileId());
        if (entity.getAircraftId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getAircraftId());
        }
        if (entity.getShortTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getShortTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, __IncidentTypeEntity_enumToString(entity.getType()));
        }
        if (entity.getHappenedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getHappenedAt());
        }
        final Integer _tmp;
        if (entity.getPersonalInjury() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getPersonalInjury() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDescription());
        }
        final Integer _tmp_1;
        if (entity.getHighDollarDamage() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getHighDollarDamage() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getLossOfConsciousness() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getLossOfConsciousness() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_2);
        }
        if (entity.getTimezone() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getTimezone());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getUserId());
        }
        final String _tmp_3 = IncidentEntityConverter.INSTANCE.convertFeatureToString(entity.getLocation());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmp_3);
        }
        final String _tmp_4 = IncidentEntityConverter.INSTANCE.convertUserEntityToString(entity.getUser());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_4);
        }
        final String _tmp_5 = IncidentEntityConverter.INSTANCE.convertAircraftEntityToString(entity.getAircraft());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_5);
        }
        final String _tmp_6 = IncidentEntityConverter.INSTANCE.convertTagsToString(entity.getTags());
        if (_tmp_6 == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, _tmp_6);
        }
        // Slot 20 feeds the WHERE clause. It must stay the last binding and must use the same id
        // as slot 1, or the update would look for one row and rename it to another key.
        statement.bindLong(20, entity.getId());
      }
    };
  }

  // Suspends until the row is written, then resumes with the rowid that insertAndReturnId reports.
  // For an entity with id 0, that is how the caller learns the key the database chose.
  @Override
  public Object insert(final IncidentEntity item, final Continuation<? super Long> $completion) {
    // The arguments mean "not read-only, in a transaction": the block gets a writable connection
    // and its work commits together or not at all.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfIncidentEntity.insertAndReturnId(_connection, item);
    }, $completion);
  }

  // Writes the whole list inside one transaction, so a failure on any item rolls back the earlier
  // ones too. An empty list commits nothing. Each item goes through the same INSERT OR REPLACE as
  // insert, so duplicates within the list leave only the last one written.
  @Override
  public Object insertAll(final List<? extends IncidentEntity> items,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The adapter loops over the items on this one connection; no row ids are collected, so
      // callers needing the new keys must use insert instead.
      __insertAdapterOfIncidentEntity.insert(_connection, items);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Removes the row with the entity's id inside a write transaction; a missing row is not an
  // error.
  @Override
  public Object delete(final IncidentEntity item, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfIncidentEntity.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Changes the row whose id equals the entity's id. If no such row exists, nothing happens,
  // because UPDATE never inserts; new incidents must go through insert.
  @Override
  public Object update(final IncidentEntity item, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfIncidentEntity.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Returns a PagingSource over one account and profile, newest first. Room's
  // LimitOffsetPagingSource adds LIMIT and OFFSET for each page and invalidates itself when
  // incidents_entity changes, so a paging library consumer gets fresh pages after any write.
  @Override
  public PagingSource<Integer, IncidentEntity> getAll(final int accountId, final int profileId) {
    // Ordered by happened_at descending. In SQLite, NULL sorts below every number, so incidents
    // without a time come after all dated ones. Rows with equal times have no fixed order between
    // pages.
    final String _sql = "SELECT * FROM incidents_entity WHERE account_id == ? AND profile_id == ? ORDER BY happened_at DESC";
    // The binding function is kept with the SQL rather than applied once, because the paging
    // source re-applies it to each LIMIT/OFFSET statement it prepares.
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql, new Function1<SQLiteStatement, Unit>() {
      @Override
      public Unit invoke(final SQLiteStatement _stmt) {
        _stmt.bindLong(1, accountId);
        _stmt.bindLong(2, profileId);
        return Unit.INSTANCE;
      }
    });
    // The table name given here is what the paging source watches. A write to incidents_entity
    // through any path in this class makes it reload.
    return new LimitOffsetPagingSource<IncidentEntity>(_rawQuery, __db, "incidents_entity") {
      @Override
      @NonNull
      protected Object convertRows(@NonNull final RoomRawQuery limitOffsetQuery,
          final int itemCount, @NonNull final Continuation<? super List<? extends IncidentEntity>> $completion) {
        // Read-only and outside a transaction: each page load gets a reader connection and runs
        // one SELECT.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final List<IncidentEntity> _result = new ArrayList<IncidentEntity>();
          // limitOffsetQuery carries the original SQL with LIMIT and OFFSET added. For example, a
          // page of 20 at offset 40 returns the 41st to 60th newest rows of the account and
          // profile.
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          // Re-runs the binding function from getAll, putting accountId and profileId into slots 1
          // and 2 of this page's statement.
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            // Columns are looked up by name because the query uses SELECT *. If a named column is
            // missing from the table, getColumnIndexOrThrow throws before any row is read.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_id");
            final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
            final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
            final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
            final int _columnIndexOfAircraftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_id");
            final int _columnIndexOfShortTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "short_title");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfHappenedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "happened_at");
            final int _columnIndexOfPersonalInjury = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personal_injury");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
            final int _columnIndexOfHighDollarDamage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "high_dollar_damage");
            final int _columnIndexOfLossOfConsciousness = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loss_of_consciousness");
            final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
            final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
            final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
            final int _columnIndexOfUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user");
            final int _columnIndexOfAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft");
            final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
            // step moves to the next row and returns false after the last one, so an empty page
            // yields an empty list, not null.
            while (_stmt.step()) {
              final IncidentEntity _item;
              final long _tmpId;
              // id is read as a plain long with no null check; the entity's id field is the only
              // one rebuilt this way besides the two int ids.
              _tmpId = _stmt.getLong(_columnIndexOfId);
              final String _tmpOfflineId;
              if (_stmt.isNull(_columnIndexOfOfflineId)) {
                _tmpOfflineId = null;
              } else {
                _tmpOfflineId = _stmt.getText(_columnIndexOfOfflineId);
              }
              final Long _tmpRequestId;
              if (_stmt.isNull(_columnIndexOfRequestId)) {
                _tmpRequestId = null;
              } else {
                _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
              }
              final int _tmpAccountId;
              // The 64-bit column value is narrowed to int, which keeps only the low 32 bits.
              // Stored ids must therefore fit in int to read back unchanged.
              _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
              final int _tmpProfileId;
              _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
              final Integer _tmpAircraftId;
              if (_stmt.isNull(_columnIndexOfAircraftId)) {
                _tmpAircraftId = null;
              } else {
                // The null check runs first, so a NULL aircraft_id becomes a Java null rather than
                // 0.
                _tmpAircraftId = (int) (_stmt.getLong(_columnIndexOfAircraftId));
              }
              final String _tmpShortTitle;
              if (_stmt.isNull(_columnIndexOfShortTitle)) {
                _tmpShortTitle = null;
              } else {
                _tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle);
              }
              final IncidentTypeEntity _tmpType;
              if (_stmt.isNull(_columnIndexOfType)) {
                _tmpType = null;
              } else {
                final String _tmp;
                _tmp = _stmt.getText(_columnIndexOfType);
                // Turns the stored constant name back into the enum. Text that names no constant
                // throws IllegalArgumentException, which ends the whole page load, not just this
                // row.
                _tmpType = __IncidentTypeEntity_stringToEnum(_tmp);
              }
              final Long _tmpHappenedAt;
              if (_stmt.isNull(_columnIndexOfHappenedAt)) {
                _tmpHappenedAt = null;
              } else {
                _tmpHappenedAt = _stmt.getLong(_columnIndexOfHappenedAt);
              }
              final Boolean _tmpPersonalInjury;
              final Integer _tmp_1;
              if (_stmt.isNull(_columnIndexOfPersonalInjury)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPersonalInjury));
              }
              // Any nonzero integer reads as true. A stored 2 becomes true and would be written
              // back as 1 on the next update, while NULL stays null.
              _tmpPersonalInjury = _tmp_1 == null ? null : _tmp_1 != 0;
              final String _tmpDescription;
              if (_stmt.isNull(_columnIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _stmt.getText(_columnIndexOfDescription);
              }
              final Boolean _tmpHighDollarDamage;
              final Integer _tmp_2;
              if (_stmt.isNull(_columnIndexOfHighDollarDamage)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = (int) (_stmt.getLong(_columnIndexOfHighDollarDamage));
              }
              // Same three-way result as personal_injury, written as an if/else; null stays null
              // and any nonzero value becomes true.
              if (_tmp_2 == null) {
                _tmpHighDollarDamage = null;
              } else {
                _tmpHighDollarDamage = _tmp_2 != 0;
              }
              final Boolean _tmpLossOfConsciousness;
              final Integer _tmp_3;
              if (_stmt.isNull(_columnIndexOfLossOfConsciousness)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = (int) (_stmt.getLong(_columnIndexOfLossOfConsciousness));
              }
              _tmpLossOfConsciousness = _tmp_3 == null ? null : _tmp_3 != 0;
              final String _tmpTimezone;
              if (_stmt.isNull(_columnIndexOfTimezone)) {
                _tmpTimezone = null;
              } else {
                _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
              }
              final Integer _tmpUserId;
              if (_stmt.isNull(_columnIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
              }
              final Feature _tmpLocation;
              final String _tmp_4;
              if (_stmt.isNull(_columnIndexOfLocation)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _stmt.getText(_columnIndexOfLocation);
              }
              // The possibly-null text is passed straight to the converter, so it is
              // convertStringToFeature that decides what a NULL location becomes.
              _tmpLocation = IncidentEntityConverter.INSTANCE.convertStringToFeature(_tmp_4);
              final UserEntity _tmpUser;
              final String _tmp_5;
              if (_stmt.isNull(_columnIndexOfUser)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _stmt.getText(_columnIndexOfUser);
              }
              // The stored user text is rebuilt into a UserEntity by the converter; a failure to
              // parse it surfaces from this call inside the page load.
              _tmpUser = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_5);
              final AircraftEntity _tmpAircraft;
              final String _tmp_6;
              if (_stmt.isNull(_columnIndexOfAircraft)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _stmt.getText(_columnIndexOfAircraft);
              }
              _tmpAircraft = IncidentEntityConverter.INSTANCE.convertStringToAircraftEntity(_tmp_6);
              final List<Tag> _tmpTags;
              final String _tmp_7;
              if (_stmt.isNull(_columnIndexOfTags)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _stmt.getText(_columnIndexOfTags);
              }
              _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_7);
              // The constructor takes the nineteen values in column order. A change to
              // IncidentEntity's parameters must be matched here and in every other read method of
              // this class.
              _item = new IncidentEntity(_tmpId,_tmpOfflineId,_tmpRequestId,_tmpAccountId,_tmpProfileId,_tmpAircraftId,_tmpShortTitle,_tmpType,_tmpHappenedAt,_tmpPersonalInjury,_tmpDescription,_tmpHighDollarDamage,_tmpLossOfConsciousness,_tmpTimezone,_tmpUserId,_tmpLocation,_tmpUser,_tmpAircraft,_tmpTags);
              _result.add(_item);
            }
          } finally {
            // The statement is closed in finally, so an exception from a converter or the enum
            // lookup still releases it.
            _stmt.close();
          }
          return _result;
        }, $completion);
      }
    };
  }

  // Returns a Flow holding the incident with this id, or null when none exists. FlowUtil re-runs
  // the block whenever incidents_entity changes, so a collector sees updates and deletion of the
  // row.
  @Override
  public Flow<IncidentEntity> getIncidentDetailFlow(final long id) {
    final String _sql = "SELECT * FROM incidents_entity WHERE id == ?";
    // The false argument means the query runs outside a transaction. The table array lists what is
    // observed; a write to any row of incidents_entity, not only this id, triggers a new query.
    return FlowUtil.createFlow(__db, false, new String[] {"incidents_entity"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Only one placeholder, so the index is always 1.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfAircraftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_id");
        final int _columnIndexOfShortTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "short_title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfHappenedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "happened_at");
        final int _columnIndexOfPersonalInjury = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personal_injury");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfHighDollarDamage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "high_dollar_damage");
        final int _columnIndexOfLossOfConsciousness = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loss_of_consciousness");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user");
        final int _columnIndexOfAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final IncidentEntity _result;
        // Only the first row is used; an id match yields at most one row when id is the key.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpOfflineId;
          if (_stmt.isNull(_columnIndexOfOfflineId)) {
            _tmpOfflineId = null;
          } else {
            _tmpOfflineId = _stmt.getText(_columnIndexOfOfflineId);
          }
          final Long _tmpRequestId;
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final Integer _tmpAircraftId;
          if (_stmt.isNull(_columnIndexOfAircraftId)) {
            _tmpAircraftId = null;
          } else {
            _tmpAircraftId = (int) (_stmt.getLong(_columnIndexOfAircraftId));
          }
          final String _tmpShortTitle;
          if (_stmt.isNull(_columnIndexOfShortTitle)) {
            _tmpShortTitle = null;
          } else {
            _tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle);
          }
          final IncidentTypeEntity _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            final String _tmp;
            _tmp = _stmt.getText(_columnIndexOfType);
            // Unknown type text throws here, which ends the Flow with that exception instead of
            // emitting a value.
            _tmpType = __IncidentTypeEntity_stringToEnum(_tmp);
          }
          final Long _tmpHappenedAt;
          if (_stmt.isNull(_columnIndexOfHappenedAt)) {
            _tmpHappenedAt = null;
          } else {
            _tmpHappenedAt = _stmt.getLong(_columnIndexOfHappenedAt);
          }
          final Boolean _tmpPersonalInjury;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfPersonalInjury)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPersonalInjury));
          }
          _tmpPersonalInjury = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final Boolean _tmpHighDollarDamage;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfHighDollarDamage)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfHighDollarDamage));
          }
          // A stored NULL keeps the flag null, so the detail view can tell "not answered" from
          // false.
          _tmpHighDollarDamage = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpLossOfConsciousness;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfLossOfConsciousness)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfLossOfConsciousness));
          }
          _tmpLossOfConsciousness = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final Feature _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          // The location comes back as a Feature built by convertStringToFeature from the stored
          // text.
          _tmpLocation = IncidentEntityConverter.INSTANCE.convertStringToFeature(_tmp_4);
          final UserEntity _tmpUser;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfUser)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfUser);
          }
          _tmpUser = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_5);
          final AircraftEntity _tmpAircraft;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfAircraft)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfAircraft);
          }
          _tmpAircraft = IncidentEntityConverter.INSTANCE.convertStringToAircraftEntity(_tmp_6);
          final List<Tag> _tmpTags;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfTags);
          }
          _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_7);
          _result = new IncidentEntity(_tmpId,_tmpOfflineId,_tmpRequestId,_tmpAccountId,_tmpProfileId,_tmpAircraftId,_tmpShortTitle,_tmpType,_tmpHappenedAt,_tmpPersonalInjury,_tmpDescription,_tmpHighDollarDamage,_tmpLossOfConsciousness,_tmpTimezone,_tmpUserId,_tmpLocation,_tmpUser,_tmpAircraft,_tmpTags);
        } else {
          // No matching row: the Flow emits null, for example right after deleteIncidentById
          // removes the incident.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking version of the detail lookup: it runs the SELECT on the calling thread and returns
  // the entity or null.
  @Override
  public IncidentEntity getIncidentDetail(final long id) {
    final String _sql = "SELECT * FROM incidents_entity WHERE id == ?";
    // Read-only, no transaction; performBlocking waits for the block's result before returning.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfAircraftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_id");
        final int _columnIndexOfShortTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "short_title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfHappenedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "happened_at");
        final int _columnIndexOfPersonalInjury = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personal_injury");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfHighDollarDamage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "high_dollar_damage");
        final int _columnIndexOfLossOfConsciousness = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loss_of_consciousness");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user");
        final int _columnIndexOfAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final IncidentEntity _result;
        // Returns after the first row; a missing id gives null rather than an exception.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpOfflineId;
          if (_stmt.isNull(_columnIndexOfOfflineId)) {
            _tmpOfflineId = null;
          } else {
            _tmpOfflineId = _stmt.getText(_columnIndexOfOfflineId);
          }
          final Long _tmpRequestId;
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final Integer _tmpAircraftId;
          if (_stmt.isNull(_columnIndexOfAircraftId)) {
            _tmpAircraftId = null;
          } else {
            _tmpAircraftId = (int) (_stmt.getLong(_columnIndexOfAircraftId));
          }
          final String _tmpShortTitle;
          if (_stmt.isNull(_columnIndexOfShortTitle)) {
            _tmpShortTitle = null;
          } else {
            _tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle);
          }
          final IncidentTypeEntity _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            final String _tmp;
            _tmp = _stmt.getText(_columnIndexOfType);
            _tmpType = __IncidentTypeEntity_stringToEnum(_tmp);
          }
          final Long _tmpHappenedAt;
          if (_stmt.isNull(_columnIndexOfHappenedAt)) {
            _tmpHappenedAt = null;
          } else {
            _tmpHappenedAt = _stmt.getLong(_columnIndexOfHappenedAt);
          }
          final Boolean _tmpPersonalInjury;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfPersonalInjury)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPersonalInjury));
          }
          _tmpPersonalInjury = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final Boolean _tmpHighDollarDamage;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfHighDollarDamage)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfHighDollarDamage));
          }
          _tmpHighDollarDamage = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpLossOfConsciousness;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfLossOfConsciousness)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfLossOfConsciousness));
          }
          _tmpLossOfConsciousness = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final Feature _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          _tmpLocation = IncidentEntityConverter.INSTANCE.convertStringToFeature(_tmp_4);
          final UserEntity _tmpUser;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfUser)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfUser);
          }
          _tmpUser = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_5);
          final AircraftEntity _tmpAircraft;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfAircraft)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfAircraft);
          }
          _tmpAircraft = IncidentEntityConverter.INSTANCE.convertStringToAircraftEntity(_tmp_6);
          final List<Tag> _tmpTags;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfTags);
          }
          _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_7);
          // Rebuilt with the same column-to-argument order as the other read methods, so the
          // result matches what the Flow version would emit for the same id.
          _result = new IncidentEntity(_tmpId,_tmpOfflineId,_tmpRequestId,_tmpAccountId,_tmpProfileId,_tmpAircraftId,_tmpShortTitle,_tmpType,_tmpHappenedAt,_tmpPersonalInjury,_tmpDescription,_tmpHighDollarDamage,_tmpLossOfConsciousness,_tmpTimezone,_tmpUserId,_tmpLocation,_tmpUser,_tmpAircraft,_tmpTags);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds the incident linked to a given request id. If several rows share that request_id, the
  // one returned is whichever SQLite steps to first, since the query has no ORDER BY.
  @Override
  public IncidentEntity getIncidentDetailByRequest(final long requestId) {
    // request_id holds the value stored by insert or by updateRequestId; rows still offline have
    // NULL here and can never match.
    final String _sql = "SELECT * FROM incidents_entity WHERE request_id == ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, requestId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfAircraftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_id");
        final int _columnIndexOfShortTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "short_title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfHappenedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "happened_at");
        final int _columnIndexOfPersonalInjury = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personal_injury");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfHighDollarDamage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "high_dollar_damage");
        final int _columnIndexOfLossOfConsciousness = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loss_of_consciousness");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user");
        final int _columnIndexOfAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final IncidentEntity _result;
        // step returning false means no row carries this request id, and the method returns null.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpOfflineId;
          if (_stmt.isNull(_columnIndexOfOfflineId)) {
            _tmpOfflineId = null;
          } else {
            _tmpOfflineId = _stmt.getText(_columnIndexOfOfflineId);
          }
          final Long _tmpRequestId;
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final Integer _tmpAircraftId;
          if (_stmt.isNull(_columnIndexOfAircraftId)) {
            _tmpAircraftId = null;
          } else {
            _tmpAircraftId = (int) (_stmt.getLong(_columnIndexOfAircraftId));
          }
          final String _tmpShortTitle;
          if (_stmt.isNull(_columnIndexOfShortTitle)) {
            _tmpShortTitle = null;
          } else {
            _tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle);
          }
          final IncidentTypeEntity _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            final String _tmp;
            _tmp = _stmt.getText(_columnIndexOfType);
            // A row with an unknown type text makes this lookup throw instead of returning null.
            _tmpType = __IncidentTypeEntity_stringToEnum(_tmp);
          }
          final Long _tmpHappenedAt;
          if (_stmt.isNull(_columnIndexOfHappenedAt)) {
            _tmpHappenedAt = null;
          } else {
            _tmpHappenedAt = _stmt.getLong(_columnIndexOfHappenedAt);
          }
          final Boolean _tmpPersonalInjury;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfPersonalInjury)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPersonalInjury));
          }
          _tmpPersonalInjury = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final Boolean _tmpHighDollarDamage;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfHighDollarDamage)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfHighDollarDamage));
          }
          _tmpHighDollarDamage = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpLossOfConsciousness;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfLossOfConsciousness)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfLossOfConsciousness));
          }
          _tmpLossOfConsciousness = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final Feature _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          _tmpLocation = IncidentEntityConverter.INSTANCE.convertStringToFeature(_tmp_4);
          final UserEntity _tmpUser;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfUser)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfUser);
          }
          _tmpUser = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_5);
          final AircraftEntity _tmpAircraft;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfAircraft)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfAircraft);
          }
          _tmpAircraft = IncidentEntityConverter.INSTANCE.convertStringToAircraftEntity(_tmp_6);
          final List<Tag> _tmpTags;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfTags);
          }
          _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_7);
          _result = new IncidentEntity(_tmpId,_tmpOfflineId,_tmpRequestId,_tmpAccountId,_tmpProfileId,_tmpAircraftId,_tmpShortTitle,_tmpType,_tmpHappenedAt,_tmpPersonalInjury,_tmpDescription,_tmpHighDollarDamage,_tmpLossOfConsciousness,_tmpTimezone,_tmpUserId,_tmpLocation,_tmpUser,_tmpAircraft,_tmpTags);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up an incident by its offline_id, the text key a row can carry before it gets a request
  // id.
  @Override
  public IncidentEntity getIncidentDetailByOfflineID(final String offlineId) {
    // Matches with ==. As with any SQL comparison against NULL, a NULL parameter never matches,
    // even rows whose offline_id is NULL.
    final String _sql = "SELECT * FROM incidents_entity WHERE offline_id == ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null offlineId binds NULL, so the method returns null rather than throwing; for
        // example, getIncidentDetailByOfflineID(null) finds nothing.
        if (offlineId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, offlineId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfAircraftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_id");
        final int _columnIndexOfShortTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "short_title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfHappenedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "happened_at");
        final int _columnIndexOfPersonalInjury = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personal_injury");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfHighDollarDamage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "high_dollar_damage");
        final int _columnIndexOfLossOfConsciousness = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loss_of_consciousness");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user");
        final int _columnIndexOfAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final IncidentEntity _result;
        // Only the first match is returned; duplicate offline ids are not detected here.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpOfflineId;
          if (_stmt.isNull(_columnIndexOfOfflineId)) {
            _tmpOfflineId = null;
          } else {
            _tmpOfflineId = _stmt.getText(_columnIndexOfOfflineId);
          }
          final Long _tmpRequestId;
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final Integer _tmpAircraftId;
          if (_stmt.isNull(_columnIndexOfAircraftId)) {
            _tmpAircraftId = null;
          } else {
            _tmpAircraftId = (int) (_stmt.getLong(_columnIndexOfAircraftId));
          }
          final String _tmpShortTitle;
          if (_stmt.isNull(_columnIndexOfShortTitle)) {
            _tmpShortTitle = null;
          } else {
            _tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle);
          }
          final IncidentTypeEntity _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            final String _tmp;
            _tmp = _stmt.getText(_columnIndexOfType);
            _tmpType = __IncidentTypeEntity_stringToEnum(_tmp);
          }
          final Long _tmpHappenedAt;
          if (_stmt.isNull(_columnIndexOfHappenedAt)) {
            _tmpHappenedAt = null;
          } else {
            _tmpHappenedAt = _stmt.getLong(_columnIndexOfHappenedAt);
          }
          final Boolean _tmpPersonalInjury;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfPersonalInjury)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPersonalInjury));
          }
          // A stored 0 becomes false and a stored 1 becomes true.
          _tmpPersonalInjury = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final Boolean _tmpHighDollarDamage;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfHighDollarDamage)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfHighDollarDamage));
          }
          _tmpHighDollarDamage = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpLossOfConsciousness;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfLossOfConsciousness)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfLossOfConsciousness));
          }
          _tmpLossOfConsciousness = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final Feature _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          _tmpLocation = IncidentEntityConverter.INSTANCE.convertStringToFeature(_tmp_4);
          final UserEntity _tmpUser;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfUser)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfUser);
          }
          _tmpUser = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_5);
          final AircraftEntity _tmpAircraft;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfAircraft)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfAircraft);
          }
          _tmpAircraft = IncidentEntityConverter.INSTANCE.convertStringToAircraftEntity(_tmp_6);
          final List<Tag> _tmpTags;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfTags);
          }
          _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_7);
          _result = new IncidentEntity(_tmpId,_tmpOfflineId,_tmpRequestId,_tmpAccountId,_tmpProfileId,_tmpAircraftId,_tmpShortTitle,_tmpType,_tmpHappenedAt,_tmpPersonalInjury,_tmpDescription,_tmpHighDollarDamage,_tmpLossOfConsciousness,_tmpTimezone,_tmpUserId,_tmpLocation,_tmpUser,_tmpAircraft,_tmpTags);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists one account and profile's incidents that have no request id yet, meaning incidents still
  // waiting for updateRequestId.
  @Override
  public List<IncidentEntity> getOfflineIncidents(final int accountId, final int profileId) {
    // "request_id is null" is true only for rows with no request id; after updateRequestId sets
    // one, the row drops out of this list. No ORDER BY is given, so the order is unspecified.
    final String _sql = "SELECT * FROM incidents_entity WHERE account_id == ? AND profile_id == ? AND request_id is null";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Slots are bound in placeholder order: account first, then profile.
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfAircraftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_id");
        final int _columnIndexOfShortTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "short_title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfHappenedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "happened_at");
        final int _columnIndexOfPersonalInjury = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personal_injury");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfHighDollarDamage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "high_dollar_damage");
        final int _columnIndexOfLossOfConsciousness = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loss_of_consciousness");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user");
        final int _columnIndexOfAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        // Starts empty, so no matching rows gives an empty list.
        final List<IncidentEntity> _result = new ArrayList<IncidentEntity>();
        while (_stmt.step()) {
          final IncidentEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpOfflineId;
          if (_stmt.isNull(_columnIndexOfOfflineId)) {
            _tmpOfflineId = null;
          } else {
            _tmpOfflineId = _stmt.getText(_columnIndexOfOfflineId);
          }
          final Long _tmpRequestId;
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final Integer _tmpAircraftId;
          if (_stmt.isNull(_columnIndexOfAircraftId)) {
            _tmpAircraftId = null;
          } else {
            _tmpAircraftId = (int) (_stmt.getLong(_columnIndexOfAircraftId));
          }
          final String _tmpShortTitle;
          if (_stmt.isNull(_columnIndexOfShortTitle)) {
            _tmpShortTitle = null;
          } else {
            _tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle);
          }
          final IncidentTypeEntity _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            final String _tmp;
            _tmp = _stmt.getText(_columnIndexOfType);
            _tmpType = __IncidentTypeEntity_stringToEnum(_tmp);
          }
          final Long _tmpHappenedAt;
          if (_stmt.isNull(_columnIndexOfHappenedAt)) {
            _tmpHappenedAt = null;
          } else {
            _tmpHappenedAt = _stmt.getLong(_columnIndexOfHappenedAt);
          }
          final Boolean _tmpPersonalInjury;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfPersonalInjury)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPersonalInjury));
          }
          // Personal injury comes back as three states, as in the other reads.
          _tmpPersonalInjury = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final Boolean _tmpHighDollarDamage;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfHighDollarDamage)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfHighDollarDamage));
          }
          if (_tmp_2 == null) {
            _tmpHighDollarDamage = null;
          } else {
            _tmpHighDollarDamage = _tmp_2 != 0;
          }
          final Boolean _tmpLossOfConsciousness;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfLossOfConsciousness)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfLossOfConsciousness));
          }
          _tmpLossOfConsciousness = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final Feature _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          _tmpLocation = IncidentEntityConverter.INSTANCE.convertStringToFeature(_tmp_4);
          final UserEntity _tmpUser;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfUser)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfUser);
          }
          _tmpUser = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_5);
          final AircraftEntity _tmpAircraft;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfAircraft)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfAircraft);
          }
          _tmpAircraft = IncidentEntityConverter.INSTANCE.convertStringToAircraftEntity(_tmp_6);
          final List<Tag> _tmpTags;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfTags);
          }
          _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_7);
          // Each row becomes its own IncidentEntity; nothing is shared between list items.
          _item = new IncidentEntity(_tmpId,_tmpOfflineId,_tmpRequestId,_tmpAccountId,_tmpProfileId,_tmpAircraftId,_tmpShortTitle,_tmpType,_tmpHappenedAt,_tmpPersonalInjury,_tmpDescription,_tmpHighDollarDamage,_tmpLossOfConsciousness,_tmpTimezone,_tmpUserId,_tmpLocation,_tmpUser,_tmpAircraft,_tmpTags);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Text search on short_title within one account and profile, newest first. Matching is by
  // substring: for example, query "eng" matches the title "Engine fire", because SQLite's LIKE
  // ignores case for ASCII letters by default.
  @Override
  public List<IncidentEntity> searchIncidents(final String query, final int accountId,
      final int profileId) {
    // The pattern is built in SQL by wrapping the parameter in % signs. % or _ inside the query
    // act as wildcards, not literal characters. An empty query becomes '%%', which matches every
    // non-NULL title. Rows with a NULL short_title never match.
    final String _sql = "SELECT * FROM incidents_entity WHERE account_id == ? AND profile_id == ? AND (short_title LIKE '%' || ? || '%') ORDER BY happened_at DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 3;
        // A null query makes the concatenation NULL, and LIKE NULL is never true, so the result is
        // an empty list rather than an error.
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOfflineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfAircraftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_id");
        final int _columnIndexOfShortTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "short_title");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfHappenedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "happened_at");
        final int _columnIndexOfPersonalInjury = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personal_injury");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfHighDollarDamage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "high_dollar_damage");
        final int _columnIndexOfLossOfConsciousness = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loss_of_consciousness");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user");
        final int _columnIndexOfAircraft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final List<IncidentEntity> _result = new ArrayList<IncidentEntity>();
        // Rows arrive already sorted by happened_at descending, with undated incidents last, and
        // are added in that order.
        while (_stmt.step()) {
          final IncidentEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpOfflineId;
          if (_stmt.isNull(_columnIndexOfOfflineId)) {
            _tmpOfflineId = null;
          } else {
            _tmpOfflineId = _stmt.getText(_columnIndexOfOfflineId);
          }
          final Long _tmpRequestId;
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final Integer _tmpAircraftId;
          if (_stmt.isNull(_columnIndexOfAircraftId)) {
            _tmpAircraftId = null;
          } else {
            _tmpAircraftId = (int) (_stmt.getLong(_columnIndexOfAircraftId));
          }
          final String _tmpShortTitle;
          if (_stmt.isNull(_columnIndexOfShortTitle)) {
            _tmpShortTitle = null;
          } else {
            _tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle);
          }
          final IncidentTypeEntity _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            final String _tmp;
            _tmp = _stmt.getText(_columnIndexOfType);
            _tmpType = __IncidentTypeEntity_stringToEnum(_tmp);
          }
          final Long _tmpHappenedAt;
          if (_stmt.isNull(_columnIndexOfHappenedAt)) {
            _tmpHappenedAt = null;
          } else {
            _tmpHappenedAt = _stmt.getLong(_columnIndexOfHappenedAt);
          }
          final Boolean _tmpPersonalInjury;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfPersonalInjury)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPersonalInjury));
          }
          _tmpPersonalInjury = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final Boolean _tmpHighDollarDamage;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfHighDollarDamage)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfHighDollarDamage));
          }
          if (_tmp_2 == null) {
            _tmpHighDollarDamage = null;
          } else {
            _tmpHighDollarDamage = _tmp_2 != 0;
          }
          final Boolean _tmpLossOfConsciousness;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfLossOfConsciousness)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfLossOfConsciousness));
          }
          _tmpLossOfConsciousness = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          final Feature _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocation);
          }
          _tmpLocation = IncidentEntityConverter.INSTANCE.convertStringToFeature(_tmp_4);
          final UserEntity _tmpUser;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfUser)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfUser);
          }
          _tmpUser = IncidentEntityConverter.INSTANCE.convertStringToUserEntity(_tmp_5);
          final AircraftEntity _tmpAircraft;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfAircraft)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfAircraft);
          }
          _tmpAircraft = IncidentEntityConverter.INSTANCE.convertStringToAircraftEntity(_tmp_6);
          final List<Tag> _tmpTags;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfTags);
          }
          _tmpTags = IncidentEntityConverter.INSTANCE.convertStringToTags(_tmp_7);
          // Built in the same column order as the other readers, so a search result equals the
          // detail lookup for the same id.
          _item = new IncidentEntity(_tmpId,_tmpOfflineId,_tmpRequestId,_tmpAccountId,_tmpProfileId,_tmpAircraftId,_tmpShortTitle,_tmpType,_tmpHappenedAt,_tmpPersonalInjury,_tmpDescription,_tmpHighDollarDamage,_tmpLossOfConsciousness,_tmpTimezone,_tmpUserId,_tmpLocation,_tmpUser,_tmpAircraft,_tmpTags);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every row that has a request id, across all accounts and profiles, inside a write
  // transaction. Rows with NULL request_id, the offline ones, are kept.
  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The filter is on request_id only; there is no account or profile condition.
      final String _sql = "DELETE FROM incidents_entity WHERE request_id is not null";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE; no rows are read back.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Links an offline incident to a request id by setting request_id on every row with the given
  // offline_id. Once set, those rows leave getOfflineIncidents and become subject to clearAll.
  @Override
  public void updateRequestId(final String offlineId, final long requestId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Only request_id changes; the row's id and offline_id stay the same, so lookups by either
      // still find it.
      final String _sql = "UPDATE incidents_entity SET request_id = ? WHERE offline_id == ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, requestId);
        _argIndex = 2;
        // A null offlineId binds NULL, and == NULL matches no row, so the call does nothing.
        if (offlineId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, offlineId);
        }
        _stmt.step();
        // Returns null because the blocking helper needs a value, and the void method ignores it.
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes by id on the calling thread inside a write transaction. This has the same effect as
  // delete(entity) but needs only the id.
  @Override
  public void deleteIncidentById(final long id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM incidents_entity WHERE id == ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list: no converter instances need to be supplied by the database, since this
  // class calls IncidentEntityConverter through its INSTANCE field directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each known IncidentTypeEntity constant to its stored text. The writers call it only after
  // a null check, so _value is never null here.
  private String __IncidentTypeEntity_enumToString(@NonNull final IncidentTypeEntity _value) {
    switch (_value) {
      case SAFETY_INCIDENT: return "SAFETY_INCIDENT";
      case SAFETY_SUGGESTION: return "SAFETY_SUGGESTION";
      case NEAR_MISS: return "NEAR_MISS";
      // A constant with no case above throws IllegalArgumentException. A new enum constant
      // therefore makes insert and update fail until a case is added here and in
      // __IncidentTypeEntity_stringToEnum.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of __IncidentTypeEntity_enumToString. The match is exact and case-sensitive, so
  // "near_miss" fails while "NEAR_MISS" succeeds.
  private IncidentTypeEntity __IncidentTypeEntity_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "SAFETY_INCIDENT": return IncidentTypeEntity.SAFETY_INCIDENT;
      case "SAFETY_SUGGESTION": return IncidentTypeEntity.SAFETY_SUGGESTION;
      case "NEAR_MISS": return IncidentTypeEntity.NEAR_MISS;
      // Text with no matching case throws IllegalArgumentException. Every read method calls this
      // for each non-NULL type, so one bad row fails the whole query.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
