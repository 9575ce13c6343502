/*
 * Reads and writes rows of the media_preview table, mapping each row to a MediaPreviewEntity and
 * back. All writes of whole entities go through one upsert adapter built in the constructor, whose
 * INSERT and UPDATE statements bind the same six columns in the same order, with the files list
 * stored as text by MediaPreviewConverter. Reads come in four forms: a paging source over the
 * whole table, a blocking lookup by a list of ids, a blocking lookup by one id, and a Flow that
 * re-runs its query when the table changes. Each read resolves columns by name and rebuilds the
 * entity with the same null handling. Suspending methods finish through the Kotlin continuation,
 * while the blocking ones hold the caller's thread until the database work is done.
 */
package ai.evtalix.aircontrol2.feature.media_library.room;

import ai.evtalix.aircontrol2.feature.media_library.model.GeneralMediaInfo;
import ai.evtalix.aircontrol2.feature.media_library.room.converters.MediaPreviewConverter;

import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.coroutines.FlowUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaAlbumDao_Impl implements MediaAlbumDao {
  // Database whose connections every method borrows through DBUtil or FlowUtil; it is also handed
  // to the paging source so that source can watch media_preview for changes.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by upsertAll; it pairs the INSERT adapter with the
  // UPDATE adapter so each entity ends up stored whether or not a row with its id already exists.
  private final EntityUpsertAdapter<MediaPreviewEntity> __upsertAdapterOfMediaPreviewEntity;

  public MediaAlbumDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Upsert tries the INSERT first for each entity and falls back to the UPDATE when the insert
    // fails on a unique-key conflict, so both statements must bind the same values for a given
    // entity.
    this.__upsertAdapterOfMediaPreviewEntity = new EntityUpsertAdapter<MediaPreviewEntity>(new EntityInsertAdapter<MediaPreviewEntity>() {
      @Override
      protected String createQuery() {
        return "INSERT INTO `media_preview` (`id`,`created_at`,`start_of_day_timestamp`,`thumbnail_path`,`files`,`video_duration`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final MediaPreviewEntity entity) {
        // Positions 1 to 6 follow the column list in the INSERT text; reordering either one
        // without the other would write values into the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCreatedAt());
        statement.bindLong(3, entity.getStartOfDayTimestamp());
        // Nullable values are bound as SQL NULL rather than as text, so a missing thumbnail path
        // reads back as null in the row mappers below.
        if (entity.getThumbnailPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getThumbnailPath());
        }
        // The files list is stored as one text column; the read paths hand that text back to
        // convertStringToGeneralMediaInfo, so the two conversions must stay inverses of each
        // other.
        final String _tmp = MediaPreviewConverter.INSTANCE.convertGeneralMediaInfoToJsonString(entity.getFiles());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        // Duration is a boxed Long, so null is stored as NULL and stays distinct from a stored 0.
        if (entity.getVideoDuration() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getVideoDuration());
        }
      }
    }, new EntityDeleteOrUpdateAdapter<MediaPreviewEntity>() {
      @Override
      protected String createQuery() {
        // Every column, including id, is rewritten; id is set to the same value it is matched on,
        // so the row keeps its key.
        return "UPDATE `media_preview` SET `id` = ?,`created_at` = ?,`start_of_day_timestamp` = ?,`thumbnail_path` = ?,`files` = ?,`video_duration` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final MediaPreviewEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCreatedAt());
        statement.bindLong(3, entity.getStartOfDayTimestamp());
        if (entity.getThumbnailPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getThumbnailPath());
        }
        final String _tmp = MediaPreviewConverter.INSTANCE.convertGeneralMediaInfoToJsonString(entity.getFiles());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        if (entity.getVideoDuration() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getVideoDuration());
        }
        // Position 7 is the WHERE id placeholder and repeats the id bound at position 1, so an
        // entity whose id has no row updates nothing.
        statement.bindLong(7, entity.getId());
      }
    });
  }

  @Override
  public Object upsertAll(final List<MediaPreviewEntity> mediaRecords,
      final Continuation<? super Unit> $completion) {
    // The flags ask for a writable connection inside one transaction, so the whole list is stored
    // together or, if any statement throws, not at all.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __upsertAdapterOfMediaPreviewEntity.upsert(_connection, mediaRecords);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public PagingSource<Integer, MediaPreviewEntity> getMediaList() {
    // There is no ORDER BY, so page contents follow SQLite's scan order of the table.
    final String _sql = "SELECT * FROM media_preview";
    final RoomRawQuery _rawStatement = new RoomRawQuery(_sql);
    // The table name tells the paging source which table to watch; a write to media_preview
    // invalidates it, so the pager reloads with fresh data.
    return new LimitOffsetPagingSource<MediaPreviewEntity>(_rawStatement, __db, "media_preview") {
      @Override
      protected Object convertRows(final RoomRawQuery limitOffsetQuery, final int itemCount,
          final Continuation<? super List<? extends MediaPreviewEntity>> p3) {
        // Read-only connection without a transaction, taken once per page load.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          // limitOffsetQuery carries the LIMIT and OFFSET placeholders added by the paging source;
          // its binding function fills them, so it has to run before the first step.
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            // Columns are resolved by name, so the mapping does not depend on the order in which
            // SELECT * returns them, and a missing column throws instead of reading the wrong one.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final int _columnIndexOfStartOfDayTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_of_day_timestamp");
            final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_path");
            final int _columnIndexOfFiles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "files");
            final int _columnIndexOfVideoDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "video_duration");
            final List<MediaPreviewEntity> _result = new ArrayList<MediaPreviewEntity>();
            // Each step advances one row; an empty page leaves the list empty rather than
            // returning null.
            while (_stmt.step()) {
              final MediaPreviewEntity _item;
              final int _tmpId;
              // The id column is read as a long and narrowed to the entity's int id.
              _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
              final long _tmpCreatedAt;
              _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
              final long _tmpStartOfDayTimestamp;
              _tmpStartOfDayTimestamp = _stmt.getLong(_columnIndexOfStartOfDayTimestamp);
              final String _tmpThumbnailPath;
              if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
                _tmpThumbnailPath = null;
              } else {
                _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
              }
              final List<GeneralMediaInfo> _tmpFiles;
              final String _tmp;
              if (_stmt.isNull(_columnIndexOfFiles)) {
                _tmp = null;
              } else {
                _tmp = _stmt.getText(_columnIndexOfFiles);
              }
              // The converter receives null when the column is NULL; what it yields in that case
              // is decided inside MediaPreviewConverter.
              _tmpFiles = MediaPreviewConverter.INSTANCE.convertStringToGeneralMediaInfo(_tmp);
              final Long _tmpVideoDuration;
              // Checked with isNull first because getLong on a NULL column gives 0, which would
              // make an absent duration look like a zero-length one.
              if (_stmt.isNull(_columnIndexOfVideoDuration)) {
                _tmpVideoDuration = null;
              } else {
                _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration);
              }
              _item = new MediaPreviewEntity(_tmpId,_tmpCreatedAt,_tmpStartOfDayTimestamp,_tmpThumbnailPath,_tmpFiles,_tmpVideoDuration);
              _result.add(_item);
            }
            return _result;
          } finally {
            // Closed in finally so the statement is released even when a column lookup or
            // conversion throws.
            _stmt.close();
          }
        }, p3);
      }
    };
  }

  @Override
  public List<MediaPreviewEntity> selectMediaAlbumsByIds(final List<Integer> ids) {
    // The SQL is built on each call because the number of ? placeholders equals the list size; for
    // ids [4, 9, 12] it becomes SELECT * FROM media_preview WHERE id in (?,?,?).
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM media_preview WHERE id in (");
    final int _inputSize = ids.size();
    // With an empty list nothing is appended, leaving IN (), which SQLite evaluates as false, so
    // the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Runs on the calling thread and blocks it until the read completes, on a read-only connection
    // with no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite parameters are 1-based, so the first id binds at index 1 and each following id at
        // the next index, in list order.
        int _argIndex = 1;
        for (Integer _item : ids) {
          // A null id binds NULL, and a comparison with NULL never matches a row, so null entries
          // only use up a placeholder.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfStartOfDayTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_of_day_timestamp");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_path");
        final int _columnIndexOfFiles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "files");
        final int _columnIndexOfVideoDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "video_duration");
        final List<MediaPreviewEntity> _result = new ArrayList<MediaPreviewEntity>();
        // Rows come back in table scan order, not in the order of ids; an id listed twice still
        // yields its row once, and ids with no row are simply absent.
        while (_stmt.step()) {
          final MediaPreviewEntity _item_1;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpStartOfDayTimestamp;
          _tmpStartOfDayTimestamp = _stmt.getLong(_columnIndexOfStartOfDayTimestamp);
          final String _tmpThumbnailPath;
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null;
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
          }
          final List<GeneralMediaInfo> _tmpFiles;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFiles)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFiles);
          }
          _tmpFiles = MediaPreviewConverter.INSTANCE.convertStringToGeneralMediaInfo(_tmp);
          final Long _tmpVideoDuration;
          if (_stmt.isNull(_columnIndexOfVideoDuration)) {
            _tmpVideoDuration = null;
          } else {
            _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration);
          }
          _item_1 = new MediaPreviewEntity(_tmpId,_tmpCreatedAt,_tmpStartOfDayTimestamp,_tmpThumbnailPath,_tmpFiles,_tmpVideoDuration);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<MediaPreviewEntity> getPreviewEntityFlow(final int id) {
    final String _sql = "SELECT * FROM media_preview WHERE id = ?";
    // createFlow runs the query when the flow is collected and again after each change to
    // media_preview, emitting the fresh result each time; the false flag keeps each run outside a
    // transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"media_preview"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfStartOfDayTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_of_day_timestamp");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_path");
        final int _columnIndexOfFiles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "files");
        final int _columnIndexOfVideoDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "video_duration");
        final MediaPreviewEntity _result;
        // Only the first row is read; when no row has this id the flow emits null, and it emits
        // again if such a row is later written.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpStartOfDayTimestamp;
          _tmpStartOfDayTimestamp = _stmt.getLong(_columnIndexOfStartOfDayTimestamp);
          final String _tmpThumbnailPath;
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null;
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
          }
          final List<GeneralMediaInfo> _tmpFiles;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFiles)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFiles);
          }
          _tmpFiles = MediaPreviewConverter.INSTANCE.convertStringToGeneralMediaInfo(_tmp);
          final Long _tmpVideoDuration;
          if (_stmt.isNull(_columnIndexOfVideoDuration)) {
            _tmpVideoDuration = null;
          } else {
            _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration);
          }
          _result = new MediaPreviewEntity(_tmpId,_tmpCreatedAt,_tmpStartOfDayTimestamp,_tmpThumbnailPath,_tmpFiles,_tmpVideoDuration);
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
  public MediaPreviewEntity getPreviewEntity(final int id) {
    final String _sql = "SELECT * FROM media_preview WHERE id = ?";
    // Blocking counterpart of the flow query: one read on the caller's thread that returns the
    // first matching row.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfStartOfDayTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_of_day_timestamp");
        final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_path");
        final int _columnIndexOfFiles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "files");
        final int _columnIndexOfVideoDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "video_duration");
        final MediaPreviewEntity _result;
        // When step finds no row the method returns null, so callers must handle an id that is not
        // stored.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpStartOfDayTimestamp;
          _tmpStartOfDayTimestamp = _stmt.getLong(_columnIndexOfStartOfDayTimestamp);
          final String _tmpThumbnailPath;
          if (_stmt.isNull(_columnIndexOfThumbnailPath)) {
            _tmpThumbnailPath = null;
          } else {
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
          }
          final List<GeneralMediaInfo> _tmpFiles;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFiles)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFiles);
          }
          _tmpFiles = MediaPreviewConverter.INSTANCE.convertStringToGeneralMediaInfo(_tmp);
          final Long _tmpVideoDuration;
          if (_stmt.isNull(_columnIndexOfVideoDuration)) {
            _tmpVideoDuration = null;
          } else {
            _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration);
          }
          _result = new MediaPreviewEntity(_tmpId,_tmpCreatedAt,_tmpStartOfDayTimestamp,_tmpThumbnailPath,_tmpFiles,_tmpVideoDuration);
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
  public Object clearAll(final Continuation<? super Unit> $completion) {
    // Deletes every row in one writable transaction; the paging source and flows watching
    // media_preview are then invalidated and re-query an empty table.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM media_preview";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE produces no result rows, so a single step executes it.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public void deleteMediaAlbumById(final int id) {
    // Blocking write inside a transaction; an id with no row deletes nothing and raises no error.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM media_preview WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        // Nothing is read back, and the void method discards this null.
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void setMediaPreviewFiles(final int id, final List<GeneralMediaInfo> files) {
    // Changes only the files column of one row; the other columns stay as they are, and an id with
    // no row updates nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE media_preview SET files = ? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Same list-to-text conversion the upsert uses, so rows updated here read back through the
        // same converter.
        final String _tmp = MediaPreviewConverter.INSTANCE.convertGeneralMediaInfoToJsonString(files);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        // Index 2 is the WHERE id placeholder, matching the order of ? in the SQL text.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // No converter instances need to be supplied by the database, since MediaPreviewConverter is
  // used through its INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
