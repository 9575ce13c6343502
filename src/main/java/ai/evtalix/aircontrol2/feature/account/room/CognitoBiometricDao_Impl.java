/*
 * Stores and reads per-user biometric records in the cognito_biometric table through Room. Every
 * method runs its SQL in DBUtil.performBlocking on the shared RoomDatabase. Writes pass false,
 * true for the read-only and transaction flags, and reads pass true, false. Inserts go through one
 * EntityInsertAdapter built in the constructor. Queries and deletes prepare a statement per call
 * and close it in a finally block. Each row's three text columns, any of which may be null, map to
 * a CognitoBiometricEntity.
 */
package ai.evtalix.aircontrol2.feature.account.room;

import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoBiometricEntity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class CognitoBiometricDao_Impl implements CognitoBiometricDao {
  // Shared database handle used by every method; each lambda's connection is obtained through it.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<CognitoBiometricEntity> __insertAdapterOfCognitoBiometricEntity;

  public CognitoBiometricDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds the entity fields to the three placeholders in column order: sub, IV, file path. A
    // null field is bound as SQL NULL rather than skipped, so the placeholder positions stay
    // fixed.
    this.__insertAdapterOfCognitoBiometricEntity = new EntityInsertAdapter<CognitoBiometricEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CognitoBiometricEntity entity) {
        if (entity.getCognitoSub() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCognitoSub());
        }
        if (entity.getBiometricIv() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBiometricIv());
        }
        if (entity.getBiometricCredentialFilePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getBiometricCredentialFilePath());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a unique or primary key
        // replaces that row instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `cognito_biometric` (`cognito_sub`,`biometric_iv`,`biometric_credential_file_path`) VALUES (?,?,?)";
      }
    };
  }

  @Override
  public void addCognitoBiometricEntity(final CognitoBiometricEntity entity) {
    // The lambda returns null only because performBlocking expects a value; the method itself
    // returns nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCognitoBiometricEntity.insert(_connection, entity);
      return null;
    });
  }

  @Override
  @Nullable
  public CognitoBiometricEntity getCognitoBiometricEntity(@NonNull final String cognitoSub) {
    // LIMIT 1 keeps at most one row even if several rows share the sub; null is returned when
    // step() finds no row.
    final String _sql = "SELECT * FROM cognito_biometric WHERE cognito_sub = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The parameter is annotated non-null, yet a null is still bound as NULL. Because NULL =
        // NULL is not true in SQL, that case matches no row.
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        // Column positions are looked up by name on the prepared statement, so the mapping does
        // not depend on the column order of SELECT *. A missing column throws.
        final int _cursorIndexOfCognitoSub = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognito_sub");
        final int _cursorIndexOfBiometricIv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "biometric_iv");
        final int _cursorIndexOfBiometricCredentialFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "biometric_credential_file_path");
        final CognitoBiometricEntity _result;
        if (_stmt.step()) {
          final String _tmpCognitoSub;
          if (_stmt.isNull(_cursorIndexOfCognitoSub)) {
            _tmpCognitoSub = null;
          } else {
            _tmpCognitoSub = _stmt.getText(_cursorIndexOfCognitoSub);
          }
          final String _tmpBiometricIv;
          if (_stmt.isNull(_cursorIndexOfBiometricIv)) {
            _tmpBiometricIv = null;
          } else {
            _tmpBiometricIv = _stmt.getText(_cursorIndexOfBiometricIv);
          }
          final String _tmpBiometricCredentialFilePath;
          if (_stmt.isNull(_cursorIndexOfBiometricCredentialFilePath)) {
            _tmpBiometricCredentialFilePath = null;
          } else {
            _tmpBiometricCredentialFilePath = _stmt.getText(_cursorIndexOfBiometricCredentialFilePath);
          }
          _result = new CognitoBiometricEntity(_tmpCognitoSub,_tmpBiometricIv,_tmpBiometricCredentialFilePath);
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
  @NonNull
  public List<CognitoBiometricEntity> getAllCognitoBiometricEntities() {
    final String _sql = "SELECT * FROM cognito_biometric";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfCognitoSub = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognito_sub");
        final int _cursorIndexOfBiometricIv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "biometric_iv");
        final int _cursorIndexOfBiometricCredentialFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "biometric_credential_file_path");
        // An empty table yields an empty list, never null, which keeps the @NonNull return
        // contract.
        final List<CognitoBiometricEntity> _result = new ArrayList<CognitoBiometricEntity>();
        while (_stmt.step()) {
          final CognitoBiometricEntity _item;
          final String _tmpCognitoSub;
          if (_stmt.isNull(_cursorIndexOfCognitoSub)) {
            _tmpCognitoSub = null;
          } else {
            _tmpCognitoSub = _stmt.getText(_cursorIndexOfCognitoSub);
          }
          final String _tmpBiometricIv;
          if (_stmt.isNull(_cursorIndexOfBiometricIv)) {
            _tmpBiometricIv = null;
          } else {
            _tmpBiometricIv = _stmt.getText(_cursorIndexOfBiometricIv);
          }
          final String _tmpBiometricCredentialFilePath;
          if (_stmt.isNull(_cursorIndexOfBiometricCredentialFilePath)) {
            _tmpBiometricCredentialFilePath = null;
          } else {
            _tmpBiometricCredentialFilePath = _stmt.getText(_cursorIndexOfBiometricCredentialFilePath);
          }
          _item = new CognitoBiometricEntity(_tmpCognitoSub,_tmpBiometricIv,_tmpBiometricCredentialFilePath);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public boolean isBiometricsActiveForUser(@NonNull final String cognitoSub) {
    // COUNT(*) > 0 makes SQLite return a single 0 or 1. It is 1 only when this user has a row with
    // both the IV and the credential path set; a row with either one null does not count.
    final String _sql = "\n"
            + "    SELECT COUNT(*) > 0\n"
            + "    FROM cognito_biometric\n"
            + "    WHERE biometric_iv IS NOT NULL\n"
            + "        AND biometric_credential_file_path IS NOT NULL\n"
            + "        AND cognito_sub = ?\n";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          // The comparison comes back as an integer in column 0, so any nonzero value is read as
          // true.
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          // An aggregate without GROUP BY always yields one row, so this branch is only a fallback
          // that reports false.
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public boolean isBiometricsActive() {
    // Applies the same test as isBiometricsActiveForUser but across all users: true if any row has
    // both fields set.
    final String _sql = "\n"
            + "    SELECT COUNT(*) > 0\n"
            + "    FROM cognito_biometric\n"
            + "    WHERE biometric_iv IS NOT NULL\n"
            + "        AND biometric_credential_file_path IS NOT NULL\n";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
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

  @Override
  public void deleteCognitoBiometricEntity(@NonNull final String cognitoSub) {
    // Deleting a sub that has no row changes nothing and raises no error.
    final String _sql = "DELETE FROM cognito_biometric WHERE cognito_sub = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cognitoSub == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoSub);
        }
        // A single step executes the DELETE; there are no result rows to read.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteAll() {
    // With no WHERE clause, every row is removed, inside a write transaction like the other
    // writes.
    final String _sql = "DELETE FROM cognito_biometric";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
