/*
 * Stores and reads tag groups in the tag_group_entity table through Room. The constructor builds
 * three statement adapters once. They turn a TagGroupEntity into bound parameters for
 * insert-or-replace, delete by id and update by id, and the suspending insert, insertAll, delete
 * and update methods run them inside write transactions. getAll, clearAll and clearTagsForResource
 * run their SQL as blocking calls. Allow lists and tag lists go to text columns through
 * TagGroupConverter, and the application enum is stored as its constant name by the two switch
 * helpers.
 */
package ai.evtalix.aircontrol2.feature.tags.room;

import ai.evtalix.aircontrol2.services.api.tags.TagApplicationsDto;
import ai.evtalix.aircontrol2.services.api.tags.TagItemDto;
import ai.evtalix.aircontrol2.services.api.tags.TagModelAllowListDto;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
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
public final class TagGroupDao_Impl implements TagGroupDao {
  // Every method reaches its connection through DBUtil using this database, so all reads and
  // writes share its transaction handling.
  private final RoomDatabase __db;

  // Shared by insert and insertAll; it holds only the SQL and the binding steps, so reusing it
  // across rows and calls keeps no per-row state.
  private final EntityInsertAdapter<TagGroupEntity> __insertAdapterOfTagGroupEntity;

  private final EntityDeleteOrUpdateAdapter<TagGroupEntity> __deleteAdapterOfTagGroupEntity;

  // Binds the same nine values as the insert adapter plus the id again for the WHERE clause.
  private final EntityDeleteOrUpdateAdapter<TagGroupEntity> __updateAdapterOfTagGroupEntity;

  public TagGroupDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTagGroupEntity = new EntityInsertAdapter<TagGroupEntity>() {
      @Override
      protected String createQuery() {
        // The id passes through nullif(?, 0), so an entity with id 0 is written with a NULL id and
        // the table picks the key. A nonzero id such as 7 targets that key, and OR REPLACE
        // overwrites any conflicting row instead of failing.
        return "INSERT OR REPLACE INTO `tag_group_entity` (`id`,`request_id`,`name`,`color`,`models_allow_list`,`tags`,`application`,`account_id`,`profile_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final TagGroupEntity entity) {
        // Positions follow the column list in the query: 1 is id, 2 is request_id, and so on
        // through 9, profile_id.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRequestId());
        // Name and color may be null, so each gets an explicit NULL bind instead of text.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getColor());
        }
        // Each list becomes one text value through TagGroupConverter; when the converter returns
        // null, the column is stored as NULL.
        final String _tmp = TagGroupConverter.INSTANCE.convertTagModelAllowListDtoToString(entity.getModelsAllowList());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        final String _tmp_1 = TagGroupConverter.INSTANCE.convertTagItemsToString(entity.getTags());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_1);
        }
        // Unlike the other text columns, application has no null branch: its constant name is
        // always bound, and a null value would fail inside the enum switch.
        statement.bindText(7, __TagApplicationsDto_enumToString(entity.getApplication()));
        statement.bindLong(8, entity.getAccountId());
        statement.bindLong(9, entity.getProfileId());
      }
    };
    this.__deleteAdapterOfTagGroupEntity = new EntityDeleteOrUpdateAdapter<TagGroupEntity>() {
      @Override
      protected String createQuery() {
        // Only the entity's id is used; an id that matches no row deletes nothing and raises no
        // error.
        return "DELETE FROM `tag_group_entity` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final TagGroupEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfTagGroupEntity = new EntityDeleteOrUpdateAdapter<TagGroupEntity>() {
      @Override
      protected String createQuery() {
        // The row is found through the tenth parameter, and id is also set to that same value, so
        // an update never moves a row to a new key. OR ABORT stops this statement on a constraint
        // violation.
        return "UPDATE OR ABORT `tag_group_entity` SET `id` = ?,`request_id` = ?,`name` = ?,`color` = ?,`models_allow_list` = ?,`tags` = ?,`application` = ?,`account_id` = ?,`profile_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final TagGroupEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRequestId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getColor());
        }
        final String _tmp = TagGroupConverter.INSTANCE.convertTagModelAllowListDtoToString(entity.getModelsAllowList());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        final String _tmp_1 = TagGroupConverter.INSTANCE.convertTagItemsToString(entity.getTags());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_1);
        }
        statement.bindText(7, __TagApplicationsDto_enumToString(entity.getApplication()));
        statement.bindLong(8, entity.getAccountId());
        statement.bindLong(9, entity.getProfileId());
        // The tenth parameter fills the WHERE clause; positions 1 to 9 mirror the insert binding.
        statement.bindLong(10, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final TagGroupEntity item, final Continuation<? super Long> $completion) {
    // Runs as a write (not read-only) inside a transaction and suspends the caller. The result is
    // the row id from the insert adapter, which for an entity with id 0 is the key the table just
    // assigned.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfTagGroupEntity.insertAndReturnId(_connection, item);
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends TagGroupEntity> items,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The whole list is inserted in one transaction, so an exception partway through rolls back
      // the rows already written; an empty list writes nothing.
      __insertAdapterOfTagGroupEntity.insert(_connection, items);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final TagGroupEntity item, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle binds the entity's id into the delete statement and executes it.
      __deleteAdapterOfTagGroupEntity.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final TagGroupEntity item, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Matches on the entity's current id; if no row has that id, nothing changes and the call
      // still completes normally.
      __updateAdapterOfTagGroupEntity.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public List<TagGroupEntity> getAll(final int accountId, final int profileId,
      final TagApplicationsDto appliesTo) {
    // All three filters must match, so a group is returned only for the exact account, profile and
    // application combination.
    final String _sql = "SELECT * FROM tag_group_entity WHERE account_id = ? AND profile_id = ? AND application = ?";
    // Read-only and outside a transaction; the result is computed and returned on the calling
    // thread.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 3;
        _stmt.bindText(_argIndex, __TagApplicationsDto_enumToString(appliesTo));
        // Column positions are looked up by name once, before any row is read. A missing column
        // throws at this point instead of being read from the wrong position.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfModelsAllowList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "models_allow_list");
        final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
        final int _columnIndexOfApplication = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "application");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final List<TagGroupEntity> _result = new ArrayList<TagGroupEntity>();
        // Each step advances one row. When no rows match, the loop never runs and an empty list is
        // returned, never null.
        while (_stmt.step()) {
          final TagGroupEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpRequestId;
          _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final List<TagModelAllowListDto> _tmpModelsAllowList;
          final String _tmp;
          // A NULL column reaches the converter as null, so the converter decides what an absent
          // list becomes in the entity.
          if (_stmt.isNull(_columnIndexOfModelsAllowList)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfModelsAllowList);
          }
          _tmpModelsAllowList = TagGroupConverter.INSTANCE.convertStringToTagModelAllowListDto(_tmp);
          final List<TagItemDto> _tmpTags;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTags);
          }
          _tmpTags = TagGroupConverter.INSTANCE.convertStringToTagItems(_tmp_1);
          final TagApplicationsDto _tmpApplication;
          // application is read with no NULL check, so the stored text must be one of the ten
          // constant names; any other text makes the helper throw IllegalArgumentException.
          _tmpApplication = __TagApplicationsDto_stringToEnum(_stmt.getText(_columnIndexOfApplication));
          final int _tmpAccountId;
          // The ids are read as 64-bit integers and narrowed to int. A stored 2147483648 would
          // come back as -2147483648.
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          _item = new TagGroupEntity(_tmpId,_tmpRequestId,_tmpName,_tmpColor,_tmpModelsAllowList,_tmpTags,_tmpApplication,_tmpAccountId,_tmpProfileId);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closed in finally, so the prepared statement is released even when a column lookup or
        // conversion throws partway through the rows.
        _stmt.close();
      }
    });
  }

  @Override
  public void clearAll() {
    // No WHERE clause: this removes tag groups for every account, profile and application, as one
    // write transaction.
    final String _sql = "DELETE FROM tag_group_entity";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the delete; no rows are read back.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void clearTagsForResource(final int accountId, final int profileId,
      final TagApplicationsDto appliesTo) {
    // Uses the same three filters as getAll, so it removes exactly the rows getAll would return
    // for the same arguments.
    final String _sql = "DELETE FROM tag_group_entity WHERE account_id = ? AND profile_id = ? AND application = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 3;
        _stmt.bindText(_argIndex, __TagApplicationsDto_enumToString(appliesTo));
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Each constant maps to its own name, which is the text stringToEnum accepts, so values
  // round-trip through the application column. The default branch covers any constant without a
  // case here; a null value throws NullPointerException before any case is checked.
  private String __TagApplicationsDto_enumToString(final TagApplicationsDto _value) {
    switch (_value) {
      case AIRCRAFT:
      return "AIRCRAFT";
      case BATTERY:
      return "BATTERY";
      case CHECKLIST:
      return "CHECKLIST";
      case FLIGHT:
      return "FLIGHT";
      case INCIDENT:
      return "INCIDENT";
      case MAINTENANCE:
      return "MAINTENANCE";
      case MISSION:
      return "MISSION";
      case RISK_ASSESSMENT:
      return "RISK_ASSESSMENT";
      case USER:
      return "USER";
      case WORKFLOW:
      return "WORKFLOW";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private TagApplicationsDto __TagApplicationsDto_stringToEnum(
      final String _value) {
    // Matching is exact and case-sensitive, so "aircraft" is rejected with
    // IllegalArgumentException. A null string throws NullPointerException from the switch itself.
    switch (_value) {
      case "AIRCRAFT":
      return TagApplicationsDto.AIRCRAFT;
      case "BATTERY":
      return TagApplicationsDto.BATTERY;
      case "CHECKLIST":
      return TagApplicationsDto.CHECKLIST;
      case "FLIGHT":
      return TagApplicationsDto.FLIGHT;
      case "INCIDENT":
      return TagApplicationsDto.INCIDENT;
      case "MAINTENANCE":
      return TagApplicationsDto.MAINTENANCE;
      case "MISSION":
      return TagApplicationsDto.MISSION;
      case "RISK_ASSESSMENT":
      return TagApplicationsDto.RISK_ASSESSMENT;
      case "USER":
      return TagApplicationsDto.USER;
      case "WORKFLOW":
      return TagApplicationsDto.WORKFLOW;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // The database needs to supply no type converters for this DAO; TagGroupConverter is called
  // directly through its INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
