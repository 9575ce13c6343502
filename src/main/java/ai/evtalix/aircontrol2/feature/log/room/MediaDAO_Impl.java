/*
 * Stores, reads and changes rows of the media table for the MediaDAO interface, turning each
 * MediaEntity into an eleven-column row and back. The constructor builds an insert adapter and an
 * upsert adapter once, and each writes entity fields to fixed placeholder positions. Each read
 * prepares a SELECT, finds every column by name, then steps through the rows and rebuilds
 * entities. Every method runs synchronously on the shared RoomDatabase through
 * DBUtil.performBlocking. MediaType is stored as its constant name, so the 'PHOTO' and 'VIDEO'
 * literals in the filtered queries must stay in step with the two private enum converters at the
 * end.
 */
package ai.evtalix.aircontrol2.feature.log.room;

import ai.evtalix.aircontrol2.feature.flight_session.model.MediaType;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MediaDAO_Impl implements MediaDAO {
  /**
   * Database every call runs against; it is assigned once in the constructor and only read
   * afterwards.
   */
  private final RoomDatabase __db;

  /**
   * Plain insert adapter used by addMediaRecord; its statement aborts on a constraint conflict
   * instead of replacing the existing row.
   */
  private final EntityInsertAdapter<MediaEntity> __insertAdapterOfMediaEntity;

  /**
   * Upsert adapter used by updateMediaRecord: Room's EntityUpsertAdapter first tries its INSERT,
   * and when that hits a unique constraint conflict it runs the UPDATE keyed on id instead.
   */
  private final EntityUpsertAdapter<MediaEntity> __upsertAdapterOfMediaEntity;

  public MediaDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMediaEntity = new EntityInsertAdapter<MediaEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // The column list fixes the bind positions below: 1 is id, 2 is flight_id, and so on up to
        // 11 for upload_failed. Adding or moving a column means changing this list and every bind
        // index in all three adapters.
        return "INSERT OR ABORT INTO `media` (`id`,`flight_id`,`index`,`createdAt`,`file_size`,`type`,`device_download_path`,`is_download_internal`,`media_type`,`flight_directory`,`upload_failed`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Nullable strings become SQL NULL, the numeric fields are bound directly, and the two flag
      // fields are stored as integers.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final MediaEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getFlightId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFlightId());
        }
        // Bound without null checks, so these three columns are always written as integers.
        statement.bindLong(3, entity.getIndex());
        statement.bindLong(4, entity.getCreatedAt());
        statement.bindLong(5, entity.getFileSize());
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getType());
        }
        if (entity.getDeviceDownloadPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getDeviceDownloadPath());
        }
        // Three-state flag: null stays NULL, true becomes 1 and false becomes 0, so the readers
        // can tell an unset value apart from false.
        final Integer _tmp = entity.isDownloadInternal() == null ? null : (entity.isDownloadInternal() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        // There is no null check here, and a null media type would reach the switch in the helper
        // and throw NullPointerException. The helper writes the constant name, so MediaType.VIDEO
        // is stored as the text VIDEO.
        statement.bindText(9, __MediaType_enumToString(entity.getMediaType()));
        if (entity.getFlightDirectory() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getFlightDirectory());
        }
        // Primitive flag stored as exactly 1 or 0; getFailedMediaForFlight selects rows where it
        // equals 1.
        statement.bindLong(11, entity.getUploadFailed() ? 1L : 0L);
      }
    };
    // The inner insert adapter repeats the binding above with a plain INSERT, so a duplicate key
    // raises the conflict that makes the upsert switch to its update path.
    this.__upsertAdapterOfMediaEntity = new EntityUpsertAdapter<MediaEntity>(new EntityInsertAdapter<MediaEntity>() {
      @Override
      protected @NonNull String createQuery() {
        return "INSERT INTO `media` (`id`,`flight_id`,`index`,`createdAt`,`file_size`,`type`,`device_download_path`,`is_download_internal`,`media_type`,`flight_directory`,`upload_failed`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final MediaEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getFlightId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFlightId());
        }
        statement.bindLong(3, entity.getIndex());
        statement.bindLong(4, entity.getCreatedAt());
        statement.bindLong(5, entity.getFileSize());
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getType());
        }
        if (entity.getDeviceDownloadPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getDeviceDownloadPath());
        }
        final Integer _tmp = entity.isDownloadInternal() == null ? null : (entity.isDownloadInternal() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        statement.bindText(9, __MediaType_enumToString(entity.getMediaType()));
        if (entity.getFlightDirectory() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getFlightDirectory());
        }
        statement.bindLong(11, entity.getUploadFailed() ? 1L : 0L);
      }
    }, new EntityDeleteOrUpdateAdapter<MediaEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // Sets all eleven columns, id included, on the row whose id matches, so the WHERE
        // placeholder becomes a twelfth position bound after the SET values.
        return "UPDATE `media` SET `id` = ?,`flight_id` = ?,`index` = ?,`createdAt` = ?,`file_size` = ?,`type` = ?,`device_download_path` = ?,`is_download_internal` = ?,`media_type` = ?,`flight_directory` = ?,`upload_failed` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final MediaEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getFlightId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFlightId());
        }
        statement.bindLong(3, entity.getIndex());
        statement.bindLong(4, entity.getCreatedAt());
        statement.bindLong(5, entity.getFileSize());
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getType());
        }
        if (entity.getDeviceDownloadPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getDeviceDownloadPath());
        }
        final Integer _tmp = entity.isDownloadInternal() == null ? null : (entity.isDownloadInternal() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        statement.bindText(9, __MediaType_enumToString(entity.getMediaType()));
        if (entity.getFlightDirectory() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getFlightDirectory());
        }
        statement.bindLong(11, entity.getUploadFailed() ? 1L : 0L);
        // Position 12 feeds the WHERE clause the same id as position 1, so the update targets the
        // row being upserted and rewrites its id with an equal value.
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getId());
        }
      }
    });
  }

  @Override
  public void addMediaRecord(final MediaEntity media) {
    // The false and true flags ask for a writable connection inside a transaction, so the insert
    // either commits as one unit or rolls back if the adapter throws, for example on a duplicate
    // key.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfMediaEntity.insert(_connection, media);
      return null;
    });
  }

  @Override
  public void updateMediaRecord(final MediaEntity media) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Upsert rather than a plain update, so a record that was never added is inserted instead of
      // matching no row.
      __upsertAdapterOfMediaEntity.upsert(_connection, media);
      return null;
    });
  }

  @Override
  public List<MediaEntity> getMediaForFlight(final String flightId) {
    // Only PHOTO and VIDEO rows come back, and LOG and OTHER rows for the same flight are left
    // out. These literals must match what __MediaType_enumToString writes.
    final String _sql = "SELECT * FROM media WHERE flight_id = ? AND (media_type = 'PHOTO' OR media_type = 'VIDEO')";
    // Runs read-only and outside a transaction, since it executes a single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (flightId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, flightId);
        }
        // Columns are looked up by name once, before stepping. A missing column makes
        // getColumnIndexOrThrow throw, so a schema that drops a field fails here instead of
        // reading the wrong slot.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_size");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfDeviceDownloadPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_download_path");
        final int _columnIndexOfIsDownloadInternal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_download_internal");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "media_type");
        final int _columnIndexOfFlightDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_directory");
        final int _columnIndexOfUploadFailed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_failed");
        // An empty list, never null, comes back when no row matches. That includes a null
        // flightId, because flight_id = NULL is never true in SQL.
        final List<MediaEntity> _result = new ArrayList<MediaEntity>();
        while (_stmt.step()) {
          final MediaEntity _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final int _tmpIndex;
          // The stored integer is narrowed to int, which keeps only its low 32 bits: a stored
          // 4294967297 would come back as 1.
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpFileSize;
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpDeviceDownloadPath;
          if (_stmt.isNull(_columnIndexOfDeviceDownloadPath)) {
            _tmpDeviceDownloadPath = null;
          } else {
            _tmpDeviceDownloadPath = _stmt.getText(_columnIndexOfDeviceDownloadPath);
          }
          final Boolean _tmpIsDownloadInternal;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsDownloadInternal)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsDownloadInternal));
          }
          // Reverses the write-side encoding: NULL gives null, 0 gives false and any other number
          // gives true, so a stored 2 reads as true.
          _tmpIsDownloadInternal = _tmp == null ? null : _tmp != 0;
          final MediaType _tmpMediaType;
          final String _tmp_1;
          // Any text other than the four constant names makes __MediaType_stringToEnum throw
          // IllegalArgumentException, which ends the whole read.
          _tmp_1 = _stmt.getText(_columnIndexOfMediaType);
          _tmpMediaType = __MediaType_stringToEnum(_tmp_1);
          final String _tmpFlightDirectory;
          if (_stmt.isNull(_columnIndexOfFlightDirectory)) {
            _tmpFlightDirectory = null;
          } else {
            _tmpFlightDirectory = _stmt.getText(_columnIndexOfFlightDirectory);
          }
          final boolean _tmpUploadFailed;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUploadFailed));
          // upload_failed is read without a null check, and any non-zero value counts as failed.
          _tmpUploadFailed = _tmp_2 != 0;
          _item = new MediaEntity(_tmpId,_tmpFlightId,_tmpIndex,_tmpCreatedAt,_tmpFileSize,_tmpType,_tmpDeviceDownloadPath,_tmpIsDownloadInternal,_tmpMediaType,_tmpFlightDirectory,_tmpUploadFailed);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or an enum
        // conversion throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<MediaEntity> getFailedMediaForFlight(final String flightId) {
    // Uses the same type filter and row mapping as getMediaForFlight, plus upload_failed = 1.
    // Writers only store 1 or 0, so this picks exactly the rows whose flag was set to true.
    final String _sql = "SELECT * FROM media WHERE flight_id = ? AND (media_type = 'PHOTO' OR media_type = 'VIDEO') AND upload_failed = 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (flightId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, flightId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_size");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfDeviceDownloadPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_download_path");
        final int _columnIndexOfIsDownloadInternal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_download_internal");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "media_type");
        final int _columnIndexOfFlightDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_directory");
        final int _columnIndexOfUploadFailed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_failed");
        final List<MediaEntity> _result = new ArrayList<MediaEntity>();
        while (_stmt.step()) {
          final MediaEntity _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpFileSize;
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpDeviceDownloadPath;
          if (_stmt.isNull(_columnIndexOfDeviceDownloadPath)) {
            _tmpDeviceDownloadPath = null;
          } else {
            _tmpDeviceDownloadPath = _stmt.getText(_columnIndexOfDeviceDownloadPath);
          }
          final Boolean _tmpIsDownloadInternal;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsDownloadInternal)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsDownloadInternal));
          }
          _tmpIsDownloadInternal = _tmp == null ? null : _tmp != 0;
          final MediaType _tmpMediaType;
          final String _tmp_1;
          _tmp_1 = _stmt.getText(_columnIndexOfMediaType);
          _tmpMediaType = __MediaType_stringToEnum(_tmp_1);
          final String _tmpFlightDirectory;
          if (_stmt.isNull(_columnIndexOfFlightDirectory)) {
            _tmpFlightDirectory = null;
          } else {
            _tmpFlightDirectory = _stmt.getText(_columnIndexOfFlightDirectory);
          }
          final boolean _tmpUploadFailed;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUploadFailed));
          _tmpUploadFailed = _tmp_2 != 0;
          _item = new MediaEntity(_tmpId,_tmpFlightId,_tmpIndex,_tmpCreatedAt,_tmpFileSize,_tmpType,_tmpDeviceDownloadPath,_tmpIsDownloadInternal,_tmpMediaType,_tmpFlightDirectory,_tmpUploadFailed);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public MediaEntity getMediaByIndex(final String flightId, final int index) {
    // Double equals is SQLite's synonym for equality. index is backquoted because INDEX is an SQL
    // keyword.
    final String _sql = "SELECT * FROM media WHERE flight_id == ? AND `index` == ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions are numbered from 1 in the order the placeholders appear: the flight id first,
        // then the index.
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, index);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_size");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfDeviceDownloadPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_download_path");
        final int _columnIndexOfIsDownloadInternal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_download_internal");
        final int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "media_type");
        final int _columnIndexOfFlightDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight_directory");
        final int _columnIndexOfUploadFailed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_failed");
        final MediaEntity _result;
        // Only the first matching row is read. If several rows share this flight and index, the
        // one returned depends on SQLite's row order.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpFileSize;
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpDeviceDownloadPath;
          if (_stmt.isNull(_columnIndexOfDeviceDownloadPath)) {
            _tmpDeviceDownloadPath = null;
          } else {
            _tmpDeviceDownloadPath = _stmt.getText(_columnIndexOfDeviceDownloadPath);
          }
          final Boolean _tmpIsDownloadInternal;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsDownloadInternal)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsDownloadInternal));
          }
          _tmpIsDownloadInternal = _tmp == null ? null : _tmp != 0;
          final MediaType _tmpMediaType;
          final String _tmp_1;
          _tmp_1 = _stmt.getText(_columnIndexOfMediaType);
          _tmpMediaType = __MediaType_stringToEnum(_tmp_1);
          final String _tmpFlightDirectory;
          if (_stmt.isNull(_columnIndexOfFlightDirectory)) {
            _tmpFlightDirectory = null;
          } else {
            _tmpFlightDirectory = _stmt.getText(_columnIndexOfFlightDirectory);
          }
          final boolean _tmpUploadFailed;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUploadFailed));
          _tmpUploadFailed = _tmp_2 != 0;
          _result = new MediaEntity(_tmpId,_tmpFlightId,_tmpIndex,_tmpCreatedAt,_tmpFileSize,_tmpType,_tmpDeviceDownloadPath,_tmpIsDownloadInternal,_tmpMediaType,_tmpFlightDirectory,_tmpUploadFailed);
        } else {
          // No matching row yields null rather than an exception, so callers must check the
          // result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateStorageAttributes(final String flightId, final String deviceDownloadPath,
      final boolean isDownloadInternal) {
    // Changes only the two storage columns and leaves every other field, upload_failed included,
    // as it is.
    final String _sql = "UPDATE media SET device_download_path = ?, is_download_internal = ? WHERE id = ? ";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceDownloadPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceDownloadPath);
        }
        _argIndex = 2;
        final int _tmp = isDownloadInternal ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        // The third placeholder is compared with the id column, so the row changed is the one
        // whose id equals the string passed as flightId. A null value matches no row and nothing
        // changes.
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        // A single step runs the UPDATE. No row count is read, so an unmatched id passes without
        // any error.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateUploadFailed(final String mediaId, final boolean uploadFailed) {
    // Sets or clears the failure flag on one media row, writing exactly 1 or 0 to match the filter
    // in getFailedMediaForFlight.
    final String _sql = "UPDATE media SET upload_failed = ? WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final int _tmp = uploadFailed ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (mediaId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mediaId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteMediaById(final String mediaId) {
    // Removes the row whose id equals mediaId; a null or unknown id deletes nothing and raises no
    // error.
    final String _sql = "DELETE FROM media WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (mediaId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, mediaId);
        }
        // The statement runs in a writable transaction, so the delete is committed when the lambda
        // returns normally.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * No shared type converters are needed, because MediaType is mapped by the two private helpers
   * below and the flags by inline integer encoding.
   */
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes each constant as its own name, so PHOTO is stored as the text PHOTO.
   */
  private String __MediaType_enumToString(@NonNull final MediaType _value) {
    switch (_value) {
      case PHOTO: return "PHOTO";
      case VIDEO: return "VIDEO";
      case LOG: return "LOG";
      case OTHER: return "OTHER";
      // A MediaType constant without a case above lands here, so every write of such a value
      // throws.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Exact, case-sensitive inverse of the helper above: a lower-case photo is not accepted. A null
   * value would make the String switch throw NullPointerException.
   */
  private MediaType __MediaType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "PHOTO": return MediaType.PHOTO;
      case "VIDEO": return MediaType.VIDEO;
      case "LOG": return MediaType.LOG;
      case "OTHER": return MediaType.OTHER;
      // Any stored text outside the four names throws here, so the read that met it fails as a
      // whole instead of skipping the row.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
