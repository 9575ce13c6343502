/*
 * Room data access for the download_preview table. One upsert adapter writes lists of previews, a
 * paging source reads the whole table page by page, a blocking query fetches rows by a list of
 * ids, and two deletes either clear the table or remove rows by file path. Every database call
 * runs through DBUtil on the shared RoomDatabase: upsert and clear suspend, while the id lookup
 * and the path delete block. Row mapping reads columns by name, turns SQL NULL into null for the
 * path, name and duration fields, and narrows the id to int.
 */
package ai.evtalix.aircontrol2.feature.media_library.room;

import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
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

@SuppressWarnings({"unchecked", "deprecation", "KotlinInternal", "KotlinInternalInJava"})
public final class DownloadPreviewDao_Impl implements DownloadPreviewDao {
  private final RoomDatabase __db;

  // Pairs an insert with an update keyed on id. upsertAll uses it so that a row with an existing
  // id is rewritten instead of failing.
  private final EntityUpsertAdapter<DownloadPreviewEntity> __upsertAdapterOfDownloadPreviewEntity;

  /**
   * Creates an instance of {@link DownloadPreviewDao_Impl}
   *
   * @param database The {@link RoomDatabase} instance of this DAO
   */
  public DownloadPreviewDao_Impl(final RoomDatabase database) {
    this.__db = database;
    this.__upsertAdapterOfDownloadPreviewEntity = new EntityUpsertAdapter<>(new EntityInsertAdapter<DownloadPreviewEntity>() {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 6 follow this column list, and bind must fill them in the same order.
        return "INSERT INTO `download_preview` (`id`,`file_path`,`file_name`,`created_at`,`start_of_day_timestamp`,`video_duration`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final DownloadPreviewEntity entity) {
        // The id is bound as given, so the entity's id decides which row is written. The nullable
        // text and duration columns get explicit NULL binds.
        statement.bindLong(1, entity.getId());
        if (entity.getFilePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFilePath());
        }
        if (entity.getFileName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFileName());
        }
        statement.bindLong(4, entity.getCreatedAt());
        statement.bindLong(5, entity.getStartOfDayTimestamp());
        if (entity.getVideoDuration() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getVideoDuration());
        }
      }
    }, new EntityDeleteOrUpdateAdapter<DownloadPreviewEntity>() {
      @Override
      protected String createQuery() {
        // The seventh placeholder is the WHERE id. The SET clause also rewrites id with the same
        // value.
        return "UPDATE `download_preview` SET `id` = ?,`file_path` = ?,`file_name` = ?,`created_at` = ?,`start_of_day_timestamp` = ?,`video_duration` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final DownloadPreviewEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getFilePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFilePath());
        }
        if (entity.getFileName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFileName());
        }
        statement.bindLong(4, entity.getCreatedAt());
        statement.bindLong(5, entity.getStartOfDayTimestamp());
        if (entity.getVideoDuration() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getVideoDuration());
        }
        // Binds the id again for the WHERE clause, so the update targets the row whose id the
        // insert collided with.
        statement.bindLong(7, entity.getId());
      }
    });
  }

  @Override
  public Object upsertAll(final List<DownloadPreviewEntity> mediaRecords,
      final Continuation<? super Unit> $completion) {
    // The flags are read-only false and in-transaction true, so the whole list is written in one
    // transaction. An empty list writes nothing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __upsertAdapterOfDownloadPreviewEntity.upsert(_connection, mediaRecords);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public PagingSource<Integer, DownloadPreviewEntity> getDownloads() {
    // There is no ORDER BY, so page contents follow SQLite's natural row order.
    final String _sql = "SELECT * FROM download_preview";
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql);
    // Passing the table name lets the source be invalidated when download_preview changes, so the
    // pager reloads after upserts or deletes.
    return new LimitOffsetPagingSource<DownloadPreviewEntity>(_rawQuery, __db, "download_preview") {
      @Override
      protected Object convertRows(final RoomRawQuery limitOffsetQuery, final int itemCount,
          final Continuation<? super List<? extends DownloadPreviewEntity>> $completion) {
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          // limitOffsetQuery wraps the base query with LIMIT and OFFSET for the requested page,
          // and its binding function fills in those values.
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            // Column indices are looked up once per page by name. A missing column throws instead
            // of reading the wrong field.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
            final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final int _columnIndexOfStartOfDayTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_of_day_timestamp");
            final int _columnIndexOfVideoDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "video_duration");
            final List<DownloadPreviewEntity> _result = new ArrayList<DownloadPreviewEntity>();
            while (_stmt.step()) {
              final DownloadPreviewEntity _item;
              final int _tmpId;
              // The id is read as a long and cast to int, so a stored value beyond int range would
              // wrap.
              _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
              final String _tmpFilePath;
              if (_stmt.isNull(_columnIndexOfFilePath)) {
                _tmpFilePath = null;
              } else {
                _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
              }
              final String _tmpFileName;
              if (_stmt.isNull(_columnIndexOfFileName)) {
                _tmpFileName = null;
              } else {
                _tmpFileName = _stmt.getText(_columnIndexOfFileName);
              }
              final long _tmpCreatedAt;
              _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
              final long _tmpStartOfDayTimestamp;
              _tmpStartOfDayTimestamp = _stmt.getLong(_columnIndexOfStartOfDayTimestamp);
              final Long _tmpVideoDuration;
              if (_stmt.isNull(_columnIndexOfVideoDuration)) {
                _tmpVideoDuration = null;
              } else {
                _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration);
              }
              _item = new DownloadPreviewEntity(_tmpId,_tmpFilePath,_tmpFileName,_tmpCreatedAt,_tmpStartOfDayTimestamp,_tmpVideoDuration);
              _result.add(_item);
            }
            return _result;
          } finally {
            // The statement is closed even when mapping throws.
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  @Override
  public List<DownloadPreviewEntity> selectDownloadsByIds(final List<Integer> ids) {
    // Appends one ? per id, so the SQL has exactly ids.size() placeholders; for example, three ids
    // give IN (?,?,?). An empty list gives IN (), which SQLite accepts and which matches no rows.
    final StringBuilder _sb = new StringBuilder();
    _sb.append("SELECT * FROM download_preview WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    // Blocks the calling thread until all rows are read. It runs read-only and outside a
    // transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholder indices start at 1 and advance once per element. A null element binds NULL,
        // which never matches in an IN list, and duplicate ids still return each row only once.
        for (Integer _item_1 : ids) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item_1);
          }
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfStartOfDayTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_of_day_timestamp");
        final int _columnIndexOfVideoDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "video_duration");
        final List<DownloadPreviewEntity> _result = new ArrayList<DownloadPreviewEntity>();
        // Results come back in SQLite's order, not in the order of the ids.
        while (_stmt.step()) {
          final DownloadPreviewEntity _item_2;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpFilePath;
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpStartOfDayTimestamp;
          _tmpStartOfDayTimestamp = _stmt.getLong(_columnIndexOfStartOfDayTimestamp);
          final Long _tmpVideoDuration;
          if (_stmt.isNull(_columnIndexOfVideoDuration)) {
            _tmpVideoDuration = null;
          } else {
            _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration);
          }
          _item_2 = new DownloadPreviewEntity(_tmpId,_tmpFilePath,_tmpFileName,_tmpCreatedAt,_tmpStartOfDayTimestamp,_tmpVideoDuration);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    // Deletes every row inside a write transaction. step runs the statement once, and its result
    // is ignored.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM download_preview";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public void deleteDownloadByPath(final String filePath) {
    // Blocks the caller and runs inside a write transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM download_preview WHERE file_path = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null path binds NULL, and file_path = NULL is never true, so nothing is deleted.
        if (filePath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filePath);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list of converters; every column is read and bound directly as int, long,
  // Long or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
