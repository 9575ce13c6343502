/*
 * Stores and reads rows of the background_directory_entity table through Room. Each row holds a
 * uri, a directory name and a permission-granted timestamp. The constructor prepares one insert
 * adapter that binds an entity's fields to statement parameters. The read and delete methods
 * instead prepare their own SQL on the connection Room lends them. Suspending methods run through
 * DBUtil.performSuspending, listDirectories blocks the caller, and listDirectoriesFlow returns a
 * Flow that reruns its query when the table changes.
 */
package ai.evtalix.aircontrol2.feature.background_directory.room;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({
        "unchecked",
        "deprecation",
        "removal"
})
public final class BackgroundDirectoryDao_Impl implements BackgroundDirectoryDao {
    private final RoomDatabase __db;

    // Built once and reused for every insert, so the SQL text and the binding logic stay in one
    // place.
    private final EntityInsertAdapter<BackgroundDirectoryEntity> __insertAdapterOfBackgroundDirectoryEntity;

    public BackgroundDirectoryDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfBackgroundDirectoryEntity = new EntityInsertAdapter<BackgroundDirectoryEntity>() {
            @Override
            @NonNull
            protected String createQuery() {
                // With OR REPLACE, a new row that clashes with an existing one on a unique or
                // primary key deletes the old row first. The latest values win instead of the
                // insert failing.
                return "INSERT OR REPLACE INTO `background_directory_entity` (`uri`,`directoryName`,`permissionGrantedAt`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final BackgroundDirectoryEntity entity) {
                // Parameters are numbered from 1 in the order of the INSERT column list: uri is 1,
                // directoryName is 2, permissionGrantedAt is 3. A null string field is stored as
                // SQL NULL instead of being passed to bindText.
                if (entity.getUri() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getUri());
                }
                if (entity.getDirectoryName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getDirectoryName());
                }
                // The timestamp is a primitive long, so it is always bound as an integer and needs
                // no null branch.
                statement.bindLong(3, entity.getPermissionGrantedAt());
            }
        };
    }

    @Override
    @Nullable
    public Object insertDirectory(@NonNull final BackgroundDirectoryEntity directory,
            @NonNull final Continuation<? super Unit> $completion) {
        // The flags mark this as a write (not read-only) run inside a transaction. The call
        // suspends until the insert finishes, then completes with Unit.
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            __insertAdapterOfBackgroundDirectoryEntity.insert(_connection, directory);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    @NonNull
    public Flow<List<BackgroundDirectoryEntity>> listDirectoriesFlow() {
        final String _sql = "SELECT * FROM background_directory_entity";
        // The table-name array tells Room which table to watch. Whenever that table is written to,
        // the query runs again and the Flow emits a fresh full list.
        return FlowUtil.createFlow(__db, false, new String[] {"background_directory_entity"}, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Column indexes are looked up by name rather than assumed from position, so
                // SELECT * works whatever the column order. A missing column throws here, and the
                // finally block still closes the statement.
                final int _columnIndexOfUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri");
                final int _columnIndexOfDirectoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directoryName");
                final int _columnIndexOfPermissionGrantedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "permissionGrantedAt");
                final List<BackgroundDirectoryEntity> _result = new ArrayList<BackgroundDirectoryEntity>();
                // Each step() moves to the next row and returns false after the last one, so an
                // empty table yields an empty list, not null.
                while (_stmt.step()) {
                    final BackgroundDirectoryEntity _item;
                    final String _tmpUri;
                    if (_stmt.isNull(_columnIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _stmt.getText(_columnIndexOfUri);
                    }
                    final String _tmpDirectoryName;
                    if (_stmt.isNull(_columnIndexOfDirectoryName)) {
                        _tmpDirectoryName = null;
                    } else {
                        _tmpDirectoryName = _stmt.getText(_columnIndexOfDirectoryName);
                    }
                    final long _tmpPermissionGrantedAt;
                    _tmpPermissionGrantedAt = _stmt.getLong(_columnIndexOfPermissionGrantedAt);
                    // Fields are passed in the order uri, directoryName, permissionGrantedAt, the
                    // same order the insert binds them.
                    _item = new BackgroundDirectoryEntity(_tmpUri,_tmpDirectoryName,_tmpPermissionGrantedAt);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    @NonNull
    public List<BackgroundDirectoryEntity> listDirectories() {
        final String _sql = "SELECT * FROM background_directory_entity";
        // Read-only and outside a transaction. Unlike the Flow version, this runs the query once
        // and returns the list directly, blocking until it finishes.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri");
                final int _columnIndexOfDirectoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directoryName");
                final int _columnIndexOfPermissionGrantedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "permissionGrantedAt");
                final List<BackgroundDirectoryEntity> _result = new ArrayList<BackgroundDirectoryEntity>();
                while (_stmt.step()) {
                    final BackgroundDirectoryEntity _item;
                    final String _tmpUri;
                    if (_stmt.isNull(_columnIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _stmt.getText(_columnIndexOfUri);
                    }
                    final String _tmpDirectoryName;
                    if (_stmt.isNull(_columnIndexOfDirectoryName)) {
                        _tmpDirectoryName = null;
                    } else {
                        _tmpDirectoryName = _stmt.getText(_columnIndexOfDirectoryName);
                    }
                    final long _tmpPermissionGrantedAt;
                    _tmpPermissionGrantedAt = _stmt.getLong(_columnIndexOfPermissionGrantedAt);
                    _item = new BackgroundDirectoryEntity(_tmpUri,_tmpDirectoryName,_tmpPermissionGrantedAt);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    @Nullable
    public Object getDirectoryByUri(@NonNull final String uri,
            @NonNull final Continuation<? super BackgroundDirectoryEntity> $completion) {
        final String _sql = "SELECT * FROM background_directory_entity WHERE uri = ?";
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // Binding NULL would make `uri = ?` compare against NULL, which SQL never treats
                // as equal, so no row would match.
                if (uri == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, uri);
                }
                final int _columnIndexOfUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri");
                final int _columnIndexOfDirectoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directoryName");
                final int _columnIndexOfPermissionGrantedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "permissionGrantedAt");
                final BackgroundDirectoryEntity _result;
                // Only the first row is read. If nothing matches, step() returns false and the
                // lookup completes with null.
                if (_stmt.step()) {
                    final String _tmpUri;
                    if (_stmt.isNull(_columnIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _stmt.getText(_columnIndexOfUri);
                    }
                    final String _tmpDirectoryName;
                    if (_stmt.isNull(_columnIndexOfDirectoryName)) {
                        _tmpDirectoryName = null;
                    } else {
                        _tmpDirectoryName = _stmt.getText(_columnIndexOfDirectoryName);
                    }
                    final long _tmpPermissionGrantedAt;
                    _tmpPermissionGrantedAt = _stmt.getLong(_columnIndexOfPermissionGrantedAt);
                    _result = new BackgroundDirectoryEntity(_tmpUri,_tmpDirectoryName,_tmpPermissionGrantedAt);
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
    @Nullable
    public Object deleteDirectory(@NonNull final String uri,
            @NonNull final Continuation<? super Unit> $completion) {
        final String _sql = "DELETE FROM background_directory_entity WHERE uri = ?";
        // Runs as a write inside a transaction, like insertDirectory. The resulting table change
        // also makes listDirectoriesFlow emit again.
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (uri == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, uri);
                }
                // One step() executes the DELETE. Matching no row is not an error, and the number
                // of removed rows is not reported.
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // The empty list reports that this DAO relies on no type converters, since every column
        // maps straight to text or integer.
        return Collections.emptyList();
    }
}
