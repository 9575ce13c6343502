/*
 * Implements ApiCacheDao on Room for the api_cache table. Each row stores a text payload for one
 * ApiCacheType, account id and profile id, plus a timestamp. Writes go through an upsert adapter
 * that inserts a row and falls back to an update by id. Lookups and deletes run their own SQL,
 * keyed either by type, account and profile or by id. Every operation runs synchronously through
 * DBUtil.performBlocking, and the enum is stored as its name through private converters that
 * accept only AIRCRAFT_COMPONENTS.
 */
package ai.evtalix.aircontrol2.room.cache;

import ai.evtalix.aircontrol2.room.cache.model.ApiCacheEntity;
import ai.evtalix.aircontrol2.room.cache.model.ApiCacheType;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApiCacheDao_Impl implements ApiCacheDao {
  private final RoomDatabase __db;

  // Insert-then-update helper: it runs the INSERT below, and if that hits a unique-constraint
  // conflict it runs the UPDATE instead.
  private final EntityUpsertAdapter<ApiCacheEntity> __upsertAdapterOfApiCacheEntity;

  public ApiCacheDao_Impl(final RoomDatabase db) {
    this.__db = db;
    this.__upsertAdapterOfApiCacheEntity = new EntityUpsertAdapter<ApiCacheEntity>(new EntityInsertAdapter<ApiCacheEntity>() {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 6 follow this column list, so bind must fill them in the same order.
        return "INSERT INTO `api_cache` (`id`,`type`,`data`,`account_id`,`profile_id`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final ApiCacheEntity entity) {
        // Nullable text fields are bound as SQL NULL. type has no such branch, so a null type
        // reaches the converter's switch, which throws NullPointerException.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        statement.bindText(2, __ApiCacheType_enumToString(entity.getType()));
        if (entity.getData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getData());
        }
        statement.bindLong(4, entity.getAccountId());
        statement.bindLong(5, entity.getProfileId());
        statement.bindLong(6, entity.getTimestamp());
      }
    }, new EntityDeleteOrUpdateAdapter<ApiCacheEntity>() {
      @Override
      protected String createQuery() {
        // The SET clause uses placeholders 1 to 6 and the WHERE clause uses 7. The row is
        // therefore found by id, and a null id matches nothing, because `id = NULL` is never true
        // in SQL.
        return "UPDATE `api_cache` SET `id` = ?,`type` = ?,`data` = ?,`account_id` = ?,`profile_id` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final ApiCacheEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        statement.bindText(2, __ApiCacheType_enumToString(entity.getType()));
        if (entity.getData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getData());
        }
        statement.bindLong(4, entity.getAccountId());
        statement.bindLong(5, entity.getProfileId());
        statement.bindLong(6, entity.getTimestamp());
        // Placeholder 7 repeats the entity's own id, so the update rewrites the row that already
        // carries that id.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getId());
        }
      }
    });
  }

  @Override
  public void inertCachedRecord(final ApiCacheEntity apiCacheEntity) {
    ApiCacheEntity _apiCacheEntity = apiCacheEntity;
    // Null is rejected before any database work starts, so no transaction is opened for it.
    if (_apiCacheEntity == null) throw new NullPointerException();
    // The flags request a writable connection inside a transaction, so the insert and any fallback
    // update commit together or not at all.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __upsertAdapterOfApiCacheEntity.upsert(_connection, _apiCacheEntity);
      return null;
    });
  }

  @Override
  public ApiCacheEntity getCachedRecordByType(final ApiCacheType type, final int accountId,
      final int profileId) {
    // Uses a read-only connection with no transaction; the value the lambda returns becomes the
    // method's result.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM api_cache WHERE type = ? AND account_id = ? AND profile_id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __ApiCacheType_enumToString(type));
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, profileId);
        // Column indexes are looked up by name from SELECT *, so the read does not depend on the
        // table's column order. A missing column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final ApiCacheEntity _result;
        // Only the first matching row is read. With no ORDER BY, SQLite decides which duplicate
        // comes first when several rows match. If no row matches, the method returns null.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final ApiCacheType _tmpType;
          // The stored text is converted by name; any value other than AIRCRAFT_COMPONENTS throws
          // IllegalArgumentException.
          _tmpType = __ApiCacheType_stringToEnum(_stmt.getText(_columnIndexOfType));
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          final int _tmpAccountId;
          // Values are read as longs and narrowed to int, so anything outside the int range keeps
          // only its low 32 bits; for example, 4294967297 becomes 1.
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _result = new ApiCacheEntity(_tmpId,_tmpType,_tmpData,_tmpAccountId,_tmpProfileId,_tmpTimestamp);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when binding, a column lookup or the enum
        // conversion throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteCachedRecordByType(final ApiCacheType type, final int accountId,
      final int profileId) {
    // Runs writable and transactional. A single step executes the DELETE, and deleting zero rows
    // is not an error.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM api_cache WHERE type = ? AND account_id = ? AND profile_id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __ApiCacheType_enumToString(type));
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, profileId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteCachedRecordById(final String id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM api_cache WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id is bound as NULL, which `id = ?` never matches, so the call then deletes
        // nothing.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because no TypeConverter classes are needed; the private methods below
  // handle the enum mapping.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the enum to its stored text. The default branch throws for any constant other than
  // AIRCRAFT_COMPONENTS, and a null value makes the switch throw NullPointerException.
  private String __ApiCacheType_enumToString(final ApiCacheType _value) {
    switch (_value) {
      case AIRCRAFT_COMPONENTS: return "AIRCRAFT_COMPONENTS";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverses enumToString. An unknown string throws IllegalArgumentException, and a null string
  // makes the switch throw NullPointerException.
  private ApiCacheType __ApiCacheType_stringToEnum(final String _value) {
    switch (_value) {
      case "AIRCRAFT_COMPONENTS": return ApiCacheType.AIRCRAFT_COMPONENTS;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
