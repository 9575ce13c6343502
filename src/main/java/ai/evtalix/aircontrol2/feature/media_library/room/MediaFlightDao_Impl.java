/*
 * Reads and writes rows of the media_flight table, mapping each row to a MediaFlightEntity and
 * back. Whole entities are written through one upsert adapter whose INSERT and UPDATE bind seven
 * columns in the same order, with the files list stored as text by MediaPreviewConverter, the
 * converter the media_preview table uses. Rows are read page by page through a paging source that
 * reloads after any write to media_flight, including the bulk and single-row deletes.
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
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaFlightDao_Impl implements MediaFlightDao {
  // Database whose connections each method borrows, and which the paging source watches for
  // changes to media_flight.
  private final RoomDatabase __db;

  // Shared upsert adapter created in the constructor and used only by upsertAll.
  private final EntityUpsertAdapter<MediaFlightEntity> __upsertAdapterOfMediaFlightEntity;

  public MediaFlightDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The INSERT is tried first for each entity; on a unique-key conflict the UPDATE runs instead,
    // so both statements must bind identical values for the same entity.
    this.__upsertAdapterOfMediaFlightEntity = new EntityUpsertAdapter<MediaFlightEntity>(new EntityInsertAdapter<MediaFlightEntity>() {
      @Override
      protected String createQuery() {
        return "INSERT INTO `media_flight` (`id`,`flight_date`,`start_of_flight_date`,`folder_name`,`folder_index`,`flight_thumbnail_path`,`files`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final MediaFlightEntity entity) {
        // Positions 1 to 7 follow the INSERT column list, with folder_index at 5 between the two
        // nullable text columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getFlightDate());
        statement.bindLong(3, entity.getStartOfFlightDate());
        if (entity.getFolderName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFolderName());
        }
        // folder_index is bound as an integer with no null check, so every row gets a value here,
        // while folder name and thumbnail path may be stored as NULL.
        statement.bindLong(5, entity.getFolderIndex());
        if (entity.getFlightThumbnailPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getFlightThumbnailPath());
        }
        // The files list is turned into text by MediaPreviewConverter; the paging read passes that
        // text back through the same converter, so the two conversions must match.
        final String _tmp = MediaPreviewConverter.INSTANCE.convertGeneralMediaInfoToJsonString(entity.getFiles());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp);
        }
      }
    }, new EntityDeleteOrUpdateAdapter<MediaFlightEntity>() {
      @Override
      protected String createQuery() {
        return "UPDATE `media_flight` SET `id` = ?,`flight_date` = ?,`start_of_flight_date` = ?,`folder_name` = ?,`folder_index` = ?,`flight_thumbnail_path` = ?,`files` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final MediaFlightEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getFlightDate());
        statement.bindLong(3, entity.getStartOfFlightDate());
        if (entity.getFolderName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFolderName());
        }
        statement.bindLong(5, entity.getFolderIndex());
        if (entity.getFlightThumbnailPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getFlightThumbnailPath());
        }
        final String _tmp = MediaPreviewConverter.INSTANCE.convertGeneralMediaInfoToJsonString(entity.getFiles());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp);
        }
        // Position 8 feeds WHERE id and repeats the id from position 1, so an update keeps the
        // row's key and touches only the matching row.
        statement.bindLong(8, entity.getId());
      }
    });
  }

  @Override
  public Object upsertAll(final List<MediaFlightEntity> mediaRecords,
      final Continuation<? super Unit> $completion) {
    // Writable connection inside one transaction, so the whole list is stored together or, if a
    // statement throws, not at all.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __upsertAdapterOfMediaFlightEntity.upsert(_connection, mediaRecords);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public PagingSource<Integer, MediaFlightEntity> getMediaFlight() {
    // There is no ORDER BY, so pages follow SQLite's scan order.
    final String _sql = "SELECT * FROM media_flight";
    final RoomRawQuery _rawStatement = new RoomRawQuery(_sql);
    // Passing media_flight makes the source invalidate itself after writes to that table, so the
    // pager reloads after upsertAll, clearAll or deleteMediaFlightById.
    return new LimitOffsetPagingSource<MediaFlightEntity>(_rawStatement, __db, "media_flight") {
      @Override
      protected Object convertRows(final RoomRawQuery limitOffsetQuery, final int itemCount,
          final Continuation<? super List<? extends MediaFlightEntity>> p3) {
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          // The paging query carries LIMIT and OFFSET placeholders, which its binding function
          // fills before the first step.
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            // Resolving columns by name keeps the mapping independent of column order, and a
            // missing column throws.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfFlightDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_date");
            final int _columnIndexOfStartOfFlightDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_of_flight_date");
            final int _columnIndexOfFolderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folder_name");
            final int _columnIndexOfFolderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folder_index");
            final int _columnIndexOfFlightThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_thumbnail_path");
            final int _columnIndexOfFiles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "files");
            final List<MediaFlightEntity> _result = new ArrayList<MediaFlightEntity>();
            while (_stmt.step()) {
              final MediaFlightEntity _item;
              final int _tmpId;
              _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
              final long _tmpFlightDate;
              _tmpFlightDate = _stmt.getLong(_columnIndexOfFlightDate);
              final long _tmpStartOfFlightDate;
              _tmpStartOfFlightDate = _stmt.getLong(_columnIndexOfStartOfFlightDate);
              final String _tmpFolderName;
              if (_stmt.isNull(_columnIndexOfFolderName)) {
                _tmpFolderName = null;
              } else {
                _tmpFolderName = _stmt.getText(_columnIndexOfFolderName);
              }
              final int _tmpFolderIndex;
              // folder_index is narrowed from long to int, like id, to fit the entity's int field.
              _tmpFolderIndex = (int) (_stmt.getLong(_columnIndexOfFolderIndex));
              final String _tmpFlightThumbnailPath;
              if (_stmt.isNull(_columnIndexOfFlightThumbnailPath)) {
                _tmpFlightThumbnailPath = null;
              } else {
                _tmpFlightThumbnailPath = _stmt.getText(_columnIndexOfFlightThumbnailPath);
              }
              final List<GeneralMediaInfo> _tmpFiles;
              final String _tmp;
              // A NULL files column reaches the converter as null, and whatever the converter
              // returns becomes the entity's file list.
              if (_stmt.isNull(_columnIndexOfFiles)) {
                _tmp = null;
              } else {
                _tmp = _stmt.getText(_columnIndexOfFiles);
              }
              _tmpFiles = MediaPreviewConverter.INSTANCE.convertStringToGeneralMediaInfo(_tmp);
              _item = new MediaFlightEntity(_tmpId,_tmpFlightDate,_tmpStartOfFlightDate,_tmpFolderName,_tmpFolderIndex,_tmpFlightThumbnailPath,_tmpFiles);
              _result.add(_item);
            }
            return _result;
          } finally {
            // Closed in finally so a failed mapping still releases the statement.
            _stmt.close();
          }
        }, p3);
      }
    };
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    // Removes every flight row in one writable transaction, which also invalidates the paging
    // source.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM media_flight";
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
  public void deleteMediaFlightById(final int id) {
    // Blocking delete on the caller's thread; an id with no row changes nothing and raises no
    // error.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM media_flight WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Empty because MediaPreviewConverter is reached through its INSTANCE, so the database supplies
  // no converter objects.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
