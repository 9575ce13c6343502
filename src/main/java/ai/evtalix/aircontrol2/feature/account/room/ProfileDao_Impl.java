/*
 * Reads and writes the profiles, roles and permissions tables behind ProfileDao through a
 * RoomDatabase. Inserts use three EntityInsertAdapter instances built once in the constructor;
 * each pairs an INSERT OR REPLACE statement with a bind step that copies entity getters into
 * positional parameters. Queries prepare a statement on a connection supplied by DBUtil
 * (suspending or blocking) or FlowUtil (re-run when listed tables change), decode rows column by
 * column and close the statement in a finally block. Results that nest a role and its permission
 * take two passes: step the parent rows to collect role ids, reset, load the related rows through
 * the private fetch helpers, then step again to build objects. The role helper itself calls the
 * permission helper, so a profile-with-role query reads all three tables inside one transaction.
 */
package ai.evtalix.aircontrol2.feature.account.room;

import ai.evtalix.aircontrol2.feature.account.room.entities.PermissionEntity;
import ai.evtalix.aircontrol2.feature.account.room.entities.ProfileEntity;
import ai.evtalix.aircontrol2.feature.account.room.entities.RoleEntity;
import ai.evtalix.aircontrol2.feature.account.room.relationships.ProfileWithRoleAndPermission;
import ai.evtalix.aircontrol2.feature.account.room.relationships.RoleWithPermission;

import androidx.collection.LongSparseArray;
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
 * Holds no per-call state: the four fields are assigned once in the constructor and only read
 * afterwards, and every method prepares, uses and closes its own statement on the connection it is
 * handed.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ProfileDao_Impl implements ProfileDao {
  // Passed to DBUtil and FlowUtil on every call; they use it to obtain a connection and, for the
  // Flow methods, to watch which tables change.
  private final RoomDatabase __db;

  // Used by insertProfile; holds the profile INSERT statement and the mapping from a ProfileEntity
  // to its 13 parameters.
  private final EntityInsertAdapter<ProfileEntity> __insertAdapterOfProfileEntity;

  // Used by insertRole; two parameters, role id and name.
  private final EntityInsertAdapter<RoleEntity> __insertAdapterOfRoleEntity;

  // Used by insertPermission; twelve parameters, the first passed through nullif in the SQL.
  private final EntityInsertAdapter<PermissionEntity> __insertAdapterOfPermissionEntity;

  // Only stores the database and builds the three adapters; nothing is executed against the
  // database here, and statements are prepared when an insert method runs.
  public ProfileDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfProfileEntity = new EntityInsertAdapter<ProfileEntity>() {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that clashes with an existing one on a uniqueness constraint
        // delete that row and take its place, so insertProfile acts as an upsert. The 13 listed
        // columns match the 13 placeholders that bind fills in order.
        return "INSERT OR REPLACE INTO `profiles` (`cognito_sub`,`profile_id`,`first_name`,`last_name`,`locale`,`email`,`phone_number`,`faa_107_number`,`timezone`,`verified_phone`,`faa_107_issued`,`role_id`,`account_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final ProfileEntity entity) {
        // Parameter indexes are 1-based and follow the column order in createQuery; every nullable
        // text field is bound as SQL NULL when the getter returns null.
        if (entity.getCognitoSub() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCognitoSub());
        }
        // profileId (index 2) and accountId (index 13) are bound with bindLong without a null
        // check, so the entity must supply a number for both.
        statement.bindLong(2, entity.getProfileId());
        if (entity.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getLastName());
        }
        if (entity.getLocale() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLocale());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getEmail());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getPhoneNumber());
        }
        if (entity.getFaa107Number() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getFaa107Number());
        }
        if (entity.getTimezone() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getTimezone());
        }
        // A nullable Boolean is stored as an INTEGER: true becomes 1, false becomes 0, null
        // becomes NULL. The read paths below reverse this, treating any nonzero value as true.
        final Integer _tmp = entity.getVerifiedPhone() == null ? null : (entity.getVerifiedPhone() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        // faa_107_issued and role_id are nullable Longs; a null role_id is what makes the relation
        // queries return a profile whose RoleWithPermission is null.
        if (entity.getFaa107Issued() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getFaa107Issued());
        }
        if (entity.getRoleId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getRoleId());
        }
        statement.bindLong(13, entity.getAccountId());
      }
    };
    this.__insertAdapterOfRoleEntity = new EntityInsertAdapter<RoleEntity>() {
      @Override
      protected String createQuery() {
        // Same replace-on-conflict behaviour as profiles; the role id is bound exactly as given,
        // so the caller chooses the key.
        return "INSERT OR REPLACE INTO `roles` (`role_id`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final RoleEntity entity) {
        // role_id is bound unconditionally as an integer; only name may be NULL.
        statement.bindLong(1, entity.getRoleId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
      }
    };
    this.__insertAdapterOfPermissionEntity = new EntityInsertAdapter<PermissionEntity>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a permissionId of 0 into NULL before the insert, so 0 is never
        // written literally to permission_id; any other id is inserted as is, replacing an
        // existing row on conflict.
        return "INSERT OR REPLACE INTO `permissions` (`permission_id`,`role_id`,`mission_create`,`mission_view`,`mission_update`,`mission_approval_update`,`incident_view`,`incident_create`,`incident_update`,`maintenance_view`,`maintenance_create`,`maintenance_update`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final PermissionEntity entity) {
        // Parameter 1 feeds the nullif above; role_id is the link that the relation helpers later
        // match against a role's id.
        statement.bindLong(1, entity.getPermissionId());
        statement.bindLong(2, entity.getRoleId());
        // Only the three create flags (mission, incident, maintenance) are nullable Booleans
        // encoded as 1, 0 or NULL; the view, update and approval fields are bound as text.
        final Integer _tmp = entity.getMissionCreate() == null ? null : (entity.getMissionCreate() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getMissionView() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMissionView());
        }
        if (entity.getMissionUpdate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMissionUpdate());
        }
        if (entity.getMissionApprovalUpdate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMissionApprovalUpdate());
        }
        if (entity.getIncidentView() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getIncidentView());
        }
        final Integer _tmp_1 = entity.getIncidentCreate() == null ? null : (entity.getIncidentCreate() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        if (entity.getIncidentUpdate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getIncidentUpdate());
        }
        if (entity.getMaintenanceView() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getMaintenanceView());
        }
        final Integer _tmp_2 = entity.getMaintenanceCreate() == null ? null : (entity.getMaintenanceCreate() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        if (entity.getMaintenanceUpdate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getMaintenanceUpdate());
        }
      }
    };
  }

  @Override
  public Object insertProfile(final ProfileEntity profile,
      final Continuation<? super Unit> $completion) {
    // The flags are read-only = false and in-transaction = true, so the insert runs in a write
    // transaction and the calling coroutine suspends until it finishes.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfProfileEntity.insert(_connection, profile);
      // The suspend signature returns Unit, so no row id is reported for profiles.
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertRole(final RoleEntity role, final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // insertAndReturnId returns the SQLite rowid of the row just written, boxed as the Long the
      // continuation expects.
      return __insertAdapterOfRoleEntity.insertAndReturnId(_connection, role);
    }, $completion);
  }

  @Override
  public Object insertPermission(final PermissionEntity permission,
      final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Returns the rowid of the inserted row as a Long.
      return __insertAdapterOfPermissionEntity.insertAndReturnId(_connection, permission);
    }, $completion);
  }

  // Loads one role by role_id with the permission row linked to it, or completes with null when no
  // role row matches.
  @Override
  public Object getRoleWithPermissions(final long roleId,
      final Continuation<? super RoleWithPermission> $completion) {
    final String _sql = "SELECT * FROM roles WHERE role_id = ?";
    // Read-only and in a transaction, so the roles query and the permissions query that follows
    // see the same database state.
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, roleId);
        final int _columnIndexOfRoleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role_id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        // Keyed by role id with null placeholder values; the fetch helper replaces each
        // placeholder it can match, so the map must hold every key before that call.
        final LongSparseArray<PermissionEntity> _collectionPermissions = new LongSparseArray<PermissionEntity>();
        // First pass only collects keys from every matching row; repeated ids collapse into one
        // map entry.
        while (_stmt.step()) {
          final long _key = _stmt.getLong(_columnIndexOfRoleId);
          _collectionPermissions.put(_key, null);
        }
        // reset rewinds the statement so the second pass starts at the first row again; values
        // bound before reset are kept, so the query reruns with the same roleId.
        _stmt.reset();
        // One IN query fills the map; a role with no permissions row keeps its null value.
        __fetchRelationshipPermissionEntityAspermissions(_connection, _collectionPermissions);
        final RoleWithPermission _result;
        // Only the first row becomes the result; when the query matched nothing, step returns
        // false and the method returns null.
        if (_stmt.step()) {
          final RoleEntity _tmpRole;
          final long _tmpRoleId;
          _tmpRoleId = _stmt.getLong(_columnIndexOfRoleId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _tmpRole = new RoleEntity(_tmpRoleId,_tmpName);
          final PermissionEntity _tmpPermissionsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfRoleId);
          // A missing key and a key still mapped to null both yield null here, so a role without a
          // permission comes back with a null permission.
          _tmpPermissionsCollection = _collectionPermissions.get(_tmpKey_1);
          _result = new RoleWithPermission(_tmpRole,_tmpPermissionsCollection);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Loads a profile by profile_id with its role and that role's permission, or completes with null
  // when no profile row matches.
  @Override
  public Object getProfileWithRoleAndPermissions(final long profileId,
      final Continuation<? super ProfileWithRoleAndPermission> $completion) {
    final String _sql = "SELECT * FROM profiles WHERE profile_id = ?";
    // Read-only in one transaction, covering the profile query plus the roles and permissions
    // queries issued by the helpers.
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, profileId);
        final int _columnIndexOfCognitoSub = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognito_sub");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_name");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_name");
        final int _columnIndexOfLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locale");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone_number");
        final int _columnIndexOfFaa107Number = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faa_107_number");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfVerifiedPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_phone");
        final int _columnIndexOfFaa107Issued = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faa_107_issued");
        final int _columnIndexOfRoleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        // Keyed by role id and filled by the role helper, which in turn loads permissions for the
        // roles it finds.
        final LongSparseArray<RoleWithPermission> _collectionRolesWithPermission = new LongSparseArray<RoleWithPermission>();
        while (_stmt.step()) {
          final Long _tmpKey;
          // A NULL role_id adds no key, since LongSparseArray keys are primitive longs and there
          // is no role to look up.
          if (_stmt.isNull(_columnIndexOfRoleId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfRoleId);
          }
          if (_tmpKey != null) {
            _collectionRolesWithPermission.put(_tmpKey, null);
          }
        }
        // Rewinds for the decoding pass; the bound profileId stays in place.
        _stmt.reset();
        // Both related levels are loaded before the profile row is decoded: roles for the
        // collected ids, then permissions for those roles.
        __fetchRelationshipRoleWithPermissionAsrolesWithPermission(_connection, _collectionRolesWithPermission);
        final ProfileWithRoleAndPermission _result;
        if (_stmt.step()) {
          final ProfileEntity _tmpProfile;
          final String _tmpCognitoSub;
          if (_stmt.isNull(_columnIndexOfCognitoSub)) {
            _tmpCognitoSub = null;
          } else {
            _tmpCognitoSub = _stmt.getText(_columnIndexOfCognitoSub);
          }
          final long _tmpProfileId;
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId);
          final String _tmpFirstName;
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_columnIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_columnIndexOfLastName);
          }
          final String _tmpLocale;
          if (_stmt.isNull(_columnIndexOfLocale)) {
            _tmpLocale = null;
          } else {
            _tmpLocale = _stmt.getText(_columnIndexOfLocale);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          final String _tmpFaa107Number;
          if (_stmt.isNull(_columnIndexOfFaa107Number)) {
            _tmpFaa107Number = null;
          } else {
            _tmpFaa107Number = _stmt.getText(_columnIndexOfFaa107Number);
          }
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          final Boolean _tmpVerifiedPhone;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfVerifiedPhone)) {
            _tmp = null;
          } else {
            // The stored INTEGER is narrowed to int and compared with 0: 1 gives true, 0 gives
            // false, NULL gives null.
            _tmp = (int) (_stmt.getLong(_columnIndexOfVerifiedPhone));
          }
          _tmpVerifiedPhone = _tmp == null ? null : _tmp != 0;
          final Long _tmpFaa107Issued;
          if (_stmt.isNull(_columnIndexOfFaa107Issued)) {
            _tmpFaa107Issued = null;
          } else {
            _tmpFaa107Issued = _stmt.getLong(_columnIndexOfFaa107Issued);
          }
          final Long _tmpRoleId;
          if (_stmt.isNull(_columnIndexOfRoleId)) {
            _tmpRoleId = null;
          } else {
            _tmpRoleId = _stmt.getLong(_columnIndexOfRoleId);
          }
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          // Arguments follow ProfileEntity's constructor order, which is also the column order of
          // the insert statement.
          _tmpProfile = new ProfileEntity(_tmpCognitoSub,_tmpProfileId,_tmpFirstName,_tmpLastName,_tmpLocale,_tmpEmail,_tmpPhoneNumber,_tmpFaa107Number,_tmpTimezone,_tmpVerifiedPhone,_tmpFaa107Issued,_tmpRoleId,_tmpAccountId);
          final RoleWithPermission _tmpRolesWithPermission;
          final Long _tmpKey_1;
          // role_id is read a second time as the lookup key into the preloaded roles map; a NULL
          // here skips the lookup.
          if (_stmt.isNull(_columnIndexOfRoleId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfRoleId);
          }
          if (_tmpKey_1 != null) {
            // A role id with no roles row returns null, because the helper only replaces entries
            // for rows it actually read.
            _tmpRolesWithPermission = _collectionRolesWithPermission.get(_tmpKey_1);
          } else {
            _tmpRolesWithPermission = null;
          }
          _result = new ProfileWithRoleAndPermission(_tmpProfile,_tmpRolesWithPermission);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Emits every profile with its role and permission, and emits a new list whenever profiles,
  // roles or permissions change.
  @Override
  public Flow<List<ProfileWithRoleAndPermission>> getProfilesWithRoleAndPermissions() {
    final String _sql = "SELECT * FROM profiles";
    // The table array decides which invalidations re-run the query; roles and permissions are
    // listed because they feed the nested objects, so editing a permission alone also produces a
    // new list. The true flag runs each re-query in a transaction.
    return FlowUtil.createFlow(__db, true, new String[] {"permissions",
        "roles",
        "profiles"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfCognitoSub = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognito_sub");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_name");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_name");
        final int _columnIndexOfLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locale");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone_number");
        final int _columnIndexOfFaa107Number = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faa_107_number");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfVerifiedPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_phone");
        final int _columnIndexOfFaa107Issued = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faa_107_issued");
        final int _columnIndexOfRoleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        // One map for the whole list, so profiles that share a role id receive the same
        // RoleWithPermission instance.
        final LongSparseArray<RoleWithPermission> _collectionRolesWithPermission = new LongSparseArray<RoleWithPermission>();
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfRoleId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfRoleId);
          }
          if (_tmpKey != null) {
            _collectionRolesWithPermission.put(_tmpKey, null);
          }
        }
        _stmt.reset();
        __fetchRelationshipRoleWithPermissionAsrolesWithPermission(_connection, _collectionRolesWithPermission);
        // An empty profiles table yields an empty list rather than null.
        final List<ProfileWithRoleAndPermission> _result = new ArrayList<ProfileWithRoleAndPermission>();
        // Second pass decodes every row in the order SQLite returns them; the query has no ORDER
        // BY, so that order is not specified.
        while (_stmt.step()) {
          final ProfileWithRoleAndPermission _item;
          final ProfileEntity _tmpProfile;
          final String _tmpCognitoSub;
          if (_stmt.isNull(_columnIndexOfCognitoSub)) {
            _tmpCognitoSub = null;
          } else {
            _tmpCognitoSub = _stmt.getText(_columnIndexOfCognitoSub);
          }
          final long _tmpProfileId;
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId);
          final String _tmpFirstName;
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_columnIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_columnIndexOfLastName);
          }
          final String _tmpLocale;
          if (_stmt.isNull(_columnIndexOfLocale)) {
            _tmpLocale = null;
          } else {
            _tmpLocale = _stmt.getText(_columnIndexOfLocale);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          final String _tmpFaa107Number;
          if (_stmt.isNull(_columnIndexOfFaa107Number)) {
            _tmpFaa107Number = null;
          } else {
            _tmpFaa107Number = _stmt.getText(_columnIndexOfFaa107Number);
          }
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          final Boolean _tmpVerifiedPhone;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfVerifiedPhone)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfVerifiedPhone));
          }
          _tmpVerifiedPhone = _tmp_1 == null ? null : _tmp_1 != 0;
          final Long _tmpFaa107Issued;
          if (_stmt.isNull(_columnIndexOfFaa107Issued)) {
            _tmpFaa107Issued = null;
          } else {
            _tmpFaa107Issued = _stmt.getLong(_columnIndexOfFaa107Issued);
          }
          final Long _tmpRoleId;
          if (_stmt.isNull(_columnIndexOfRoleId)) {
            _tmpRoleId = null;
          } else {
            _tmpRoleId = _stmt.getLong(_columnIndexOfRoleId);
          }
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          _tmpProfile = new ProfileEntity(_tmpCognitoSub,_tmpProfileId,_tmpFirstName,_tmpLastName,_tmpLocale,_tmpEmail,_tmpPhoneNumber,_tmpFaa107Number,_tmpTimezone,_tmpVerifiedPhone,_tmpFaa107Issued,_tmpRoleId,_tmpAccountId);
          final RoleWithPermission _tmpRolesWithPermission;
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfRoleId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfRoleId);
          }
          if (_tmpKey_1 != null) {
            // Lookup into the shared map; a profile whose role id has no roles row gets null.
            _tmpRolesWithPermission = _collectionRolesWithPermission.get(_tmpKey_1);
          } else {
            _tmpRolesWithPermission = null;
          }
          _item = new ProfileWithRoleAndPermission(_tmpProfile,_tmpRolesWithPermission);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Plain profile lookup without relations; the flags are read-only = true and in-transaction =
  // false, as only one statement runs.
  @Override
  public Object getProfileById(final long profileId,
      final Continuation<? super ProfileEntity> $completion) {
    final String _sql = "SELECT * FROM profiles WHERE profile_id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, profileId);
        final int _columnIndexOfCognitoSub = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognito_sub");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_name");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_name");
        final int _columnIndexOfLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locale");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone_number");
        final int _columnIndexOfFaa107Number = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faa_107_number");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfVerifiedPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_phone");
        final int _columnIndexOfFaa107Issued = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faa_107_issued");
        final int _columnIndexOfRoleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final ProfileEntity _result;
        // Only the first matching row is decoded; with no match the method completes with null.
        if (_stmt.step()) {
          final String _tmpCognitoSub;
          if (_stmt.isNull(_columnIndexOfCognitoSub)) {
            _tmpCognitoSub = null;
          } else {
            _tmpCognitoSub = _stmt.getText(_columnIndexOfCognitoSub);
          }
          final long _tmpProfileId;
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId);
          final String _tmpFirstName;
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_columnIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_columnIndexOfLastName);
          }
          final String _tmpLocale;
          if (_stmt.isNull(_columnIndexOfLocale)) {
            _tmpLocale = null;
          } else {
            _tmpLocale = _stmt.getText(_columnIndexOfLocale);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          final String _tmpFaa107Number;
          if (_stmt.isNull(_columnIndexOfFaa107Number)) {
            _tmpFaa107Number = null;
          } else {
            _tmpFaa107Number = _stmt.getText(_columnIndexOfFaa107Number);
          }
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          final Boolean _tmpVerifiedPhone;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfVerifiedPhone)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfVerifiedPhone));
          }
          // Same 1/0/NULL decoding as the relation queries.
          _tmpVerifiedPhone = _tmp == null ? null : _tmp != 0;
          final Long _tmpFaa107Issued;
          if (_stmt.isNull(_columnIndexOfFaa107Issued)) {
            _tmpFaa107Issued = null;
          } else {
            _tmpFaa107Issued = _stmt.getLong(_columnIndexOfFaa107Issued);
          }
          final Long _tmpRoleId;
          if (_stmt.isNull(_columnIndexOfRoleId)) {
            _tmpRoleId = null;
          } else {
            _tmpRoleId = _stmt.getLong(_columnIndexOfRoleId);
          }
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          _result = new ProfileEntity(_tmpCognitoSub,_tmpProfileId,_tmpFirstName,_tmpLastName,_tmpLocale,_tmpEmail,_tmpPhoneNumber,_tmpFaa107Number,_tmpTimezone,_tmpVerifiedPhone,_tmpFaa107Issued,_tmpRoleId,_tmpAccountId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Flow form of getProfileByCognitoSub: emits the first profile whose cognito_sub equals the
  // argument, or null, and re-emits on changes to profiles, roles or permissions.
  @Override
  public Flow<ProfileWithRoleAndPermission> observeProfileByCognitoSub(final String cognitoSub) {
    // LIMIT 1 means the key-collecting pass below sees at most one row, so at most one role is
    // loaded.
    final String _sql = "SELECT * FROM profiles WHERE cognito_sub = ? LIMIT 1";
    return FlowUtil.createFlow(__db, true, new String[] {"permissions",
        "roles",
        "profiles"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument is bound as NULL; because cognito_sub = NULL is never true in SQL, this
        // emits null even when rows with a NULL cognito_sub exist.
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        final int _columnIndexOfCognitoSub = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognito_sub");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_name");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_name");
        final int _columnIndexOfLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locale");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone_number");
        final int _columnIndexOfFaa107Number = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faa_107_number");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfVerifiedPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_phone");
        final int _columnIndexOfFaa107Issued = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faa_107_issued");
        final int _columnIndexOfRoleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final LongSparseArray<RoleWithPermission> _collectionRolesWithPermission = new LongSparseArray<RoleWithPermission>();
        // At most one iteration because of LIMIT 1; a profile with a NULL role_id leaves the map
        // empty and the helper returns at once.
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfRoleId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfRoleId);
          }
          if (_tmpKey != null) {
            _collectionRolesWithPermission.put(_tmpKey, null);
          }
        }
        _stmt.reset();
        __fetchRelationshipRoleWithPermissionAsrolesWithPermission(_connection, _collectionRolesWithPermission);
        final ProfileWithRoleAndPermission _result;
        if (_stmt.step()) {
          final ProfileEntity _tmpProfile;
          final String _tmpCognitoSub;
          if (_stmt.isNull(_columnIndexOfCognitoSub)) {
            _tmpCognitoSub = null;
          } else {
            _tmpCognitoSub = _stmt.getText(_columnIndexOfCognitoSub);
          }
          final long _tmpProfileId;
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId);
          final String _tmpFirstName;
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_columnIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_columnIndexOfLastName);
          }
          final String _tmpLocale;
          if (_stmt.isNull(_columnIndexOfLocale)) {
            _tmpLocale = null;
          } else {
            _tmpLocale = _stmt.getText(_columnIndexOfLocale);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          final String _tmpFaa107Number;
          if (_stmt.isNull(_columnIndexOfFaa107Number)) {
            _tmpFaa107Number = null;
          } else {
            _tmpFaa107Number = _stmt.getText(_columnIndexOfFaa107Number);
          }
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          final Boolean _tmpVerifiedPhone;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfVerifiedPhone)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfVerifiedPhone));
          }
          _tmpVerifiedPhone = _tmp == null ? null : _tmp != 0;
          final Long _tmpFaa107Issued;
          if (_stmt.isNull(_columnIndexOfFaa107Issued)) {
            _tmpFaa107Issued = null;
          } else {
            _tmpFaa107Issued = _stmt.getLong(_columnIndexOfFaa107Issued);
          }
          final Long _tmpRoleId;
          if (_stmt.isNull(_columnIndexOfRoleId)) {
            _tmpRoleId = null;
          } else {
            _tmpRoleId = _stmt.getLong(_columnIndexOfRoleId);
          }
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          _tmpProfile = new ProfileEntity(_tmpCognitoSub,_tmpProfileId,_tmpFirstName,_tmpLastName,_tmpLocale,_tmpEmail,_tmpPhoneNumber,_tmpFaa107Number,_tmpTimezone,_tmpVerifiedPhone,_tmpFaa107Issued,_tmpRoleId,_tmpAccountId);
          final RoleWithPermission _tmpRolesWithPermission;
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfRoleId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfRoleId);
          }
          if (_tmpKey_1 != null) {
            _tmpRolesWithPermission = _collectionRolesWithPermission.get(_tmpKey_1);
          } else {
            _tmpRolesWithPermission = null;
          }
          _result = new ProfileWithRoleAndPermission(_tmpProfile,_tmpRolesWithPermission);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking counterpart of observeProfileByCognitoSub with the same query and decoding; it runs
  // on the calling thread and returns once the read transaction ends.
  @Override
  public ProfileWithRoleAndPermission getProfileByCognitoSub(final String cognitoSub) {
    final String _sql = "SELECT * FROM profiles WHERE cognito_sub = ? LIMIT 1";
    // performBlocking takes the same read-only and transaction flags as the suspending variant, so
    // the profile, role and permission reads share one transaction.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As in the Flow variant, a null cognitoSub matches no row and the method returns null.
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        final int _columnIndexOfCognitoSub = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognito_sub");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_name");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_name");
        final int _columnIndexOfLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locale");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone_number");
        final int _columnIndexOfFaa107Number = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faa_107_number");
        final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfVerifiedPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verified_phone");
        final int _columnIndexOfFaa107Issued = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faa_107_issued");
        final int _columnIndexOfRoleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final LongSparseArray<RoleWithPermission> _collectionRolesWithPermission = new LongSparseArray<RoleWithPermission>();
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfRoleId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfRoleId);
          }
          if (_tmpKey != null) {
            _collectionRolesWithPermission.put(_tmpKey, null);
          }
        }
        _stmt.reset();
        __fetchRelationshipRoleWithPermissionAsrolesWithPermission(_connection, _collectionRolesWithPermission);
        final ProfileWithRoleAndPermission _result;
        if (_stmt.step()) {
          final ProfileEntity _tmpProfile;
          final String _tmpCognitoSub;
          if (_stmt.isNull(_columnIndexOfCognitoSub)) {
            _tmpCognitoSub = null;
          } else {
            _tmpCognitoSub = _stmt.getText(_columnIndexOfCognitoSub);
          }
          final long _tmpProfileId;
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId);
          final String _tmpFirstName;
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_columnIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_columnIndexOfLastName);
          }
          final String _tmpLocale;
          if (_stmt.isNull(_columnIndexOfLocale)) {
            _tmpLocale = null;
          } else {
            _tmpLocale = _stmt.getText(_columnIndexOfLocale);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpPhoneNumber;
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          }
          final String _tmpFaa107Number;
          if (_stmt.isNull(_columnIndexOfFaa107Number)) {
            _tmpFaa107Number = null;
          } else {
            _tmpFaa107Number = _stmt.getText(_columnIndexOfFaa107Number);
          }
          final String _tmpTimezone;
          if (_stmt.isNull(_columnIndexOfTimezone)) {
            _tmpTimezone = null;
          } else {
            _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
          }
          final Boolean _tmpVerifiedPhone;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfVerifiedPhone)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfVerifiedPhone));
          }
          _tmpVerifiedPhone = _tmp == null ? null : _tmp != 0;
          final Long _tmpFaa107Issued;
          if (_stmt.isNull(_columnIndexOfFaa107Issued)) {
            _tmpFaa107Issued = null;
          } else {
            _tmpFaa107Issued = _stmt.getLong(_columnIndexOfFaa107Issued);
          }
          final Long _tmpRoleId;
          if (_stmt.isNull(_columnIndexOfRoleId)) {
            _tmpRoleId = null;
          } else {
            _tmpRoleId = _stmt.getLong(_columnIndexOfRoleId);
          }
          final long _tmpAccountId;
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId);
          _tmpProfile = new ProfileEntity(_tmpCognitoSub,_tmpProfileId,_tmpFirstName,_tmpLastName,_tmpLocale,_tmpEmail,_tmpPhoneNumber,_tmpFaa107Number,_tmpTimezone,_tmpVerifiedPhone,_tmpFaa107Issued,_tmpRoleId,_tmpAccountId);
          final RoleWithPermission _tmpRolesWithPermission;
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfRoleId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfRoleId);
          }
          if (_tmpKey_1 != null) {
            _tmpRolesWithPermission = _collectionRolesWithPermission.get(_tmpKey_1);
          } else {
            _tmpRolesWithPermission = null;
          }
          _result = new ProfileWithRoleAndPermission(_tmpProfile,_tmpRolesWithPermission);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits the number of profile rows and re-emits when profiles changes; roles and permissions are
  // not watched, since the count doesn't read them.
  @Override
  public Flow<Integer> observeProfilesCount() {
    final String _sql = "SELECT COUNT(*) FROM profiles";
    // false here means no transaction: a single COUNT statement needs none.
    return FlowUtil.createFlow(__db, false, new String[] {"profiles"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        // COUNT(*) produces one row even for an empty table, with the value 0.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The count is narrowed to int, keeping only its low 32 bits.
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking version of observeProfilesCount, read-only and outside a transaction.
  @Override
  public int getProfilesCount() {
    final String _sql = "SELECT COUNT(*) FROM profiles";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          // Falls back to 0 when step yields no row.
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns only account_id of the first match; null both when no profile matches and when the
  // stored account_id is NULL, so a caller cannot tell those two apart.
  @Override
  public Long getAccountIdForCognitoSub(final String cognitoSub) {
    final String _sql = "SELECT account_id FROM profiles WHERE cognito_sub = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        final Long _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getLong(0);
          }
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
  public boolean doesProfileExistFroEmail(final String email) {
    // EXISTS stops at the first matching row and CASE turns the outcome into 1 or 0, so exactly
    // one row comes back either way.
    final String _sql = "\n"
            + "     SELECT CASE WHEN EXISTS(\n"
            + "        SELECT 1 FROM profiles WHERE email = ?\n"
            + "    ) THEN 1 ELSE 0 END\n"
            + "    ";
    // Read-only and outside a transaction; blocks the calling thread.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null email is bound as NULL, which no row's email equals in SQL, so the result is
        // false.
        if (email == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, email);
        }
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          // Any nonzero value counts as true; the CASE only produces 1 or 0.
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes profile rows whose profile_id matches in a write transaction; an id that isn't present
  // changes nothing and raises no error, and the number of rows removed isn't reported.
  @Override
  public Object deleteProfileById(final long profileId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM profiles WHERE profile_id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, profileId);
        // One step executes the DELETE; the statement yields no rows, so the return value of step
        // is not used.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Sets account_id on every profile with the given cognito_sub (there is no LIMIT), blocking the
  // calling thread inside a write transaction; a null cognitoSub matches nothing. The Flow methods
  // watching profiles re-run after this write.
  @Override
  public void setSelectedAccount(final String cognitoSub, final long accountId) {
    final String _sql = "UPDATE profiles SET account_id = ? WHERE cognito_sub = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Parameters follow their order in the SQL: the new account id first, the cognito_sub
        // filter second.
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        _stmt.step();
        // performBlocking needs a value from the lambda; null is returned because the method is
        // void.
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists no converter classes: every column here maps to text, an integer or a Boolean decoded
  // inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills a map of role id to PermissionEntity in place, replacing null placeholders with rows
  // from permissions whose role_id is among the map's keys; keys with no matching row stay null.
  private void __fetchRelationshipPermissionEntityAspermissions(
      final SQLiteConnection _connection,
      final LongSparseArray<PermissionEntity> _map) {
    // With no keys there is nothing to load, and no statement with an empty IN list is built.
    if (_map.isEmpty()) {
      return;
    }
    // Over 999 keys, RelationUtil splits the map into chunks, hands each chunk back to this method
    // and merges the results, so no single statement binds more than 999 parameters. The false
    // flag marks the values as single objects rather than collections.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipPermissionEntityAspermissions(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Columns are listed explicitly so their positions are fixed at 0 to 11, which the cursor
    // index constants below depend on.
    _stringBuilder.append("SELECT `permission_id`,`role_id`,`mission_create`,`mission_view`,`mission_update`,`mission_approval_update`,`incident_view`,`incident_create`,`incident_update`,`maintenance_view`,`maintenance_create`,`maintenance_update` FROM `permissions` WHERE `role_id` IN (");
    final int _inputSize = _map.size();
    // Adds one ? per key, separated by commas: three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Keys are bound in keyAt order, which for LongSparseArray is ascending; the count matches the
    // placeholders appended above.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // If the key column is not found the method returns with every value still null; the finally
      // block still closes the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "role_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions taken from the SELECT list rather than looked up by name.
      final int _cursorIndexOfPermissionId = 0;
      final int _cursorIndexOfRoleId = 1;
      final int _cursorIndexOfMissionCreate = 2;
      final int _cursorIndexOfMissionView = 3;
      final int _cursorIndexOfMissionUpdate = 4;
      final int _cursorIndexOfMissionApprovalUpdate = 5;
      final int _cursorIndexOfIncidentView = 6;
      final int _cursorIndexOfIncidentCreate = 7;
      final int _cursorIndexOfIncidentUpdate = 8;
      final int _cursorIndexOfMaintenanceView = 9;
      final int _cursorIndexOfMaintenanceCreate = 10;
      final int _cursorIndexOfMaintenanceUpdate = 11;
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        // Rows whose role_id is not one of the requested keys are skipped.
        if (_map.containsKey(_tmpKey)) {
          // Each create column decodes as NULL to null, 0 to false and any other number to true;
          // permission_id and role_id are read as plain longs, the other fields as nullable text.
          final PermissionEntity _item_1 =  new PermissionEntity(_stmt.getLong(_cursorIndexOfPermissionId),_stmt.getLong(_cursorIndexOfRoleId),_cursorIndexOfMissionCreate == -1 ? null : (_stmt.isNull(_cursorIndexOfMissionCreate) ? null : (int) (_stmt.getLong(_cursorIndexOfMissionCreate))) == null ? null : (_cursorIndexOfMissionCreate == -1 ? null : (_stmt.isNull(_cursorIndexOfMissionCreate) ? null : (int) (_stmt.getLong(_cursorIndexOfMissionCreate)))) != 0,_stmt.isNull(_cursorIndexOfMissionView) ? null : _stmt.getText(_cursorIndexOfMissionView),_stmt.isNull(_cursorIndexOfMissionUpdate) ? null : _stmt.getText(_cursorIndexOfMissionUpdate),_stmt.isNull(_cursorIndexOfMissionApprovalUpdate) ? null : _stmt.getText(_cursorIndexOfMissionApprovalUpdate),_stmt.isNull(_cursorIndexOfIncidentView) ? null : _stmt.getText(_cursorIndexOfIncidentView),_cursorIndexOfIncidentCreate == -1 ? null : (_stmt.isNull(_cursorIndexOfIncidentCreate) ? null : (int) (_stmt.getLong(_cursorIndexOfIncidentCreate))) == null ? null : (_cursorIndexOfIncidentCreate == -1 ? null : (_stmt.isNull(_cursorIndexOfIncidentCreate) ? null : (int) (_stmt.getLong(_cursorIndexOfIncidentCreate)))) != 0,_stmt.isNull(_cursorIndexOfIncidentUpdate) ? null : _stmt.getText(_cursorIndexOfIncidentUpdate),_stmt.isNull(_cursorIndexOfMaintenanceView) ? null : _stmt.getText(_cursorIndexOfMaintenanceView),_cursorIndexOfMaintenanceCreate == -1 ? null : (_stmt.isNull(_cursorIndexOfMaintenanceCreate) ? null : (int) (_stmt.getLong(_cursorIndexOfMaintenanceCreate))) == null ? null : (_cursorIndexOfMaintenanceCreate == -1 ? null : (_stmt.isNull(_cursorIndexOfMaintenanceCreate) ? null : (int) (_stmt.getLong(_cursorIndexOfMaintenanceCreate)))) != 0,_stmt.isNull(_cursorIndexOfMaintenanceUpdate) ? null : _stmt.getText(_cursorIndexOfMaintenanceUpdate));
          // put overwrites, so if several permission rows share a role_id, the last row stepped is
          // the one kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills a map of role id to RoleWithPermission in place: loads matching roles, then their
  // permissions through the permission helper, then pairs them; ids with no roles row stay null.
  private void __fetchRelationshipRoleWithPermissionAsrolesWithPermission(
      final SQLiteConnection _connection,
      final LongSparseArray<RoleWithPermission> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Same 999-parameter chunking as the permission helper, recursing into this method for each
    // chunk.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipRoleWithPermissionAsrolesWithPermission(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Column 0 is role_id and column 1 is name, matching the constants used in the second pass.
    _stringBuilder.append("SELECT `role_id`,`name` FROM `roles` WHERE `role_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "role_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Role id to permission for the roles returned here; this nested map is what the permission
      // helper fills.
      final LongSparseArray<PermissionEntity> _collectionPermissions = new LongSparseArray<PermissionEntity>();
      while (_stmt.step()) {
        final long _tmpKey;
        // Column 0 is role_id, so this collects the ids of the roles actually found, not of all
        // requested keys.
        _tmpKey = _stmt.getLong(0);
        _collectionPermissions.put(_tmpKey, null);
      }
      // Rewinds for the second pass; the bound keys are kept, so the same roles come back.
      _stmt.reset();
      // Permissions are loaded before any RoleWithPermission is built, so each role can be paired
      // as soon as its row is read.
      __fetchRelationshipPermissionEntityAspermissions(_connection, _collectionPermissions);
      final int _cursorIndexOfRoleId = 0;
      final int _cursorIndexOfName = 1;
      while (_stmt.step()) {
        final long _tmpKey_1;
        _tmpKey_1 = _stmt.getLong(_itemKeyIndex);
        // Rows outside the requested keys are skipped, as in the permission helper.
        if (_map.containsKey(_tmpKey_1)) {
          final RoleEntity _tmpRole;
          final long _tmpRoleId;
          _tmpRoleId = _stmt.getLong(_cursorIndexOfRoleId);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          _tmpRole = new RoleEntity(_tmpRoleId,_tmpName);
          final PermissionEntity _tmpPermissionsCollection;
          final long _tmpKey_2;
          _tmpKey_2 = _stmt.getLong(0);
          // Null when the role has no permission row or the permission query found none.
          _tmpPermissionsCollection = _collectionPermissions.get(_tmpKey_2);
          final RoleWithPermission _item_1 =  new RoleWithPermission(_tmpRole,_tmpPermissionsCollection);
          // Replaces the null placeholder for this role id; a role id appearing twice would keep
          // the last row's object.
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }
}
