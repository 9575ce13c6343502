/*
 * Stores and reads user rows in the `cognito_users` table through Room, and can also load one user
 * together with the account rows linked to it through the `user_accounts` junction table. One
 * insert adapter, built in the constructor, turns an entity into a replacing INSERT. Three reader
 * methods map `SELECT *` rows column by column into entities: a one-shot lookup, a flow that
 * re-runs on table changes, and a list flow. `getUserAccounts` makes two passes over its result
 * set. Between them, a private helper fills per-user account lists with one batched join query, so
 * those lists already hold their accounts when the result object is built.
 */
package ai.evtalix.aircontrol2.feature.account.room;

import ai.evtalix.aircontrol2.feature.account.room.entities.AccountEntity;
import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoUserEntity;
import ai.evtalix.aircontrol2.feature.account.room.relationships.UserWithAccounts;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CognitoUserDao_Impl implements CognitoUserDao {
  // Database that every statement in this class runs against; it is set once in the constructor
  // and passed to each `DBUtil` or `FlowUtil` call.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every `insertCognitoUser` call; it pairs the
  // INSERT text with the code that binds an entity to it.
  private final EntityInsertAdapter<CognitoUserEntity> __insertAdapterOfCognitoUserEntity;

  public CognitoUserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter keeps the SQL text and the binding logic together, so column order and
    // bind positions are defined in one place.
    this.__insertAdapterOfCognitoUserEntity = new EntityInsertAdapter<CognitoUserEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a new row that collides on a unique or primary key replaces the
        // existing row instead of failing. Placeholders 1 to 7 follow the column list in the order
        // shown, and `bind` must use the same order.
        return "INSERT OR REPLACE INTO `cognito_users` (`cognito_sub`,`encrypted_data_path`,`passcode_hash`,`passcode_salt`,`id_token_expiration`,`refresh_token_expiration`,`last_modified`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CognitoUserEntity entity) {
        // Each nullable field is bound as SQL NULL when absent; otherwise it is bound as text or
        // integer at the position its column holds in the INSERT column list.
        if (entity.getCognitoSub() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCognitoSub());
        }
        if (entity.getEncryptedDataPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getEncryptedDataPath());
        }
        if (entity.getPasscodeHash() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPasscodeHash());
        }
        if (entity.getPasscodeSalt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPasscodeSalt());
        }
        if (entity.getIdTokenExpiration() == null) {
          statement.bindNull(5);
        } else {
          // Token expirations are stored as INTEGER values and read back with `getLong` into boxed
          // `Long`, so a NULL column round-trips as null.
          statement.bindLong(5, entity.getIdTokenExpiration());
        }
        if (entity.getRefreshTokenExpiration() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getRefreshTokenExpiration());
        }
        // `last_modified` has no null branch because its getter yields a value that is always
        // bound. `getCognitoSubsToRemove` orders by this column, so its value decides which users
        // fall outside the kept set.
        statement.bindLong(7, entity.getLastModified());
      }
    };
  }

  @Override
  public Object insertCognitoUser(final CognitoUserEntity user,
      final Continuation<? super Unit> $completion) {
    // A null entity fails here with NullPointerException before any database work is started.
    if (user == null) throw new NullPointerException();
    // Runs as a write (read-only flag false) inside a transaction and hands the result to the
    // coroutine continuation; the lambda returns `Unit` because the suspend function has no value.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfCognitoUserEntity.insert(_connection, user);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getUserAccounts(final String cognitoSub,
      final Continuation<? super UserWithAccounts> $completion) {
    // Same query as `getCognitoUser`; here it feeds both the key collection pass and the entity
    // building pass.
    final String _sql = "SELECT * FROM cognito_users WHERE cognito_sub = ?";
    // The read runs inside a transaction so that the user row and the account rows fetched by the
    // second query come from the same database state.
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null `cognitoSub` is bound as NULL, and `cognito_sub = NULL` is never true in SQL, so
        // a null argument matches no row and the method yields null.
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        // Each index is looked up by name in the `SELECT *` result; a missing column throws here
        // before any row is read.
        final int _columnIndexOfCognitoSub = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognito_sub");
        final int _columnIndexOfEncryptedDataPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "encrypted_data_path");
        final int _columnIndexOfPasscodeHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "passcode_hash");
        final int _columnIndexOfPasscodeSalt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "passcode_salt");
        final int _columnIndexOfIdTokenExpiration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_token_expiration");
        final int _columnIndexOfRefreshTokenExpiration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refresh_token_expiration");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified");
        // Maps each user key to the list that will receive its accounts. The lists start empty and
        // are filled in place by the relationship fetch.
        final ArrayMap<String, ArrayList<AccountEntity>> _collectionaccounts = new ArrayMap<String, ArrayList<AccountEntity>>();
        // First pass: collects every non-null `cognito_sub` in the result. `containsKey` ensures a
        // repeated key still gets a single shared list.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfCognitoSub)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfCognitoSub);
          }
          if (_tmpKey != null) {
            if (!_collectionaccounts.containsKey(_tmpKey)) {
              _collectionaccounts.put(_tmpKey, new ArrayList<AccountEntity>());
            }
          }
        }
        // Rewinds the statement so the second pass starts again from the first row; the bound
        // `cognitoSub` argument is kept, so it need not be bound again.
        _stmt.reset();
        // Must run before the entity is built, because the list picked up below is the same object
        // this call appends `AccountEntity` rows into.
        __fetchRelationshipaccountsAsaiEvtalixAircontrol2FeatureAccountRoomEntitiesAccountEntity(_connection, _collectionaccounts);
        final UserWithAccounts _result;
        // Second pass reads only the first row. If there is no row, the result is null rather than
        // an object with an empty account list.
        if (_stmt.step()) {
          final CognitoUserEntity _tmpUser;
          final String _tmpCognitoSub;
          if (_stmt.isNull(_columnIndexOfCognitoSub)) {
            _tmpCognitoSub = null;
          } else {
            _tmpCognitoSub = _stmt.getText(_columnIndexOfCognitoSub);
          }
          final String _tmpEncryptedDataPath;
          if (_stmt.isNull(_columnIndexOfEncryptedDataPath)) {
            _tmpEncryptedDataPath = null;
          } else {
            _tmpEncryptedDataPath = _stmt.getText(_columnIndexOfEncryptedDataPath);
          }
          final String _tmpPasscodeHash;
          if (_stmt.isNull(_columnIndexOfPasscodeHash)) {
            _tmpPasscodeHash = null;
          } else {
            _tmpPasscodeHash = _stmt.getText(_columnIndexOfPasscodeHash);
          }
          final String _tmpPasscodeSalt;
          if (_stmt.isNull(_columnIndexOfPasscodeSalt)) {
            _tmpPasscodeSalt = null;
          } else {
            _tmpPasscodeSalt = _stmt.getText(_columnIndexOfPasscodeSalt);
          }
          final Long _tmpIdTokenExpiration;
          if (_stmt.isNull(_columnIndexOfIdTokenExpiration)) {
            _tmpIdTokenExpiration = null;
          } else {
            _tmpIdTokenExpiration = _stmt.getLong(_columnIndexOfIdTokenExpiration);
          }
          final Long _tmpRefreshTokenExpiration;
          if (_stmt.isNull(_columnIndexOfRefreshTokenExpiration)) {
            _tmpRefreshTokenExpiration = null;
          } else {
            _tmpRefreshTokenExpiration = _stmt.getLong(_columnIndexOfRefreshTokenExpiration);
          }
          final long _tmpLastModified;
          // Read without a null check, matching the primitive `long` the entity takes.
          _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          _tmpUser = new CognitoUserEntity(_tmpCognitoSub,_tmpEncryptedDataPath,_tmpPasscodeHash,_tmpPasscodeSalt,_tmpIdTokenExpiration,_tmpRefreshTokenExpiration,_tmpLastModified);
          final ArrayList<AccountEntity> _tmpAccountsCollection;
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfCognitoSub)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfCognitoSub);
          }
          // A non-null key takes the list already filled for that key, which may be empty if the
          // user has no linked accounts. A null key gets a fresh empty list, because null keys
          // were never added to the map.
          if (_tmpKey_1 != null) {
            _tmpAccountsCollection = _collectionaccounts.get(_tmpKey_1);
          } else {
            _tmpAccountsCollection = new ArrayList<AccountEntity>();
          }
          _result = new UserWithAccounts(_tmpUser,_tmpAccountsCollection);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getCognitoUser(final String cognitoSub,
      final Continuation<? super CognitoUserEntity> $completion) {
    final String _sql = "SELECT * FROM cognito_users WHERE cognito_sub = ?";
    // Read-only and outside a transaction: a single query, with no second statement that would
    // need a consistent view.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        final int _columnIndexOfCognitoSub = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognito_sub");
        final int _columnIndexOfEncryptedDataPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "encrypted_data_path");
        final int _columnIndexOfPasscodeHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "passcode_hash");
        final int _columnIndexOfPasscodeSalt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "passcode_salt");
        final int _columnIndexOfIdTokenExpiration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_token_expiration");
        final int _columnIndexOfRefreshTokenExpiration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refresh_token_expiration");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified");
        final CognitoUserEntity _result;
        // Only the first matching row is turned into an entity; no match gives null.
        if (_stmt.step()) {
          final String _tmpCognitoSub;
          if (_stmt.isNull(_columnIndexOfCognitoSub)) {
            _tmpCognitoSub = null;
          } else {
            _tmpCognitoSub = _stmt.getText(_columnIndexOfCognitoSub);
          }
          final String _tmpEncryptedDataPath;
          if (_stmt.isNull(_columnIndexOfEncryptedDataPath)) {
            _tmpEncryptedDataPath = null;
          } else {
            _tmpEncryptedDataPath = _stmt.getText(_columnIndexOfEncryptedDataPath);
          }
          final String _tmpPasscodeHash;
          if (_stmt.isNull(_columnIndexOfPasscodeHash)) {
            _tmpPasscodeHash = null;
          } else {
            _tmpPasscodeHash = _stmt.getText(_columnIndexOfPasscodeHash);
          }
          final String _tmpPasscodeSalt;
          if (_stmt.isNull(_columnIndexOfPasscodeSalt)) {
            _tmpPasscodeSalt = null;
          } else {
            _tmpPasscodeSalt = _stmt.getText(_columnIndexOfPasscodeSalt);
          }
          final Long _tmpIdTokenExpiration;
          if (_stmt.isNull(_columnIndexOfIdTokenExpiration)) {
            _tmpIdTokenExpiration = null;
          } else {
            _tmpIdTokenExpiration = _stmt.getLong(_columnIndexOfIdTokenExpiration);
          }
          final Long _tmpRefreshTokenExpiration;
          if (_stmt.isNull(_columnIndexOfRefreshTokenExpiration)) {
            _tmpRefreshTokenExpiration = null;
          } else {
            _tmpRefreshTokenExpiration = _stmt.getLong(_columnIndexOfRefreshTokenExpiration);
          }
          final long _tmpLastModified;
          _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          _result = new CognitoUserEntity(_tmpCognitoSub,_tmpEncryptedDataPath,_tmpPasscodeHash,_tmpPasscodeSalt,_tmpIdTokenExpiration,_tmpRefreshTokenExpiration,_tmpLastModified);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<CognitoUserEntity> observeCognitoUser(final String cognitoSub) {
    final String _sql = "SELECT * FROM cognito_users WHERE cognito_sub = ?";
    // The flow is not run in a transaction and watches only `cognito_users`. Any write to that
    // table re-runs this block and emits the current row, or null once the row is gone.
    return FlowUtil.createFlow(__db, false, new String[] {"cognito_users"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        final int _columnIndexOfCognitoSub = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognito_sub");
        final int _columnIndexOfEncryptedDataPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "encrypted_data_path");
        final int _columnIndexOfPasscodeHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "passcode_hash");
        final int _columnIndexOfPasscodeSalt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "passcode_salt");
        final int _columnIndexOfIdTokenExpiration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_token_expiration");
        final int _columnIndexOfRefreshTokenExpiration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refresh_token_expiration");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified");
        final CognitoUserEntity _result;
        if (_stmt.step()) {
          final String _tmpCognitoSub;
          if (_stmt.isNull(_columnIndexOfCognitoSub)) {
            _tmpCognitoSub = null;
          } else {
            _tmpCognitoSub = _stmt.getText(_columnIndexOfCognitoSub);
          }
          final String _tmpEncryptedDataPath;
          if (_stmt.isNull(_columnIndexOfEncryptedDataPath)) {
            _tmpEncryptedDataPath = null;
          } else {
            _tmpEncryptedDataPath = _stmt.getText(_columnIndexOfEncryptedDataPath);
          }
          final String _tmpPasscodeHash;
          if (_stmt.isNull(_columnIndexOfPasscodeHash)) {
            _tmpPasscodeHash = null;
          } else {
            _tmpPasscodeHash = _stmt.getText(_columnIndexOfPasscodeHash);
          }
          final String _tmpPasscodeSalt;
          if (_stmt.isNull(_columnIndexOfPasscodeSalt)) {
            _tmpPasscodeSalt = null;
          } else {
            _tmpPasscodeSalt = _stmt.getText(_columnIndexOfPasscodeSalt);
          }
          final Long _tmpIdTokenExpiration;
          if (_stmt.isNull(_columnIndexOfIdTokenExpiration)) {
            _tmpIdTokenExpiration = null;
          } else {
            _tmpIdTokenExpiration = _stmt.getLong(_columnIndexOfIdTokenExpiration);
          }
          final Long _tmpRefreshTokenExpiration;
          if (_stmt.isNull(_columnIndexOfRefreshTokenExpiration)) {
            _tmpRefreshTokenExpiration = null;
          } else {
            _tmpRefreshTokenExpiration = _stmt.getLong(_columnIndexOfRefreshTokenExpiration);
          }
          final long _tmpLastModified;
          _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          _result = new CognitoUserEntity(_tmpCognitoSub,_tmpEncryptedDataPath,_tmpPasscodeHash,_tmpPasscodeSalt,_tmpIdTokenExpiration,_tmpRefreshTokenExpiration,_tmpLastModified);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<List<CognitoUserEntity>> observeAllCognitoUsers() {
    final String _sql = "SELECT * FROM cognito_users";
    // Re-queried whenever `cognito_users` changes. Every row becomes one entity, and an empty
    // table emits an empty list rather than null.
    return FlowUtil.createFlow(__db, false, new String[] {"cognito_users"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfCognitoSub = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognito_sub");
        final int _columnIndexOfEncryptedDataPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "encrypted_data_path");
        final int _columnIndexOfPasscodeHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "passcode_hash");
        final int _columnIndexOfPasscodeSalt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "passcode_salt");
        final int _columnIndexOfIdTokenExpiration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_token_expiration");
        final int _columnIndexOfRefreshTokenExpiration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refresh_token_expiration");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified");
        final List<CognitoUserEntity> _result = new ArrayList<CognitoUserEntity>();
        while (_stmt.step()) {
          final CognitoUserEntity _item;
          final String _tmpCognitoSub;
          if (_stmt.isNull(_columnIndexOfCognitoSub)) {
            _tmpCognitoSub = null;
          } else {
            _tmpCognitoSub = _stmt.getText(_columnIndexOfCognitoSub);
          }
          final String _tmpEncryptedDataPath;
          if (_stmt.isNull(_columnIndexOfEncryptedDataPath)) {
            _tmpEncryptedDataPath = null;
          } else {
            _tmpEncryptedDataPath = _stmt.getText(_columnIndexOfEncryptedDataPath);
          }
          final String _tmpPasscodeHash;
          if (_stmt.isNull(_columnIndexOfPasscodeHash)) {
            _tmpPasscodeHash = null;
          } else {
            _tmpPasscodeHash = _stmt.getText(_columnIndexOfPasscodeHash);
          }
          final String _tmpPasscodeSalt;
          if (_stmt.isNull(_columnIndexOfPasscodeSalt)) {
            _tmpPasscodeSalt = null;
          } else {
            _tmpPasscodeSalt = _stmt.getText(_columnIndexOfPasscodeSalt);
          }
          final Long _tmpIdTokenExpiration;
          if (_stmt.isNull(_columnIndexOfIdTokenExpiration)) {
            _tmpIdTokenExpiration = null;
          } else {
            _tmpIdTokenExpiration = _stmt.getLong(_columnIndexOfIdTokenExpiration);
          }
          final Long _tmpRefreshTokenExpiration;
          if (_stmt.isNull(_columnIndexOfRefreshTokenExpiration)) {
            _tmpRefreshTokenExpiration = null;
          } else {
            _tmpRefreshTokenExpiration = _stmt.getLong(_columnIndexOfRefreshTokenExpiration);
          }
          final long _tmpLastModified;
          _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          _item = new CognitoUserEntity(_tmpCognitoSub,_tmpEncryptedDataPath,_tmpPasscodeHash,_tmpPasscodeSalt,_tmpIdTokenExpiration,_tmpRefreshTokenExpiration,_tmpLastModified);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getCognitoSubsToRemove(final int limit,
      final Continuation<? super List<String>> $completion) {
    // `LIMIT -1` places no upper bound on the row count, and `OFFSET ?` skips the first rows in
    // newest-first order. Example: users modified at times 50, 40, 30, 20, 10 with `limit` = 2
    // yield the subs at 30, 20 and 10, still newest first.
    final String _sql = "\n"
            + "        SELECT cognito_sub\n"
            + "        FROM cognito_users\n"
            + "        ORDER BY last_modified DESC\n"
            + "        LIMIT -1 OFFSET ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // `limit` is bound as the OFFSET, so it is the number of most recent users left out of the
        // result. With 0, every sub is returned; SQLite treats a negative offset like 0.
        _stmt.bindLong(_argIndex, limit);
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // Column 0 is the only selected column. A NULL `cognito_sub` is added to the list as
          // null rather than skipped.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The entities here use only String, Long and long fields, which need no type converters, so
    // the list is empty.
    return Collections.emptyList();
  }

  // Adds linked `AccountEntity` rows to the lists already in `_map`, using one join query over
  // `user_accounts` and `accounts` for all keys at once. The caller supplies and keeps ownership
  // of the lists.
  private void __fetchRelationshipaccountsAsaiEvtalixAircontrol2FeatureAccountRoomEntitiesAccountEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<AccountEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to attach, so no statement is prepared.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above 999 keys, the map is split into smaller maps and this method is called again for each
    // one. Each call then passes this check and keeps its IN list to at most 999 bound parameters.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipaccountsAsaiEvtalixAircontrol2FeatureAccountRoomEntitiesAccountEntity(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The select list fixes the result positions used below. Account columns take indexes 0 to 10,
    // and the junction's `cognito_sub` is appended last at index 11 so each row can be routed to
    // its user's list.
    _stringBuilder.append("SELECT `accounts`.`id` AS `id`,`accounts`.`account_name` AS `account_name`,`accounts`.`region` AS `region`,`accounts`.`created_at` AS `created_at`,`accounts`.`updated_at` AS `updated_at`,`accounts`.`settings_id` AS `settings_id`,`accounts`.`locale` AS `locale`,`accounts`.`subscription_trial_ends_at` AS `subscription_trial_ends_at`,`accounts`.`subscription_ends_at` AS `subscription_ends_at`,`accounts`.`subscription_status` AS `subscription_status`,`accounts`.`features_id` AS `features_id`,_junction.`cognito_sub` FROM `user_accounts` AS _junction INNER JOIN `accounts` ON (_junction.`account_id` = `accounts`.`id`) WHERE _junction.`cognito_sub` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one comma-separated `?` per key; for example, 3 keys produce `?,?,?`, giving `IN
    // (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    {
      int _argIndex = 1;
      // Keys are bound in key-set iteration order. Order has no effect because IN matches any
      // listed value, but the count must equal the placeholders appended above.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The fixed indexes below are positions in the select list above, so reordering or adding a
    // selected column requires updating them to match.
    try {
      // _junction.cognito_sub;
      final int _itemKeyIndex = 11;
      // accounts.id;
      final int _columnIndexOfId = 0;
      // accounts.account_name;
      final int _columnIndexOfAccountName = 1;
      // accounts.region;
      final int _columnIndexOfRegion = 2;
      // accounts.created_at;
      final int _columnIndexOfCreatedAt = 3;
      // accounts.updated_at;
      final int _columnIndexOfUpdatedAt = 4;
      // accounts.settings_id;
      final int _columnIndexOfSettingsId = 5;
      // accounts.locale;
      final int _columnIndexOfLocale = 6;
      // accounts.subscription_trial_ends_at;
      final int _columnIndexOfSubscriptionTrialEndsAt = 7;
      // accounts.subscription_ends_at;
      final int _columnIndexOfSubscriptionEndsAt = 8;
      // accounts.subscription_status;
      final int _columnIndexOfSubscriptionStatus = 9;
      // accounts.features_id;
      final int _columnIndexOfFeaturesId = 10;
      // Each joined row is one account linked to one user. An account linked to two queried users
      // arrives twice and is added once to each user's list.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A row whose key has no list in the map is skipped rather than creating a new entry.
          final ArrayList<AccountEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final AccountEntity _item_1;
            final int _tmpId;
            // `accounts.id` is read as a 64-bit integer and narrowed to `int` to match the
            // `AccountEntity` constructor.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
            final String _tmpAccountName;
            if (_stmt.isNull(_columnIndexOfAccountName)) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _stmt.getText(_columnIndexOfAccountName);
            }
            final String _tmpRegion;
            if (_stmt.isNull(_columnIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _stmt.getText(_columnIndexOfRegion);
            }
            final long _tmpCreatedAt;
            // `created_at` and `updated_at` are read without null checks, matching the primitive
            // `long` parameters they feed.
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
            final Long _tmpSettingsId;
            if (_stmt.isNull(_columnIndexOfSettingsId)) {
              _tmpSettingsId = null;
            } else {
              _tmpSettingsId = _stmt.getLong(_columnIndexOfSettingsId);
            }
            final String _tmpLocale;
            if (_stmt.isNull(_columnIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _stmt.getText(_columnIndexOfLocale);
            }
            final Long _tmpSubscriptionTrialEndsAt;
            if (_stmt.isNull(_columnIndexOfSubscriptionTrialEndsAt)) {
              _tmpSubscriptionTrialEndsAt = null;
            } else {
              _tmpSubscriptionTrialEndsAt = _stmt.getLong(_columnIndexOfSubscriptionTrialEndsAt);
            }
            final Long _tmpSubscriptionEndsAt;
            if (_stmt.isNull(_columnIndexOfSubscriptionEndsAt)) {
              _tmpSubscriptionEndsAt = null;
            } else {
              _tmpSubscriptionEndsAt = _stmt.getLong(_columnIndexOfSubscriptionEndsAt);
            }
            final String _tmpSubscriptionStatus;
            if (_stmt.isNull(_columnIndexOfSubscriptionStatus)) {
              _tmpSubscriptionStatus = null;
            } else {
              _tmpSubscriptionStatus = _stmt.getText(_columnIndexOfSubscriptionStatus);
            }
            final Long _tmpFeaturesId;
            if (_stmt.isNull(_columnIndexOfFeaturesId)) {
              _tmpFeaturesId = null;
            } else {
              _tmpFeaturesId = _stmt.getLong(_columnIndexOfFeaturesId);
            }
            // Arguments follow the `AccountEntity` constructor order, which matches the
            // select-list order of columns 0 to 10.
            _item_1 = new AccountEntity(_tmpId,_tmpAccountName,_tmpRegion,_tmpCreatedAt,_tmpUpdatedAt,_tmpSettingsId,_tmpLocale,_tmpSubscriptionTrialEndsAt,_tmpSubscriptionEndsAt,_tmpSubscriptionStatus,_tmpFeaturesId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closing happens in `finally` so the prepared statement is released even if reading a row
      // throws.
      _stmt.close();
    }
  }
}
