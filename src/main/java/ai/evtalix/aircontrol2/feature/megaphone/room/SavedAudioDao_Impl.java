/*
 * Persists and reads saved audio rows in the SavedAudioEntity table through a Room database. The
 * constructor builds one insert adapter that maps each entity field to a positional parameter, and
 * insert runs that adapter inside a suspending write transaction. getSavedAudios returns a Flow
 * that reruns its SELECT whenever the SavedAudioEntity table is invalidated, so insert,
 * deleteAudioById, the two edit methods and cancelUploads all cause fresh emissions for observers.
 * Every statement-based method prepares its SQL on the connection, binds arguments by 1-based
 * index, steps once and closes the statement in a finally block.
 */
package ai.evtalix.aircontrol2.feature.megaphone.room;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedAudioDao_Impl implements SavedAudioDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; the order of its bind calls must
  // match the column list in createQuery, or values land in the wrong columns.
  private final EntityInsertAdapter<SavedAudioEntity> __insertAdapterOfSavedAudioEntity;

  public SavedAudioDao_Impl(final RoomDatabase db) {
    this.__db = db;
    this.__insertAdapterOfSavedAudioEntity = new EntityInsertAdapter<SavedAudioEntity>() {
      @Override
      protected void bind(final SQLiteStatement statement,
          final SavedAudioEntity entity) {
        // The id goes to the first placeholder, which the query wraps in nullif(?, 0), so an
        // entity id of 0 is passed as NULL while any other id, such as 7, is inserted as given.
        statement.bindLong(1, entity.getId());
        // Nullable text fields use bindNull instead of bindText, so a null path or name is stored
        // as SQL NULL and the read path turns it back into null.
        if (entity.getAudioFilePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAudioFilePath());
        }
        statement.bindLong(3, entity.getAccountId());
        statement.bindLong(4, entity.getProfileId());
        if (entity.getRecordName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getRecordName());
        }
        // uploadProgress is an Integer, so null stays distinct from 0 in the column; cancelUploads
        // relies on this by writing NULL.
        if (entity.getUploadProgress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getUploadProgress());
        }
        statement.bindLong(7, entity.getDuration());
        statement.bindLong(8, entity.getSize());
      }

      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint violation aborts this statement and throws, so the insert
        // call fails instead of replacing an existing row.
        return "INSERT OR ABORT INTO `SavedAudioEntity` (`id`,`audio_file_path`,`account_id`,`profile_id`,`record_name`,`upload_progress`,`duration`,`size`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Object insert(final SavedAudioEntity savedAudioEntity,
      final Continuation<? super Unit> $completion) {
    // The flags ask Room for a writable connection (not read-only) inside a transaction; the block
    // returns Unit because the Kotlin interface method is a suspend function with no result.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfSavedAudioEntity.insert(_connection, savedAudioEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<SavedAudioEntity>> getSavedAudios(final int accountId, final int profileId) {
    final String _sql = "SELECT * FROM SavedAudioEntity WHERE account_id = ? AND profile_id = ?";
    // The table name array decides which invalidations rerun the query, so writes to any other
    // table do not trigger a new emission.
    return FlowUtil.createFlow(__db, false, new String[] {"SavedAudioEntity"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        // Column indexes are looked up by name on each run because SELECT * leaves column order to
        // the table definition; a missing column throws instead of reading the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAudioFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "audio_file_path");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfRecordName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_name");
        final int _columnIndexOfUploadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_progress");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final List<SavedAudioEntity> _result = new ArrayList<SavedAudioEntity>();
        // Each step advances one row; with no matching rows the loop never runs and an empty list
        // is emitted, never null.
        while (_stmt.step()) {
          final SavedAudioEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpAudioFilePath;
          if (_stmt.isNull(_columnIndexOfAudioFilePath)) {
            _tmpAudioFilePath = null;
          } else {
            _tmpAudioFilePath = _stmt.getText(_columnIndexOfAudioFilePath);
          }
          final int _tmpAccountId;
          // account_id and profile_id are read as long and narrowed to int, matching the int
          // parameters used to filter them.
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpRecordName;
          if (_stmt.isNull(_columnIndexOfRecordName)) {
            _tmpRecordName = null;
          } else {
            _tmpRecordName = _stmt.getText(_columnIndexOfRecordName);
          }
          final Integer _tmpUploadProgress;
          if (_stmt.isNull(_columnIndexOfUploadProgress)) {
            _tmpUploadProgress = null;
          } else {
            _tmpUploadProgress = (int) (_stmt.getLong(_columnIndexOfUploadProgress));
          }
          final long _tmpDuration;
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
          final long _tmpSize;
          _tmpSize = _stmt.getLong(_columnIndexOfSize);
          _item = new SavedAudioEntity(_tmpId,_tmpAudioFilePath,_tmpAccountId,_tmpProfileId,_tmpRecordName,_tmpUploadProgress,_tmpDuration,_tmpSize);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even if a column lookup or read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Object deleteAudioById(final long id, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM SavedAudioEntity WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // A single step runs the DELETE; an id with no row deletes nothing and raises no error.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object editRecordName(final long id, final String recordName,
      final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE SavedAudioEntity SET record_name =? WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null recordName binds NULL, which clears the stored name rather than leaving it
        // unchanged.
        if (recordName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, recordName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object editUploadProgress(final long id, final Integer progress,
      final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE SavedAudioEntity SET upload_progress =? WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null progress writes NULL to upload_progress, the same state that cancelUploads
        // produces.
        if (progress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, progress);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object cancelUploads(final Continuation<? super Unit> $completion) {
    // Clears progress on every row that has one: rows at 40 and 100 both become NULL, while rows
    // already NULL match nothing; there are no arguments to bind.
    final String _sql = "UPDATE SavedAudioEntity SET upload_progress = null WHERE upload_progress is not null";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // An empty list means this DAO needs no type converters to map its columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
