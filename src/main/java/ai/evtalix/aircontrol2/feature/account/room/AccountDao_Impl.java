/*
 * Implements AccountDao on a Room database. Every write runs as a suspending call inside a write
 * transaction, either through a prebuilt insert, update or delete adapter or through a statement
 * prepared on the spot. Reads prepare SQL, bind arguments and map each column by name into an
 * AccountEntity. The relation reads make two passes over one statement: they first gather
 * settings_id and features_id keys into LongSparseArray maps, then fill those maps with batched IN
 * queries, then rewind and pair each account with its looked-up rows. Flow queries re-run whenever
 * a table they read changes, and two multi-step operations run the interface's default bodies
 * inside one transaction.
 */
package ai.evtalix.aircontrol2.feature.account.room;

import ai.evtalix.aircontrol2.feature.account.model.Account;
import ai.evtalix.aircontrol2.feature.account.room.entities.AccountEntity;
import ai.evtalix.aircontrol2.feature.account.room.entities.AccountFeaturesEntity;
import ai.evtalix.aircontrol2.feature.account.room.entities.AccountSettingsEntity;
import ai.evtalix.aircontrol2.feature.account.room.entities.UserAccountCrossRef;
import ai.evtalix.aircontrol2.feature.account.room.relationships.AccountWithSettingsAndFeatures;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The class owns one RoomDatabase and six statement adapters, all built once in the constructor
 * and reused by every call. The query methods build their SQL per call and close each prepared
 * statement in a finally block, so a statement does not outlive the connection lambda that
 * prepared it.
 */
@SuppressWarnings({"unchecked", "Cast", "BlockedPrivateApi", "deprecation", "removal"})
public final class AccountDao_Impl implements AccountDao {
  // Every operation reaches the database through this instance, either via DBUtil for one-shot
  // work or via FlowUtil for observed queries; the class never opens a connection itself.
  private final RoomDatabase __db;

  // Writes a full accounts row with INSERT OR REPLACE and is used by insertAccount, which returns
  // the row id the insert reports.
  private final EntityInsertAdapter<AccountEntity> __insertAdapterOfAccountEntity;

  // Writes account_features rows, turning each flag into 0 or 1 and turning an id of 0 into NULL
  // through nullif.
  private final EntityInsertAdapter<AccountFeaturesEntity> __insertAdapterOfAccountFeaturesEntity;

  // Writes account_settings rows with the same id-0-to-NULL rule as the features adapter.
  private final EntityInsertAdapter<AccountSettingsEntity> __insertAdapterOfAccountSettingsEntity;

  // Links a `cognito_sub` value to an account id; the insert ignores conflicts, so a duplicate
  // link is dropped without an exception.
  private final EntityInsertAdapter<UserAccountCrossRef> __insertAdapterOfUserAccountCrossRef;

  // Deletes one accounts row chosen only by the entity's id; the entity's other fields play no
  // part.
  private final EntityDeleteOrUpdateAdapter<AccountEntity> __deleteAdapterOfAccountEntity;

  // Rewrites every column of one accounts row, matching the row by the entity's current id.
  private final EntityDeleteOrUpdateAdapter<AccountEntity> __updateAdapterOfAccountEntity;

  // Each adapter pairs a fixed SQL string with a bind method that fills its placeholders in column
  // order, so the placeholder positions and the column lists must change together if the schema
  // changes.
  public AccountDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 11 follow the column list in the query below; adding a column means
    // adding it to both places at the same index.
    this.__insertAdapterOfAccountEntity = new EntityInsertAdapter<AccountEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // OR REPLACE means an insert that conflicts on a unique column, such as an existing id,
        // first removes the old row and then writes the new one instead of failing.
        return "INSERT OR REPLACE INTO `accounts` (`id`,`account_name`,`region`,`created_at`,`updated_at`,`settings_id`,`locale`,`subscription_trial_ends_at`,`subscription_ends_at`,`subscription_status`,`features_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Nullable Kotlin properties are bound as SQL NULL when absent, because bindText and
      // bindLong need a non-null value; non-null ones are bound directly.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AccountEntity entity) {
        // The id is written as given, including 0, because this query has no nullif on the id
        // column, unlike the features and settings inserts.
        statement.bindLong(1, entity.getId());
        // account_name, region, locale and subscription_status are optional text: a null getter
        // binds NULL, otherwise the string is bound as TEXT.
        if (entity.getAccountName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAccountName());
        }
        if (entity.getRegion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getRegion());
        }
        // created_at and updated_at are primitive longs on the entity, so they are always bound
        // and never NULL.
        statement.bindLong(4, entity.getCreatedAt());
        statement.bindLong(5, entity.getUpdatedAt());
        // settings_id and features_id are nullable Longs; NULL here means the relation queries
        // later pair this account with no settings or features row.
        if (entity.getSettingsId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSettingsId());
        }
        if (entity.getLocale() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getLocale());
        }
        if (entity.getSubscriptionTrialEndsAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSubscriptionTrialEndsAt());
        }
        if (entity.getSubscriptionEndsAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSubscriptionEndsAt());
        }
        if (entity.getSubscriptionStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getSubscriptionStatus());
        }
        if (entity.getFeaturesId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getFeaturesId());
        }
      }
    };
    // The entity holds twenty non-null boolean flags and two nullable ones; SQLite has no boolean
    // type, so each flag is stored as an integer.
    this.__insertAdapterOfAccountFeaturesEntity = new EntityInsertAdapter<AccountFeaturesEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif(?, 0) yields NULL when the bound id is 0 and the id itself otherwise; for
        // example, binding 0 inserts a NULL id, while binding 7 inserts or, through OR REPLACE,
        // replaces the row with id 7.
        return "INSERT OR REPLACE INTO `account_features` (`id`,`stream`,`airmesh_feed`,`mission_procedures`,`airspace_feature`,`role`,`tag`,`invite`,`automated_flights`,`user_retire`,`integration`,`flight_plan`,`dji_import`,`create_workflow`,`report`,`alert`,`auto_tags`,`manual_upload_flight_log`,`re_import_flight_log`,`merge_flight_log`,`stream_v1`,`cti_overlays`,`connection`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AccountFeaturesEntity entity) {
        // The raw id is bound even when it is 0; the nullif in the SQL, not this code, turns 0
        // into NULL.
        statement.bindLong(1, entity.getId());
        // Non-null flags map true to 1 and false to 0; the reader turns any non-zero value back
        // into true.
        statement.bindLong(2, entity.getStream() ? 1L : 0L);
        statement.bindLong(3, entity.getAirmeshFeed() ? 1L : 0L);
        statement.bindLong(4, entity.getMissionProcedures() ? 1L : 0L);
        statement.bindLong(5, entity.getAirspaceFeature() ? 1L : 0L);
        statement.bindLong(6, entity.getRole() ? 1L : 0L);
        statement.bindLong(7, entity.getTag() ? 1L : 0L);
        statement.bindLong(8, entity.getInvite() ? 1L : 0L);
        statement.bindLong(9, entity.getAutomatedFlights() ? 1L : 0L);
        statement.bindLong(10, entity.getUserRetire() ? 1L : 0L);
        statement.bindLong(11, entity.getIntegration() ? 1L : 0L);
        statement.bindLong(12, entity.getFlightPlan() ? 1L : 0L);
        statement.bindLong(13, entity.getDjiImport() ? 1L : 0L);
        statement.bindLong(14, entity.getCreateWorkflow() ? 1L : 0L);
        statement.bindLong(15, entity.getReport() ? 1L : 0L);
        statement.bindLong(16, entity.getAlert() ? 1L : 0L);
        statement.bindLong(17, entity.getAutoTags() ? 1L : 0L);
        statement.bindLong(18, entity.getManualUploadFlightLog() ? 1L : 0L);
        statement.bindLong(19, entity.getReImportFlightLog() ? 1L : 0L);
        statement.bindLong(20, entity.getMergeFlightLog() ? 1L : 0L);
        statement.bindLong(21, entity.getStreamV1() ? 1L : 0L);
        // cti_overlays is a nullable Boolean kept in three states: null is stored as NULL, true as
        // 1 and false as 0, so "unset" stays distinct from false.
        final Integer _tmp = entity.getCtiOverlays() == null ? null : (entity.getCtiOverlays() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp);
        }
        // connection follows the same three-state rule as cti_overlays, binding NULL when the
        // property is null.
        final Integer _tmp_1 = entity.getConnection() == null ? null : (entity.getConnection() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_1);
        }
      }
    };
    // Settings mix optional text, a required flag and two nullable flags, and each kind is bound
    // with its own null handling below.
    this.__insertAdapterOfAccountSettingsEntity = new EntityInsertAdapter<AccountSettingsEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // Like the features insert, an id of 0 becomes NULL through nullif, and any other id
        // replaces the matching row because of OR REPLACE.
        return "INSERT OR REPLACE INTO `account_settings` (`id`,`force_record`,`force_stream`,`stream_quality`,`auto_start_telemetry`,`auto_start_stream`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AccountSettingsEntity entity) {
        // The id is bound unchanged; the 0-to-NULL step happens inside the SQL.
        statement.bindLong(1, entity.getId());
        // force_record is stored as text and may be NULL.
        if (entity.getForceRecord() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getForceRecord());
        }
        // force_stream is a non-null boolean, so it is always bound as 1 or 0.
        statement.bindLong(3, entity.getForceStream() ? 1L : 0L);
        if (entity.getStreamQuality() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getStreamQuality());
        }
        // auto_start_telemetry and auto_start_stream are nullable Booleans, so NULL, 0 and 1 are
        // all possible stored values.
        final Integer _tmp = entity.getAutoStartTelemetry() == null ? null : (entity.getAutoStartTelemetry() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1 = entity.getAutoStartStream() == null ? null : (entity.getAutoStartStream() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
      }
    };
    // Writes one row of the user_accounts link table, which the account queries join through to
    // decide which accounts a user may see.
    this.__insertAdapterOfUserAccountCrossRef = new EntityInsertAdapter<UserAccountCrossRef>() {
      @Override
      protected @NonNull String createQuery() {
        // OR IGNORE turns a constraint conflict, such as an existing identical link, into a silent
        // no-op, so adding the same user to the same account twice leaves one row.
        return "INSERT OR IGNORE INTO `user_accounts` (`cognito_sub`,`account_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UserAccountCrossRef entity) {
        // A null `cognito_sub` is bound as NULL rather than rejected here; whether the table
        // accepts it depends on its schema.
        if (entity.getCognitoSub() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCognitoSub());
        }
        // account_id is a primitive, so the link always carries a concrete account id.
        statement.bindLong(2, entity.getAccountId());
      }
    };
    // The delete adapter needs only the key, so callers can pass an entity with placeholder values
    // in every other field.
    this.__deleteAdapterOfAccountEntity = new EntityDeleteOrUpdateAdapter<AccountEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // A missing id is not an error: the DELETE simply affects zero rows.
        return "DELETE FROM `accounts` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AccountEntity entity) {
        // Position 1 is the WHERE placeholder, the only one in this statement.
        statement.bindLong(1, entity.getId());
      }
    };
    // The update binds twelve values: the eleven SET columns in order, then the id again for the
    // WHERE clause.
    this.__updateAdapterOfAccountEntity = new EntityDeleteOrUpdateAdapter<AccountEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception and undo this
        // statement's changes; an id that matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `accounts` SET `id` = ?,`account_name` = ?,`region` = ?,`created_at` = ?,`updated_at` = ?,`settings_id` = ?,`locale` = ?,`subscription_trial_ends_at` = ?,`subscription_ends_at` = ?,`subscription_status` = ?,`features_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AccountEntity entity) {
        // Positions 1 to 11 mirror the insert adapter's bind, so both must keep the same column
        // order.
        statement.bindLong(1, entity.getId());
        if (entity.getAccountName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAccountName());
        }
        if (entity.getRegion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getRegion());
        }
        statement.bindLong(4, entity.getCreatedAt());
        statement.bindLong(5, entity.getUpdatedAt());
        if (entity.getSettingsId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSettingsId());
        }
        if (entity.getLocale() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getLocale());
        }
        if (entity.getSubscriptionTrialEndsAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSubscriptionTrialEndsAt());
        }
        if (entity.getSubscriptionEndsAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSubscriptionEndsAt());
        }
        if (entity.getSubscriptionStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getSubscriptionStatus());
        }
        if (entity.getFeaturesId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getFeaturesId());
        }
        // Binding the same id in the WHERE as in the SET means the row's id never changes through
        // this method; to move a row to a new id you need a delete and an insert.
        statement.bindLong(12, entity.getId());
      }
    };
  }

  // Returns, through the continuation, the row id the insert reports for the written account row.
  @Override
  public Object insertAccount(final AccountEntity account, final Continuation<? super Long> $completion) {
    // Rejects a null argument before any database work starts, so a null never opens a
    // transaction.
    if (account == null) throw new NullPointerException();
    // The two flags are read-only false and in-transaction true, so the insert runs as a write
    // inside its own transaction and commits or rolls back as a whole.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // insertAndReturnId binds the entity through the adapter above and returns the inserted row
      // id as a long.
      return __insertAdapterOfAccountEntity.insertAndReturnId(_connection, account);
    }, $completion);
  }

  // Same pattern as insertAccount; the returned id is the one the database assigned when the
  // entity's id was 0 and nullif turned it into NULL.
  @Override
  public Object insertAccountFeature(final AccountFeaturesEntity feature,
      final Continuation<? super Long> $completion) {
    if (feature == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfAccountFeaturesEntity.insertAndReturnId(_connection, feature);
    }, $completion);
  }

  // Mirrors insertAccountFeature for settings; callers can use the returned id as an account's
  // settings_id.
  @Override
  public Object insertAccountSetting(final AccountSettingsEntity setting,
      final Continuation<? super Long> $completion) {
    if (setting == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfAccountSettingsEntity.insertAndReturnId(_connection, setting);
    }, $completion);
  }

  // Returns Unit because the OR IGNORE insert offers no useful id when it skips a duplicate.
  @Override
  public Object addUserToAccount(final UserAccountCrossRef accountRef,
      final Continuation<? super Unit> $completion) {
    if (accountRef == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // insert, unlike insertAndReturnId, discards the row id, which fits the Unit result of this
      // method.
      __insertAdapterOfUserAccountCrossRef.insert(_connection, accountRef);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Removes the account by id inside a write transaction; other tables that refer to that id are
  // touched only if the schema adds cascades.
  @Override
  public Object deleteAccount(final AccountEntity account, final Continuation<? super Unit> $completion) {
    if (account == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle returns the number of affected rows, and this method drops that count.
      __deleteAdapterOfAccountEntity.handle(_connection, account);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Overwrites every stored column with the entity's values, so a null field in the entity clears
  // that column.
  @Override
  public Object updateAccount(final AccountEntity account, final Continuation<? super Unit> $completion) {
    if (account == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // An exception from the OR ABORT statement propagates out of the suspending call and rolls
      // back the transaction.
      __updateAdapterOfAccountEntity.handle(_connection, account);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Hands the work to the interface's default body inside one transaction, so all the deletes it
  // performs commit together or not at all.
  @Override
  public Object removeUserAndCleanupAccounts(final String cognitoSub,
      final Continuation<? super Unit> $completion) {
    // Passing this as the receiver lets the default body call this class's own query methods,
    // which then join the surrounding transaction.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> AccountDao.DefaultImpls.removeUserAndCleanupAccounts(this, cognitoSub, __cont), $completion);
  }

  // Runs the default body that stores a user together with a list of accounts, wrapped in a single
  // transaction.
  @Override
  public Object insertUserWithAccounts(final String cognitoUserSub, final List<Account> accounts,
      final Continuation<? super Unit> $completion) {
    // A failure part-way through the list rolls back every insert made during this call, leaving
    // no partial set of accounts.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> AccountDao.DefaultImpls.insertUserWithAccounts(this, cognitoUserSub, accounts, __cont), $completion);
  }

  // Resolves to the accounts row with the given id, or to null when no such row exists.
  @Override
  public Object getAccountById(final long accountId, final Continuation<? super AccountEntity> $completion) {
    // LIMIT 1 stops the query after the first match, so at most one row is ever mapped.
    final String _sql = "SELECT * FROM accounts WHERE id = ? LIMIT 1";
    // Read-only true and in-transaction false: a single SELECT needs no transaction of its own.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        // Column positions are looked up by name after prepare, so SELECT * keeps working if the
        // table's column order changes; getColumnIndexOrThrow fails when a column is missing.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAccountName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_name");
        final int _columnIndexOfRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "region");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfSettingsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "settings_id");
        final int _columnIndexOfLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locale");
        final int _columnIndexOfSubscriptionTrialEndsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscription_trial_ends_at");
        final int _columnIndexOfSubscriptionEndsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscription_ends_at");
        final int _columnIndexOfSubscriptionStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscription_status");
        final int _columnIndexOfFeaturesId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "features_id");
        final AccountEntity _result;
        // step returns false when the query yields no row, which leads to the null result below.
        if (_stmt.step()) {
          final int _tmpId;
          // The id column is read as a long and narrowed to int because the AccountEntity
          // constructor takes an int id.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpAccountName;
          // Each optional column is checked with isNull first, since getText and getLong cannot
          // report SQL NULL on their own.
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
          // created_at and updated_at are read without a null check because the entity stores them
          // as primitive longs.
          final long _tmpCreatedAt;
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
          // The constructor arguments follow AccountEntity's parameter order, which differs in
          // name but not in sequence from the column lookups above.
          _result = new AccountEntity(_tmpId,_tmpAccountName,_tmpRegion,_tmpCreatedAt,_tmpUpdatedAt,_tmpSettingsId,_tmpLocale,_tmpSubscriptionTrialEndsAt,_tmpSubscriptionEndsAt,_tmpSubscriptionStatus,_tmpFeaturesId);
        } else {
          // An absent account yields null, which the suspending caller receives as the result.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even when a column lookup throws.
        _stmt.close();
      }
    }, $completion);
  }

  // Emits the account only when user_accounts links the given `cognito_sub` to that exact
  // accountId; otherwise it emits null, and it emits again whenever a watched table changes.
  @Override
  public Flow<AccountWithSettingsAndFeatures> observeAccountByCognitoAndLastUsed(
      final String cognitoSub, final long accountId) {
    // The subquery checks the link and returns at most one account_id, so the outer query matches
    // zero or one account row.
    final String _sql = "\n"
            + "            SELECT * FROM accounts\n"
            + "            WHERE id = (\n"
            + "                SELECT account_id FROM user_accounts\n"
            + "                WHERE cognito_sub = ?\n"
            + "                  AND account_id = ?\n"
            + "                LIMIT 1\n"
            + "            )\n"
            + "        ";
    // The table list covers account_settings and account_features as well as the two tables in the
    // SQL, because the relation fetches read them, so a change to an account's settings or
    // features re-emits the result; the true flag runs each evaluation in a transaction so the
    // main read and the relation reads see one consistent state.
    return FlowUtil.createFlow(__db, true, new String[] {"account_settings","account_features","accounts","user_accounts"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // In SQL a comparison with NULL is never true, so a null `cognito_sub` matches no link and
        // the flow emits null.
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAccountName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_name");
        final int _columnIndexOfRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "region");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfSettingsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "settings_id");
        final int _columnIndexOfLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locale");
        final int _columnIndexOfSubscriptionTrialEndsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscription_trial_ends_at");
        final int _columnIndexOfSubscriptionEndsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscription_ends_at");
        final int _columnIndexOfSubscriptionStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscription_status");
        final int _columnIndexOfFeaturesId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "features_id");
        // Each map starts as key-to-null entries and is filled in later by the relation fetches,
        // which lets duplicate keys collapse into one lookup.
        final LongSparseArray<AccountSettingsEntity> _collectionAccountSettings = new LongSparseArray<AccountSettingsEntity>();
        final LongSparseArray<AccountFeaturesEntity> _collectionAccountFeatures = new LongSparseArray<AccountFeaturesEntity>();
        // First pass: walk every result row only to collect the foreign keys that need loading.
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfSettingsId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfSettingsId);
          }
          if (_tmpKey != null) {
            // The null placeholder marks the key as wanted; a key whose row is never found stays
            // null and later gives a null relation.
            _collectionAccountSettings.put(_tmpKey, null);
          }
          // features_id is collected the same way, into its own map.
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfFeaturesId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfFeaturesId);
          }
          if (_tmpKey_1 != null) {
            _collectionAccountFeatures.put(_tmpKey_1, null);
          }
        }
        // reset rewinds the statement while keeping its bindings, so the second pass re-reads the
        // same rows without preparing again.
        _stmt.reset();
        // The relation lookups run before the second pass so every key already holds its loaded
        // entity when rows are mapped.
        __fetchRelationshipaccountSettingsAsaiEvtalixAircontrol2FeatureAccountRoomEntitiesAccountSettingsEntity(_connection, _collectionAccountSettings);
        __fetchRelationshipaccountFeaturesAsaiEvtalixAircontrol2FeatureAccountRoomEntitiesAccountFeaturesEntity(_connection, _collectionAccountFeatures);
        final AccountWithSettingsAndFeatures _result;
        // Second pass: only the first row becomes the result, since this method returns a single
        // object.
        if (_stmt.step()) {
          final AccountEntity _tmpAccount;
          final int _tmpId;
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
          _tmpAccount = new AccountEntity(_tmpId,_tmpAccountName,_tmpRegion,_tmpCreatedAt,_tmpUpdatedAt,_tmpSettingsId,_tmpLocale,_tmpSubscriptionTrialEndsAt,_tmpSubscriptionEndsAt,_tmpSubscriptionStatus,_tmpFeaturesId);
          final AccountSettingsEntity _tmpSettingsEntity;
          // The settings key is read again from the current row rather than reused from the first
          // pass, because those values were tied to rows already stepped past.
          final Long _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfSettingsId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getLong(_columnIndexOfSettingsId);
          }
          if (_tmpKey_2 != null) {
            // get returns the loaded settings entity, or null when no account_settings row had
            // that id.
            _tmpSettingsEntity = _collectionAccountSettings.get(_tmpKey_2);
          } else {
            _tmpSettingsEntity = null;
          }
          final AccountFeaturesEntity _tmpFeaturesEntity;
          final Long _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfFeaturesId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getLong(_columnIndexOfFeaturesId);
          }
          if (_tmpKey_3 != null) {
            // The features entity is resolved the same way; a features_id with no matching row
            // yields null.
            _tmpFeaturesEntity = _collectionAccountFeatures.get(_tmpKey_3);
          } else {
            _tmpFeaturesEntity = null;
          }
          // The wrapper can hold a null settings or features entity, so consumers must handle
          // either side being missing.
          _result = new AccountWithSettingsAndFeatures(_tmpAccount,_tmpSettingsEntity,_tmpFeaturesEntity);
        } else {
          // With no linked account the wrapper itself is null, not a wrapper holding nulls.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // A blocking twin of observeAccountByCognitoAndLastUsed: same SQL and same two-pass mapping, but
  // it returns one result on the calling thread instead of a flow.
  @Override
  public AccountWithSettingsAndFeatures getAccountByCognitoAndLastUsed(final String cognitoSub,
      final long accountId) {
    final String _sql = "\n"
            + "            SELECT * FROM accounts\n"
            + "            WHERE id = (\n"
            + "                SELECT account_id FROM user_accounts\n"
            + "                WHERE cognito_sub = ?\n"
            + "                  AND account_id = ?\n"
            + "                LIMIT 1\n"
            + "            )\n"
            + "        ";
    // Read-only and in-transaction are both true, so the main query and both relation queries read
    // one consistent snapshot; the call blocks, so it must not run on a thread that cannot wait
    // for the database.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAccountName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_name");
        final int _columnIndexOfRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "region");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfSettingsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "settings_id");
        final int _columnIndexOfLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locale");
        final int _columnIndexOfSubscriptionTrialEndsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscription_trial_ends_at");
        final int _columnIndexOfSubscriptionEndsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscription_ends_at");
        final int _columnIndexOfSubscriptionStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscription_status");
        final int _columnIndexOfFeaturesId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "features_id");
        final LongSparseArray<AccountSettingsEntity> _collectionAccountSettings = new LongSparseArray<AccountSettingsEntity>();
        final LongSparseArray<AccountFeaturesEntity> _collectionAccountFeatures = new LongSparseArray<AccountFeaturesEntity>();
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfSettingsId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfSettingsId);
          }
          if (_tmpKey != null) {
            _collectionAccountSettings.put(_tmpKey, null);
          }
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfFeaturesId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfFeaturesId);
          }
          if (_tmpKey_1 != null) {
            _collectionAccountFeatures.put(_tmpKey_1, null);
          }
        }
        _stmt.reset();
        __fetchRelationshipaccountSettingsAsaiEvtalixAircontrol2FeatureAccountRoomEntitiesAccountSettingsEntity(_connection, _collectionAccountSettings);
        __fetchRelationshipaccountFeaturesAsaiEvtalixAircontrol2FeatureAccountRoomEntitiesAccountFeaturesEntity(_connection, _collectionAccountFeatures);
        final AccountWithSettingsAndFeatures _result;
        if (_stmt.step()) {
          final AccountEntity _tmpAccount;
          final int _tmpId;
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
          _tmpAccount = new AccountEntity(_tmpId,_tmpAccountName,_tmpRegion,_tmpCreatedAt,_tmpUpdatedAt,_tmpSettingsId,_tmpLocale,_tmpSubscriptionTrialEndsAt,_tmpSubscriptionEndsAt,_tmpSubscriptionStatus,_tmpFeaturesId);
          final AccountSettingsEntity _tmpSettingsEntity;
          final Long _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfSettingsId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getLong(_columnIndexOfSettingsId);
          }
          if (_tmpKey_2 != null) {
            _tmpSettingsEntity = _collectionAccountSettings.get(_tmpKey_2);
          } else {
            _tmpSettingsEntity = null;
          }
          final AccountFeaturesEntity _tmpFeaturesEntity;
          final Long _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfFeaturesId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getLong(_columnIndexOfFeaturesId);
          }
          if (_tmpKey_3 != null) {
            _tmpFeaturesEntity = _collectionAccountFeatures.get(_tmpKey_3);
          } else {
            _tmpFeaturesEntity = null;
          }
          _result = new AccountWithSettingsAndFeatures(_tmpAccount,_tmpSettingsEntity,_tmpFeaturesEntity);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits every account linked to the user, each with its settings and features, and emits a new
  // list when any of the four watched tables changes.
  @Override
  public Flow<List<AccountWithSettingsAndFeatures>> getAccountsForUser(final String cognitoSub) {
    // IN over the subquery returns all linked accounts rather than one; an unlinked or null
    // `cognito_sub` yields an empty list, not null.
    final String _sql = "\n"
            + "        SELECT * FROM accounts\n"
            + "        WHERE id IN (\n"
            + "            SELECT account_id FROM user_accounts\n"
            + "            WHERE cognito_sub = ?\n"
            + "        )\n"
            + "    ";
    // The watched tables match the single-account observer, so a settings or features change for
    // any listed account refreshes the whole list.
    return FlowUtil.createFlow(__db, true, new String[] {"account_settings","account_features","accounts","user_accounts"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAccountName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_name");
        final int _columnIndexOfRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "region");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfSettingsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "settings_id");
        final int _columnIndexOfLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locale");
        final int _columnIndexOfSubscriptionTrialEndsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscription_trial_ends_at");
        final int _columnIndexOfSubscriptionEndsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscription_ends_at");
        final int _columnIndexOfSubscriptionStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscription_status");
        final int _columnIndexOfFeaturesId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "features_id");
        // Gathering keys from all rows first means one batched IN query per related table, instead
        // of one query per account; for example, three accounts sharing settings id 5 load that
        // row once.
        final LongSparseArray<AccountSettingsEntity> _collectionAccountSettings = new LongSparseArray<AccountSettingsEntity>();
        final LongSparseArray<AccountFeaturesEntity> _collectionAccountFeatures = new LongSparseArray<AccountFeaturesEntity>();
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfSettingsId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfSettingsId);
          }
          if (_tmpKey != null) {
            _collectionAccountSettings.put(_tmpKey, null);
          }
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfFeaturesId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfFeaturesId);
          }
          if (_tmpKey_1 != null) {
            _collectionAccountFeatures.put(_tmpKey_1, null);
          }
        }
        _stmt.reset();
        __fetchRelationshipaccountSettingsAsaiEvtalixAircontrol2FeatureAccountRoomEntitiesAccountSettingsEntity(_connection, _collectionAccountSettings);
        __fetchRelationshipaccountFeaturesAsaiEvtalixAircontrol2FeatureAccountRoomEntitiesAccountFeaturesEntity(_connection, _collectionAccountFeatures);
        // Starts empty and stays empty when the user has no linked accounts, so the flow emits an
        // empty list in that case.
        final List<AccountWithSettingsAndFeatures> _result = new ArrayList<AccountWithSettingsAndFeatures>();
        // Unlike the single-result queries, this second pass maps every row, in the order the
        // database returns them.
        while (_stmt.step()) {
          final AccountWithSettingsAndFeatures _item;
          final AccountEntity _tmpAccount;
          final int _tmpId;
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
          _tmpAccount = new AccountEntity(_tmpId,_tmpAccountName,_tmpRegion,_tmpCreatedAt,_tmpUpdatedAt,_tmpSettingsId,_tmpLocale,_tmpSubscriptionTrialEndsAt,_tmpSubscriptionEndsAt,_tmpSubscriptionStatus,_tmpFeaturesId);
          final AccountSettingsEntity _tmpSettingsEntity;
          final Long _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfSettingsId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getLong(_columnIndexOfSettingsId);
          }
          if (_tmpKey_2 != null) {
            // Accounts that share a settings_id receive the same entity instance from the map.
            _tmpSettingsEntity = _collectionAccountSettings.get(_tmpKey_2);
          } else {
            _tmpSettingsEntity = null;
          }
          final AccountFeaturesEntity _tmpFeaturesEntity;
          final Long _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfFeaturesId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getLong(_columnIndexOfFeaturesId);
          }
          if (_tmpKey_3 != null) {
            _tmpFeaturesEntity = _collectionAccountFeatures.get(_tmpKey_3);
          } else {
            _tmpFeaturesEntity = null;
          }
          _item = new AccountWithSettingsAndFeatures(_tmpAccount,_tmpSettingsEntity,_tmpFeaturesEntity);
          // Each row adds one wrapper, so the list size equals the number of linked account rows.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits the account whose id is stored in the user's profiles row, or null when no profile or no
  // matching account exists.
  @Override
  public Flow<AccountWithSettingsAndFeatures> getSelectedAccountForUser(final String cognitoSub) {
    // The account id comes from the profiles table rather than from user_accounts, so this result
    // does not depend on a link row existing.
    final String _sql = "\n"
            + "        SELECT * FROM accounts\n"
            + "        WHERE id = (\n"
            + "            SELECT account_id FROM profiles\n"
            + "            WHERE cognito_sub = ?\n"
            + "            LIMIT 1\n"
            + "        )";
    // profiles replaces user_accounts in the watched tables, so changing the user's selected
    // account_id re-emits the flow.
    return FlowUtil.createFlow(__db, true, new String[] {"account_settings","account_features","accounts","profiles"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null `cognito_sub` never equals any stored value in SQL, so the flow then emits null.
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAccountName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_name");
        final int _columnIndexOfRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "region");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfSettingsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "settings_id");
        final int _columnIndexOfLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locale");
        final int _columnIndexOfSubscriptionTrialEndsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscription_trial_ends_at");
        final int _columnIndexOfSubscriptionEndsAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscription_ends_at");
        final int _columnIndexOfSubscriptionStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscription_status");
        final int _columnIndexOfFeaturesId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "features_id");
        final LongSparseArray<AccountSettingsEntity> _collectionAccountSettings = new LongSparseArray<AccountSettingsEntity>();
        final LongSparseArray<AccountFeaturesEntity> _collectionAccountFeatures = new LongSparseArray<AccountFeaturesEntity>();
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfSettingsId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfSettingsId);
          }
          if (_tmpKey != null) {
            _collectionAccountSettings.put(_tmpKey, null);
          }
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfFeaturesId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfFeaturesId);
          }
          if (_tmpKey_1 != null) {
            _collectionAccountFeatures.put(_tmpKey_1, null);
          }
        }
        _stmt.reset();
        __fetchRelationshipaccountSettingsAsaiEvtalixAircontrol2FeatureAccountRoomEntitiesAccountSettingsEntity(_connection, _collectionAccountSettings);
        __fetchRelationshipaccountFeaturesAsaiEvtalixAircontrol2FeatureAccountRoomEntitiesAccountFeaturesEntity(_connection, _collectionAccountFeatures);
        final AccountWithSettingsAndFeatures _result;
        // At most one row can match because the subquery returns a single id, so only the first
        // row is mapped.
        if (_stmt.step()) {
          final AccountEntity _tmpAccount;
          final int _tmpId;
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
          _tmpAccount = new AccountEntity(_tmpId,_tmpAccountName,_tmpRegion,_tmpCreatedAt,_tmpUpdatedAt,_tmpSettingsId,_tmpLocale,_tmpSubscriptionTrialEndsAt,_tmpSubscriptionEndsAt,_tmpSubscriptionStatus,_tmpFeaturesId);
          final AccountSettingsEntity _tmpSettingsEntity;
          final Long _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfSettingsId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getLong(_columnIndexOfSettingsId);
          }
          if (_tmpKey_2 != null) {
            _tmpSettingsEntity = _collectionAccountSettings.get(_tmpKey_2);
          } else {
            _tmpSettingsEntity = null;
          }
          final AccountFeaturesEntity _tmpFeaturesEntity;
          final Long _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfFeaturesId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getLong(_columnIndexOfFeaturesId);
          }
          if (_tmpKey_3 != null) {
            _tmpFeaturesEntity = _collectionAccountFeatures.get(_tmpKey_3);
          } else {
            _tmpFeaturesEntity = null;
          }
          // The result pairs the selected account with the settings and features resolved from the
          // filled maps.
          _result = new AccountWithSettingsAndFeatures(_tmpAccount,_tmpSettingsEntity,_tmpFeaturesEntity);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every link row for this user and leaves the accounts rows in place;
  // deleteOrphanAccounts removes accounts left without any link.
  @Override
  public Object removeUserFromAccounts(final String cognitoSub,
      final Continuation<? super Unit> $completion) {
    // Runs as its own write transaction; when called from the default cleanup body it joins that
    // outer transaction instead.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM user_accounts WHERE cognito_sub = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument binds NULL, which matches no rows, so nothing is deleted.
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        // A single step runs the DELETE; there are no result rows to read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes the user's row from cognito_users; rows in other tables that refer to it stay unless
  // the schema cascades.
  @Override
  public Object deleteCognitoUser(final String cognitoSub,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Matching uses the same `cognito_sub` column name as user_accounts and profiles.
      final String _sql = "DELETE FROM cognito_users WHERE cognito_sub = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes every account that no user_accounts row refers to, so it should run after the link
  // rows have been removed.
  @Override
  public Object deleteOrphanAccounts(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Takes no arguments: the subquery is re-evaluated against the current link table, so an
      // account linked to any user survives.
      final String _sql = "DELETE FROM accounts WHERE id NOT IN (SELECT account_id FROM user_accounts)";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The one step runs the delete; the number of removed rows is not reported.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes the profiles row for the user, which makes getSelectedAccountForUser emit null for
  // that user from then on.
  @Override
  public Object deleteProfileByCognitoSub(final String cognitoSub,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM profiles WHERE cognito_sub = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list because this DAO binds and reads only text, integer and boolean values
  // and needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the given map in place: each key that matches an account_settings id gets that row as
  // its value, and unmatched keys keep null.
  private void __fetchRelationshipaccountSettingsAsaiEvtalixAircontrol2FeatureAccountRoomEntitiesAccountSettingsEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<AccountSettingsEntity> _map) {
    // An empty map means no account had a settings_id, so no query is run.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite builds may cap a statement at 999 bound parameters, so a larger key set is split
    // before the IN list is built.
    if (_map.size() > 999) {
      // recursiveFetchLongSparseArray hands this method sub-maps of at most 999 keys and copies
      // the loaded values back into the full map; for example, 2,500 keys become batches of 999,
      // 999 and 502.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipaccountSettingsAsaiEvtalixAircontrol2FeatureAccountRoomEntitiesAccountSettingsEntity(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    // The column list is explicit, not SELECT *, which lets the fixed column indexes below match
    // the query.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`force_record`,`force_stream`,`stream_quality`,`auto_start_telemetry`,`auto_start_stream` FROM `account_settings` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated placeholder per key; for three keys the query ends in IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is prepared before the try and closed in the finally below, so it is freed on
    // every path, including the early return.
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // keyAt walks the map's keys in its internal sorted order; placeholder positions start at 1,
    // so the i-th key binds at position i + 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // getColumnIndex returns -1 rather than throwing when the column is absent, and then the map
      // is left unchanged.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The indexes follow the explicit SELECT list, which is why they are constants here rather
      // than name lookups.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfForceRecord = 1;
      final int _cursorIndexOfForceStream = 2;
      final int _cursorIndexOfStreamQuality = 3;
      final int _cursorIndexOfAutoStartTelemetry = 4;
      final int _cursorIndexOfAutoStartStream = 5;
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        // Only keys that were asked for are filled; a returned row whose id is not a key in the
        // map is skipped.
        if (_map.containsKey(_tmpKey)) {
          final AccountSettingsEntity _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final String _tmpForceRecord;
          if (_stmt.isNull(_cursorIndexOfForceRecord)) {
            _tmpForceRecord = null;
          } else {
            _tmpForceRecord = _stmt.getText(_cursorIndexOfForceRecord);
          }
          final boolean _tmpForceStream;
          final int _tmp;
          // Any non-zero stored value reads back as true for this required flag.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfForceStream));
          _tmpForceStream = _tmp != 0;
          final String _tmpStreamQuality;
          if (_stmt.isNull(_cursorIndexOfStreamQuality)) {
            _tmpStreamQuality = null;
          } else {
            _tmpStreamQuality = _stmt.getText(_cursorIndexOfStreamQuality);
          }
          final Boolean _tmpAutoStartTelemetry;
          final Integer _tmp_1;
          // Nullable flags go through an Integer so that a NULL column gives a null Boolean rather
          // than false.
          if (_stmt.isNull(_cursorIndexOfAutoStartTelemetry)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfAutoStartTelemetry));
          }
          if (_tmp_1 == null) {
            _tmpAutoStartTelemetry = null;
          } else {
            _tmpAutoStartTelemetry = _tmp_1 != 0;
          }
          final Boolean _tmpAutoStartStream;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfAutoStartStream)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfAutoStartStream));
          }
          if (_tmp_2 == null) {
            _tmpAutoStartStream = null;
          } else {
            _tmpAutoStartStream = _tmp_2 != 0;
          }
          _item_1 = new AccountSettingsEntity(_tmpId,_tmpForceRecord,_tmpForceStream,_tmpStreamQuality,_tmpAutoStartTelemetry,_tmpAutoStartStream);
          // put replaces the null placeholder under the same key with the loaded entity.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Closing in finally frees the statement even if mapping a row throws.
      _stmt.close();
    }
  }

  // Works like the settings fetch, for account_features: keys that match a row get its entity and
  // the rest stay null.
  private void __fetchRelationshipaccountFeaturesAsaiEvtalixAircontrol2FeatureAccountRoomEntitiesAccountFeaturesEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<AccountFeaturesEntity> _map) {
    // Skips the query when no account had a features_id.
    if (_map.isEmpty()) {
      return;
    }
    // The same 999-key split applies, so each IN query stays within that parameter bound.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipaccountFeaturesAsaiEvtalixAircontrol2FeatureAccountRoomEntitiesAccountFeaturesEntity(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Twenty-three columns are listed explicitly, and their order must match the fixed indexes 0
    // to 22 below.
    _stringBuilder.append("SELECT `id`,`stream`,`airmesh_feed`,`mission_procedures`,`airspace_feature`,`role`,`tag`,`invite`,`automated_flights`,`user_retire`,`integration`,`flight_plan`,`dji_import`,`create_workflow`,`report`,`alert`,`auto_tags`,`manual_upload_flight_log`,`re_import_flight_log`,`merge_flight_log`,`stream_v1`,`cti_overlays`,`connection` FROM `account_features` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // A -1 result leaves every requested key null, which callers treat as "no features row".
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Index 0 is the id, then the flags in the SELECT order; a change to the SELECT list must be
      // reflected here.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfStream = 1;
      final int _cursorIndexOfAirmeshFeed = 2;
      final int _cursorIndexOfMissionProcedures = 3;
      final int _cursorIndexOfAirspaceFeature = 4;
      final int _cursorIndexOfRole = 5;
      final int _cursorIndexOfTag = 6;
      final int _cursorIndexOfInvite = 7;
      final int _cursorIndexOfAutomatedFlights = 8;
      final int _cursorIndexOfUserRetire = 9;
      final int _cursorIndexOfIntegration = 10;
      final int _cursorIndexOfFlightPlan = 11;
      final int _cursorIndexOfDjiImport = 12;
      final int _cursorIndexOfCreateWorkflow = 13;
      final int _cursorIndexOfReport = 14;
      final int _cursorIndexOfAlert = 15;
      final int _cursorIndexOfAutoTags = 16;
      final int _cursorIndexOfManualUploadFlightLog = 17;
      final int _cursorIndexOfReImportFlightLog = 18;
      final int _cursorIndexOfMergeFlightLog = 19;
      final int _cursorIndexOfStreamV1 = 20;
      final int _cursorIndexOfCtiOverlays = 21;
      final int _cursorIndexOfConnection = 22;
      // Each result row is one features entity, matched back to the map by its id.
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        // Rows whose id was not requested are ignored, so the map gains no new keys.
        if (_map.containsKey(_tmpKey)) {
          final AccountFeaturesEntity _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final boolean _tmpStream;
          final int _tmp;
          // Each required flag is read as an integer, and any non-zero value becomes true.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfStream));
          _tmpStream = _tmp != 0;
          final boolean _tmpAirmeshFeed;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfAirmeshFeed));
          _tmpAirmeshFeed = _tmp_1 != 0;
          final boolean _tmpMissionProcedures;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMissionProcedures));
          _tmpMissionProcedures = _tmp_2 != 0;
          final boolean _tmpAirspaceFeature;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfAirspaceFeature));
          _tmpAirspaceFeature = _tmp_3 != 0;
          final boolean _tmpRole;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfRole));
          _tmpRole = _tmp_4 != 0;
          final boolean _tmpTag;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfTag));
          _tmpTag = _tmp_5 != 0;
          final boolean _tmpInvite;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfInvite));
          _tmpInvite = _tmp_6 != 0;
          final boolean _tmpAutomatedFlights;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfAutomatedFlights));
          _tmpAutomatedFlights = _tmp_7 != 0;
          final boolean _tmpUserRetire;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfUserRetire));
          _tmpUserRetire = _tmp_8 != 0;
          final boolean _tmpIntegration;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfIntegration));
          _tmpIntegration = _tmp_9 != 0;
          final boolean _tmpFlightPlan;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfFlightPlan));
          _tmpFlightPlan = _tmp_10 != 0;
          final boolean _tmpDjiImport;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_cursorIndexOfDjiImport));
          _tmpDjiImport = _tmp_11 != 0;
          final boolean _tmpCreateWorkflow;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_cursorIndexOfCreateWorkflow));
          _tmpCreateWorkflow = _tmp_12 != 0;
          final boolean _tmpReport;
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_cursorIndexOfReport));
          _tmpReport = _tmp_13 != 0;
          final boolean _tmpAlert;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_cursorIndexOfAlert));
          _tmpAlert = _tmp_14 != 0;
          final boolean _tmpAutoTags;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_cursorIndexOfAutoTags));
          _tmpAutoTags = _tmp_15 != 0;
          final boolean _tmpManualUploadFlightLog;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_cursorIndexOfManualUploadFlightLog));
          _tmpManualUploadFlightLog = _tmp_16 != 0;
          final boolean _tmpReImportFlightLog;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_cursorIndexOfReImportFlightLog));
          _tmpReImportFlightLog = _tmp_17 != 0;
          final boolean _tmpMergeFlightLog;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_cursorIndexOfMergeFlightLog));
          _tmpMergeFlightLog = _tmp_18 != 0;
          final boolean _tmpStreamV1;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_cursorIndexOfStreamV1));
          _tmpStreamV1 = _tmp_19 != 0;
          final Boolean _tmpCtiOverlays;
          final Integer _tmp_20;
          // cti_overlays and connection keep three states: NULL reads back as null, 0 as false and
          // any other value as true.
          if (_stmt.isNull(_cursorIndexOfCtiOverlays)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = (int) (_stmt.getLong(_cursorIndexOfCtiOverlays));
          }
          if (_tmp_20 == null) {
            _tmpCtiOverlays = null;
          } else {
            _tmpCtiOverlays = _tmp_20 != 0;
          }
          final Boolean _tmpConnection;
          final Integer _tmp_21;
          if (_stmt.isNull(_cursorIndexOfConnection)) {
            _tmp_21 = null;
          } else {
            _tmp_21 = (int) (_stmt.getLong(_cursorIndexOfConnection));
          }
          if (_tmp_21 == null) {
            _tmpConnection = null;
          } else {
            _tmpConnection = _tmp_21 != 0;
          }
          // The constructor arguments follow the SELECT column order, from id through connection.
          _item_1 = new AccountFeaturesEntity(_tmpId,_tmpStream,_tmpAirmeshFeed,_tmpMissionProcedures,_tmpAirspaceFeature,_tmpRole,_tmpTag,_tmpInvite,_tmpAutomatedFlights,_tmpUserRetire,_tmpIntegration,_tmpFlightPlan,_tmpDjiImport,_tmpCreateWorkflow,_tmpReport,_tmpAlert,_tmpAutoTags,_tmpManualUploadFlightLog,_tmpReImportFlightLog,_tmpMergeFlightLog,_tmpStreamV1,_tmpCtiOverlays,_tmpConnection);
          // The loaded entity replaces the null placeholder, and accounts sharing this features_id
          // will all receive this one instance.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The statement is closed on every path out of the try.
      _stmt.close();
    }
  }
}
