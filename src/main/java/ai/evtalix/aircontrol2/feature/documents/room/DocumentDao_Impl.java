/*
 * Stores and reads document records in the `document_entity` SQLite table for the `DocumentDao`
 * interface, using Room's connection and statement helpers. Writes such as insert, delete, update,
 * clear and resource-id changes run in writable transactions, through suspending calls or blocking
 * ones. Reads run read-only without a transaction, either blocking or paged through a
 * `LimitOffsetPagingSource`. All four queries turn each row's 19 columns into a `DocumentEntity`
 * the same way, storing the category enum as its constant name through the two private converters
 * at the end. One method deletes from `incidents_entity` instead of the document table.
 */
package ai.evtalix.aircontrol2.feature.documents.room;

import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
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
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentDao_Impl implements DocumentDao {
  // Every method routes its work through this database. The paging source also receives it, so it
  // can watch `document_entity` for changes.
  private final RoomDatabase __db;

  // Used by both `insert` and `insertAll`, so single and bulk inserts share one SQL text and one
  // binding order.
  private final EntityInsertAdapter<DocumentEntity> __insertAdapterOfDocumentEntity;

  // Matches rows by `id` alone, so no other field of the entity passed to `delete` affects which
  // row is removed.
  private final EntityDeleteOrUpdateAdapter<DocumentEntity> __deleteAdapterOfDocumentEntity;

  // Rewrites every column of the row whose `id` equals the entity's id, so callers must pass a
  // fully populated entity. Any field left null is written as NULL.
  private final EntityDeleteOrUpdateAdapter<DocumentEntity> __updateAdapterOfDocumentEntity;

  // The adapters only hold SQL text and binding code and receive a connection on each call, so
  // building them here does not touch the database.
  public DocumentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDocumentEntity = new EntityInsertAdapter<DocumentEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or key column is deleted and the new
        // one written in its place, so re-inserting a document with an existing id overwrites it.
        // `nullif(?, 0)` stores an id of 0 as NULL. The stored id then comes from the table's own
        // key rules, not from 0.
        return "INSERT OR REPLACE INTO `document_entity` (`id`,`request_id`,`account_id`,`profile_id`,`name`,`mime`,`extension`,`size`,`created_at`,`updated_at`,`dji_decrypt_status`,`document_type`,`view_url`,`download_url`,`thumbnail_url`,`category`,`resource_id`,`offline_resource_id`,`offline_file_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DocumentEntity entity) {
        // The entity's id is bound as a raw long here. A value of 0 reaches SQLite and is turned
        // into NULL by `nullif` in the statement text.
        statement.bindLong(1, entity.getId());
        // Each nullable field is checked first and bound with `bindNull`. Passing a null `Long`
        // straight to `bindLong` would auto-unbox it and throw `NullPointerException`.
        if (entity.getRequestId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getRequestId());
        }
        // Account and profile ids are primitive ints, so no null check applies. They are widened
        // to long for binding.
        statement.bindLong(3, entity.getAccountId());
        statement.bindLong(4, entity.getProfileId());
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
        if (entity.getMime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMime());
        }
        if (entity.getExtension() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getExtension());
        }
        if (entity.getSize() == null) {
          statement.bindNull(8);
        } else {
          // The boxed size is unboxed and widened to long. The column is read back as an int, so
          // the round trip only holds for values within int range.
          statement.bindLong(8, entity.getSize());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getUpdatedAt());
        }
        if (entity.getDjiDecryptStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDjiDecryptStatus());
        }
        if (entity.getDocumentType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDocumentType());
        }
        if (entity.getViewUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getViewUrl());
        }
        if (entity.getDownloadUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getDownloadUrl());
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getThumbnailUrl());
        }
        // Category has no null branch. A null category makes the converter's `switch` throw
        // `NullPointerException`, and an unlisted constant throws `IllegalArgumentException`.
        // Either way the write fails before it runs.
        statement.bindText(16, __FileCategoryEntity_enumToString(entity.getCategory()));
        if (entity.getResourceId() == null) {
          statement.bindNull(17);
        } else {
          // `resource_id` is numeric while `offline_resource_id` below is text. Queries later
          // match a document through either one.
          statement.bindLong(17, entity.getResourceId());
        }
        if (entity.getOfflineResourceId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getOfflineResourceId());
        }
        if (entity.getOfflineFilePath() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getOfflineFilePath());
        }
      }
    };
    this.__deleteAdapterOfDocumentEntity = new EntityDeleteOrUpdateAdapter<DocumentEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // Only the placeholder for `id` is bound, from the entity passed in.
        return "DELETE FROM `document_entity` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DocumentEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDocumentEntity = new EntityDeleteOrUpdateAdapter<DocumentEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception, keeping
        // earlier changes in the same transaction. `id` appears both in SET and in WHERE, bound to
        // the same value, so the key itself never changes through this adapter.
        return "UPDATE OR ABORT `document_entity` SET `id` = ?,`request_id` = ?,`account_id` = ?,`profile_id` = ?,`name` = ?,`mime` = ?,`extension` = ?,`size` = ?,`created_at` = ?,`updated_at` = ?,`dji_decrypt_status` = ?,`document_type` = ?,`view_url` = ?,`download_url` = ?,`thumbnail_url` = ?,`category` = ?,`resource_id` = ?,`offline_resource_id` = ?,`offline_file_path` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DocumentEntity entity) {
        // Placeholders 1 to 19 follow the column order of the SET list, which matches the insert
        // adapter's order exactly. Any column added to one must be added to both.
        statement.bindLong(1, entity.getId());
        if (entity.getRequestId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getRequestId());
        }
        statement.bindLong(3, entity.getAccountId());
        statement.bindLong(4, entity.getProfileId());
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
        if (entity.getMime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMime());
        }
        if (entity.getExtension() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getExtension());
        }
        if (entity.getSize() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSize());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getUpdatedAt());
        }
        if (entity.getDjiDecryptStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDjiDecryptStatus());
        }
        if (entity.getDocumentType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDocumentType());
        }
        if (entity.getViewUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getViewUrl());
        }
        if (entity.getDownloadUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getDownloadUrl());
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getThumbnailUrl());
        }
        // Same category conversion as the insert adapter: null or unknown values throw before the
        // update runs.
        statement.bindText(16, __FileCategoryEntity_enumToString(entity.getCategory()));
        if (entity.getResourceId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getResourceId());
        }
        if (entity.getOfflineResourceId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getOfflineResourceId());
        }
        if (entity.getOfflineFilePath() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getOfflineFilePath());
        }
        // Placeholder 20 is the WHERE key. An entity whose id is not in the table updates zero
        // rows without raising an error.
        statement.bindLong(20, entity.getId());
      }
    };
  }

  // Returns `Object` because it bridges a suspending function. The real result, the new row id
  // from `insertAndReturnId`, is delivered through the continuation. With OR REPLACE, a replaced
  // row still yields the id of the row written.
  @Override
  public Object insert(final DocumentEntity item, final Continuation<? super Long> $completion) {
    // The flags mean not read-only, and inside a transaction. The insert therefore runs on a
    // writable connection and commits as a unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfDocumentEntity.insertAndReturnId(_connection, item);
    }, $completion);
  }

  // All items go through one transaction, so an exception on any row rolls back the rows inserted
  // before it in the same call. An empty list inserts nothing.
  @Override
  public Object insertAll(final List<? extends DocumentEntity> items,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfDocumentEntity.insert(_connection, items);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Completes with `Unit` and does not report whether a row matched. Deleting an entity that is
  // not stored is silently a no-op.
  @Override
  public Object delete(final DocumentEntity item, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfDocumentEntity.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Like `delete`, the affected-row count from `handle` is dropped. Callers cannot tell from the
  // result whether the id existed.
  @Override
  public Object update(final DocumentEntity item, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfDocumentEntity.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Returns a paging source instead of running the query now. Rows are only read when the pager
  // asks for a page. The filter is the same as `getAll`, so both see the same set of documents.
  @Override
  public PagingSource<Integer, DocumentEntity> getAllPaging(final int accountId, final int profileId,
      final FileCategoryEntity fileCategory, final String type, final Long resourceId,
      final String offlineResourceId) {
    // In SQL, `x == NULL` is never true. A null `type` therefore matches no rows, and a null id
    // only disables its side of the OR. Example: resourceId 42 with offlineResourceId null returns
    // only rows whose `resource_id` is 42.
    final String _sql = "SELECT * FROM document_entity WHERE account_id == ? AND profile_id == ? AND document_type == ? AND category = ? AND (resource_id == ? OR offline_resource_id == ?)";
    // The binding function is stored inside the raw query rather than run once. The paging source
    // wraps the SQL with LIMIT and OFFSET for each page and calls this function again to rebind
    // the same six arguments.
    final RoomRawQuery _rawStmt = new RoomRawQuery(_sql, new Function1<SQLiteStatement, Unit>() {
      @Override
      public Unit invoke(final SQLiteStatement _stmt) {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 3;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        _argIndex = 4;
        // The category is converted when each page is bound, not when the source is created. A bad
        // category only throws once the first page loads.
        _stmt.bindText(_argIndex, __FileCategoryEntity_enumToString(fileCategory));
        _argIndex = 5;
        if (resourceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, resourceId);
        }
        _argIndex = 6;
        if (offlineResourceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, offlineResourceId);
        }
        return Unit.INSTANCE;
      }
    });
    // The table name given here is what the paging source watches. A write to `document_entity`
    // through this database invalidates the source, so the pager builds a fresh one and reloads.
    return new LimitOffsetPagingSource<DocumentEntity>(_rawStmt, __db, "document_entity") {
      @Override
      @NonNull
      protected Object convertRows(@NonNull final RoomRawQuery limitOffsetQuery,
          final int itemCount,
          @NonNull final Continuation<? super List<? extends DocumentEntity>> $completion) {
        // Runs read-only without a transaction, on whatever connection the helper supplies, and
        // suspends the caller until the page is built.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          // The SQL comes from the page query, not from `_sql`. It already carries the limit and
          // offset the paging source computed.
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          // Rebinds the six filter arguments from the outer method onto this page's statement, in
          // the same placeholder order.
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            // Columns are looked up by name once per statement, so the order of `SELECT *` does
            // not matter. A missing column throws before any row is read.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
            final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
            final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mime");
            final int _columnIndexOfExtension = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extension");
            final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
            final int _columnIndexOfDjiDecryptStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_decrypt_status");
            final int _columnIndexOfDocumentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "document_type");
            final int _columnIndexOfViewUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "view_url");
            final int _columnIndexOfDownloadUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_url");
            final int _columnIndexOfThumbnailUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_url");
            final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
            final int _columnIndexOfResourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resource_id");
            final int _columnIndexOfOfflineResourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_resource_id");
            final int _columnIndexOfOfflineFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_file_path");
            final List<DocumentEntity> _result = new ArrayList<DocumentEntity>();
            // `step()` advances one row and returns false after the last one. A page past the end
            // of the data yields an empty list.
            while (_stmt.step()) {
              final DocumentEntity _item;
              final long _tmpId;
              _tmpId = _stmt.getLong(_columnIndexOfId);
              final Long _tmpRequestId;
              if (_stmt.isNull(_columnIndexOfRequestId)) {
                _tmpRequestId = null;
              } else {
                _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
              }
              final int _tmpAccountId;
              // Stored as a long but cast to int. A stored value above `Integer.MAX_VALUE` wraps:
              // 2147483648 reads back as -2147483648.
              _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
              final int _tmpProfileId;
              _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
              final String _tmpName;
              if (_stmt.isNull(_columnIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _stmt.getText(_columnIndexOfName);
              }
              final String _tmpMime;
              if (_stmt.isNull(_columnIndexOfMime)) {
                _tmpMime = null;
              } else {
                _tmpMime = _stmt.getText(_columnIndexOfMime);
              }
              final String _tmpExtension;
              if (_stmt.isNull(_columnIndexOfExtension)) {
                _tmpExtension = null;
              } else {
                _tmpExtension = _stmt.getText(_columnIndexOfExtension);
              }
              final Integer _tmpSize;
              if (_stmt.isNull(_columnIndexOfSize)) {
                _tmpSize = null;
              } else {
                // Same narrowing as the ids: a size of 3000000000 in the column becomes a negative
                // `Integer` on the entity.
                _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
              }
              final Long _tmpCreatedAt;
              if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
              }
              final Long _tmpUpdatedAt;
              if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
              }
              final String _tmpDjiDecryptStatus;
              if (_stmt.isNull(_columnIndexOfDjiDecryptStatus)) {
                _tmpDjiDecryptStatus = null;
              } else {
                _tmpDjiDecryptStatus = _stmt.getText(_columnIndexOfDjiDecryptStatus);
              }
              final String _tmpDocumentType;
              if (_stmt.isNull(_columnIndexOfDocumentType)) {
                _tmpDocumentType = null;
              } else {
                _tmpDocumentType = _stmt.getText(_columnIndexOfDocumentType);
              }
              final String _tmpViewUrl;
              if (_stmt.isNull(_columnIndexOfViewUrl)) {
                _tmpViewUrl = null;
              } else {
                _tmpViewUrl = _stmt.getText(_columnIndexOfViewUrl);
              }
              final String _tmpDownloadUrl;
              if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
                _tmpDownloadUrl = null;
              } else {
                _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl);
              }
              final String _tmpThumbnailUrl;
              if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
                _tmpThumbnailUrl = null;
              } else {
                _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl);
              }
              final FileCategoryEntity _tmpCategory;
              // Category text must exactly match a constant name. Any other stored value throws
              // `IllegalArgumentException` and fails the whole page, not just this row.
              _tmpCategory = __FileCategoryEntity_stringToEnum(_stmt.getText(_columnIndexOfCategory));
              final Long _tmpResourceId;
              if (_stmt.isNull(_columnIndexOfResourceId)) {
                _tmpResourceId = null;
              } else {
                _tmpResourceId = _stmt.getLong(_columnIndexOfResourceId);
              }
              final String _tmpOfflineResourceId;
              if (_stmt.isNull(_columnIndexOfOfflineResourceId)) {
                _tmpOfflineResourceId = null;
              } else {
                _tmpOfflineResourceId = _stmt.getText(_columnIndexOfOfflineResourceId);
              }
              final String _tmpOfflineFilePath;
              if (_stmt.isNull(_columnIndexOfOfflineFilePath)) {
                _tmpOfflineFilePath = null;
              } else {
                _tmpOfflineFilePath = _stmt.getText(_columnIndexOfOfflineFilePath);
              }
              // Arguments follow the entity's constructor order, which matches the column order
              // used by the adapters above.
              _item = new DocumentEntity(_tmpId,_tmpRequestId,_tmpAccountId,_tmpProfileId,_tmpName,_tmpMime,_tmpExtension,_tmpSize,_tmpCreatedAt,_tmpUpdatedAt,_tmpDjiDecryptStatus,_tmpDocumentType,_tmpViewUrl,_tmpDownloadUrl,_tmpThumbnailUrl,_tmpCategory,_tmpResourceId,_tmpOfflineResourceId,_tmpOfflineFilePath);
              _result.add(_item);
            }
            return _result;
          } finally {
            // Closing in `finally` releases the statement even when a row fails to convert.
            // Without it, a thrown converter error would leave the statement open on the
            // connection.
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  // Blocks the calling thread until every matching row has been read and converted. The result is
  // a plain list, not a source that reacts to later writes.
  @Override
  public List<DocumentEntity> getAll(final int accountId, final int profileId,
      final FileCategoryEntity fileCategory, final String type, final Long resourceId,
      final String offlineResourceId) {
    // Same WHERE clause as the paged query. A null `type` returns an empty list, and each id
    // argument only matches through its own column.
    final String _sql = "SELECT * FROM document_entity WHERE account_id == ? AND profile_id == ? AND document_type == ? AND category = ? AND (resource_id == ? OR offline_resource_id == ?)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The statement is prepared on the connection supplied for this call and closed in `finally`
      // below. No statement is cached between calls.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Arguments are bound in placeholder order 1 to 6. Reordering the SQL conditions would
        // require moving these bindings with them.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 3;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        _argIndex = 4;
        _stmt.bindText(_argIndex, __FileCategoryEntity_enumToString(fileCategory));
        _argIndex = 5;
        if (resourceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, resourceId);
        }
        _argIndex = 6;
        if (offlineResourceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, offlineResourceId);
        }
        // Missing columns throw here, inside the `try`, so the statement is still closed.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mime");
        final int _columnIndexOfExtension = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extension");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfDjiDecryptStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_decrypt_status");
        final int _columnIndexOfDocumentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "document_type");
        final int _columnIndexOfViewUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "view_url");
        final int _columnIndexOfDownloadUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_url");
        final int _columnIndexOfThumbnailUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_url");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfResourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resource_id");
        final int _columnIndexOfOfflineResourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_resource_id");
        final int _columnIndexOfOfflineFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_file_path");
        // Stays empty when no row matches, so callers get an empty list, never null.
        final List<DocumentEntity> _result = new ArrayList<DocumentEntity>();
        while (_stmt.step()) {
          final DocumentEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Long _tmpRequestId;
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpMime;
          if (_stmt.isNull(_columnIndexOfMime)) {
            _tmpMime = null;
          } else {
            _tmpMime = _stmt.getText(_columnIndexOfMime);
          }
          final String _tmpExtension;
          if (_stmt.isNull(_columnIndexOfExtension)) {
            _tmpExtension = null;
          } else {
            _tmpExtension = _stmt.getText(_columnIndexOfExtension);
          }
          final Integer _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final Long _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          }
          final String _tmpDjiDecryptStatus;
          if (_stmt.isNull(_columnIndexOfDjiDecryptStatus)) {
            _tmpDjiDecryptStatus = null;
          } else {
            _tmpDjiDecryptStatus = _stmt.getText(_columnIndexOfDjiDecryptStatus);
          }
          final String _tmpDocumentType;
          if (_stmt.isNull(_columnIndexOfDocumentType)) {
            _tmpDocumentType = null;
          } else {
            _tmpDocumentType = _stmt.getText(_columnIndexOfDocumentType);
          }
          final String _tmpViewUrl;
          if (_stmt.isNull(_columnIndexOfViewUrl)) {
            _tmpViewUrl = null;
          } else {
            _tmpViewUrl = _stmt.getText(_columnIndexOfViewUrl);
          }
          final String _tmpDownloadUrl;
          if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
            _tmpDownloadUrl = null;
          } else {
            _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl);
          }
          final String _tmpThumbnailUrl;
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null;
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl);
          }
          final FileCategoryEntity _tmpCategory;
          // An unknown category string in any row throws and discards the rows already collected.
          _tmpCategory = __FileCategoryEntity_stringToEnum(_stmt.getText(_columnIndexOfCategory));
          final Long _tmpResourceId;
          if (_stmt.isNull(_columnIndexOfResourceId)) {
            _tmpResourceId = null;
          } else {
            _tmpResourceId = _stmt.getLong(_columnIndexOfResourceId);
          }
          final String _tmpOfflineResourceId;
          if (_stmt.isNull(_columnIndexOfOfflineResourceId)) {
            _tmpOfflineResourceId = null;
          } else {
            _tmpOfflineResourceId = _stmt.getText(_columnIndexOfOfflineResourceId);
          }
          final String _tmpOfflineFilePath;
          if (_stmt.isNull(_columnIndexOfOfflineFilePath)) {
            _tmpOfflineFilePath = null;
          } else {
            _tmpOfflineFilePath = _stmt.getText(_columnIndexOfOfflineFilePath);
          }
          _item = new DocumentEntity(_tmpId,_tmpRequestId,_tmpAccountId,_tmpProfileId,_tmpName,_tmpMime,_tmpExtension,_tmpSize,_tmpCreatedAt,_tmpUpdatedAt,_tmpDjiDecryptStatus,_tmpDocumentType,_tmpViewUrl,_tmpDownloadUrl,_tmpThumbnailUrl,_tmpCategory,_tmpResourceId,_tmpOfflineResourceId,_tmpOfflineFilePath);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Selects documents that have no `request_id`. Unlike `getAll`, it ignores category, type and
  // resource ids.
  @Override
  public List<DocumentEntity> getOfflineDocuments(final int accountId, final int profileId) {
    // `is null` is used instead of `==`, because `request_id == NULL` would never be true and
    // would match nothing.
    final String _sql = "SELECT * FROM document_entity WHERE account_id == ? AND profile_id == ? AND request_id is null";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        // Only two arguments are bound: the NULL test for `request_id` is written into the SQL
        // itself.
        _stmt.bindLong(_argIndex, profileId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mime");
        final int _columnIndexOfExtension = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extension");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfDjiDecryptStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_decrypt_status");
        final int _columnIndexOfDocumentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "document_type");
        final int _columnIndexOfViewUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "view_url");
        final int _columnIndexOfDownloadUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_url");
        final int _columnIndexOfThumbnailUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_url");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfResourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resource_id");
        final int _columnIndexOfOfflineResourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_resource_id");
        final int _columnIndexOfOfflineFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_file_path");
        final List<DocumentEntity> _result = new ArrayList<DocumentEntity>();
        // Each row is converted in full, including the category check, before the next one is
        // read.
        while (_stmt.step()) {
          final DocumentEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Long _tmpRequestId;
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpMime;
          if (_stmt.isNull(_columnIndexOfMime)) {
            _tmpMime = null;
          } else {
            _tmpMime = _stmt.getText(_columnIndexOfMime);
          }
          final String _tmpExtension;
          if (_stmt.isNull(_columnIndexOfExtension)) {
            _tmpExtension = null;
          } else {
            _tmpExtension = _stmt.getText(_columnIndexOfExtension);
          }
          final Integer _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final Long _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          }
          final String _tmpDjiDecryptStatus;
          if (_stmt.isNull(_columnIndexOfDjiDecryptStatus)) {
            _tmpDjiDecryptStatus = null;
          } else {
            _tmpDjiDecryptStatus = _stmt.getText(_columnIndexOfDjiDecryptStatus);
          }
          final String _tmpDocumentType;
          if (_stmt.isNull(_columnIndexOfDocumentType)) {
            _tmpDocumentType = null;
          } else {
            _tmpDocumentType = _stmt.getText(_columnIndexOfDocumentType);
          }
          final String _tmpViewUrl;
          if (_stmt.isNull(_columnIndexOfViewUrl)) {
            _tmpViewUrl = null;
          } else {
            _tmpViewUrl = _stmt.getText(_columnIndexOfViewUrl);
          }
          final String _tmpDownloadUrl;
          if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
            _tmpDownloadUrl = null;
          } else {
            _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl);
          }
          final String _tmpThumbnailUrl;
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null;
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl);
          }
          final FileCategoryEntity _tmpCategory;
          _tmpCategory = __FileCategoryEntity_stringToEnum(_stmt.getText(_columnIndexOfCategory));
          final Long _tmpResourceId;
          if (_stmt.isNull(_columnIndexOfResourceId)) {
            _tmpResourceId = null;
          } else {
            _tmpResourceId = _stmt.getLong(_columnIndexOfResourceId);
          }
          final String _tmpOfflineResourceId;
          if (_stmt.isNull(_columnIndexOfOfflineResourceId)) {
            _tmpOfflineResourceId = null;
          } else {
            _tmpOfflineResourceId = _stmt.getText(_columnIndexOfOfflineResourceId);
          }
          final String _tmpOfflineFilePath;
          if (_stmt.isNull(_columnIndexOfOfflineFilePath)) {
            _tmpOfflineFilePath = null;
          } else {
            _tmpOfflineFilePath = _stmt.getText(_columnIndexOfOfflineFilePath);
          }
          _item = new DocumentEntity(_tmpId,_tmpRequestId,_tmpAccountId,_tmpProfileId,_tmpName,_tmpMime,_tmpExtension,_tmpSize,_tmpCreatedAt,_tmpUpdatedAt,_tmpDjiDecryptStatus,_tmpDocumentType,_tmpViewUrl,_tmpDownloadUrl,_tmpThumbnailUrl,_tmpCategory,_tmpResourceId,_tmpOfflineResourceId,_tmpOfflineFilePath);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The id alone is not enough: the row must also belong to the given account and profile, or the
  // method returns null.
  @Override
  public DocumentEntity getDocumentById(final int accountId, final int profileId, final long id) {
    final String _sql = "SELECT * FROM document_entity WHERE account_id == ? AND profile_id == ? AND id == ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 3;
        // The id is a long, so the full range of the column is kept on the way in, unlike the int
        // casts on account and profile when reading.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "account_id");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfMime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mime");
        final int _columnIndexOfExtension = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extension");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfDjiDecryptStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dji_decrypt_status");
        final int _columnIndexOfDocumentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "document_type");
        final int _columnIndexOfViewUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "view_url");
        final int _columnIndexOfDownloadUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_url");
        final int _columnIndexOfThumbnailUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_url");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfResourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resource_id");
        final int _columnIndexOfOfflineResourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_resource_id");
        final int _columnIndexOfOfflineFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offline_file_path");
        final DocumentEntity _result;
        // `step()` is called once, so at most one row is read. Any further rows the query could
        // return are ignored.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Long _tmpRequestId;
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpMime;
          if (_stmt.isNull(_columnIndexOfMime)) {
            _tmpMime = null;
          } else {
            _tmpMime = _stmt.getText(_columnIndexOfMime);
          }
          final String _tmpExtension;
          if (_stmt.isNull(_columnIndexOfExtension)) {
            _tmpExtension = null;
          } else {
            _tmpExtension = _stmt.getText(_columnIndexOfExtension);
          }
          final Integer _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
          }
          final Long _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          final Long _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          }
          final String _tmpDjiDecryptStatus;
          if (_stmt.isNull(_columnIndexOfDjiDecryptStatus)) {
            _tmpDjiDecryptStatus = null;
          } else {
            _tmpDjiDecryptStatus = _stmt.getText(_columnIndexOfDjiDecryptStatus);
          }
          final String _tmpDocumentType;
          if (_stmt.isNull(_columnIndexOfDocumentType)) {
            _tmpDocumentType = null;
          } else {
            _tmpDocumentType = _stmt.getText(_columnIndexOfDocumentType);
          }
          final String _tmpViewUrl;
          if (_stmt.isNull(_columnIndexOfViewUrl)) {
            _tmpViewUrl = null;
          } else {
            _tmpViewUrl = _stmt.getText(_columnIndexOfViewUrl);
          }
          final String _tmpDownloadUrl;
          if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
            _tmpDownloadUrl = null;
          } else {
            _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl);
          }
          final String _tmpThumbnailUrl;
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null;
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl);
          }
          final FileCategoryEntity _tmpCategory;
          _tmpCategory = __FileCategoryEntity_stringToEnum(_stmt.getText(_columnIndexOfCategory));
          final Long _tmpResourceId;
          if (_stmt.isNull(_columnIndexOfResourceId)) {
            _tmpResourceId = null;
          } else {
            _tmpResourceId = _stmt.getLong(_columnIndexOfResourceId);
          }
          final String _tmpOfflineResourceId;
          if (_stmt.isNull(_columnIndexOfOfflineResourceId)) {
            _tmpOfflineResourceId = null;
          } else {
            _tmpOfflineResourceId = _stmt.getText(_columnIndexOfOfflineResourceId);
          }
          final String _tmpOfflineFilePath;
          if (_stmt.isNull(_columnIndexOfOfflineFilePath)) {
            _tmpOfflineFilePath = null;
          } else {
            _tmpOfflineFilePath = _stmt.getText(_columnIndexOfOfflineFilePath);
          }
          _result = new DocumentEntity(_tmpId,_tmpRequestId,_tmpAccountId,_tmpProfileId,_tmpName,_tmpMime,_tmpExtension,_tmpSize,_tmpCreatedAt,_tmpUpdatedAt,_tmpDjiDecryptStatus,_tmpDocumentType,_tmpViewUrl,_tmpDownloadUrl,_tmpThumbnailUrl,_tmpCategory,_tmpResourceId,_tmpOfflineResourceId,_tmpOfflineFilePath);
        } else {
          // Returns null when no row matches, so callers must check the result before using it.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every matching document in one writable transaction and reports no count. The filter
  // is the same as in `getAll`, but the placeholders are ordered differently.
  @Override
  public Object clearByType(final int accountId, final int profileId,
      final FileCategoryEntity fileCategory, final String type, final Long resourceId,
      final String offlineResourceId, final Continuation<? super Unit> $completion) {
    // `document_type` comes first here, unlike the select queries, so `type` is bound to
    // placeholder 1 and account and profile to 2 and 3.
    final String _sql = "DELETE FROM document_entity WHERE document_type == ? AND account_id == ? AND profile_id == ? AND category = ? AND (resource_id == ? OR offline_resource_id == ?)";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null `type` binds NULL, and `document_type == NULL` is never true, so the call deletes
        // nothing.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 4;
        _stmt.bindText(_argIndex, __FileCategoryEntity_enumToString(fileCategory));
        _argIndex = 5;
        if (resourceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, resourceId);
        }
        _argIndex = 6;
        if (offlineResourceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, offlineResourceId);
        }
        // A single `step()` runs the DELETE to completion. There are no result rows to read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Works on `incidents_entity`, not `document_entity`. It blocks while it deletes every row with
  // this offline id in a write transaction. The paging source only watches `document_entity`, so
  // this delete does not invalidate it.
  @Override
  public void deleteOfflineIncident(final String offlineId) {
    final String _sql = "DELETE FROM incidents_entity WHERE offline_id == ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null `offlineId` binds NULL, which `==` never matches, so no row is deleted.
        if (offlineId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, offlineId);
        }
        _stmt.step();
        // The block must return a value, and `null` stands in for the void result.
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Assigns the numeric resource id to every document that shares the given offline resource id.
  // Example: two rows with offline id "a" and resourceId 7 both end with `resource_id` 7. Rows
  // already holding another resource id are overwritten.
  @Override
  public void updateResourceId(final String offlineResourceId, final long resourceId) {
    final String _sql = "UPDATE document_entity SET resource_id = ? WHERE offline_resource_id == ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, resourceId);
        _argIndex = 2;
        // A null offline id matches no rows, so the update changes nothing.
        if (offlineResourceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, offlineResourceId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes by raw id without account or profile checks. An id with no row simply deletes nothing.
  @Override
  public void deleteById(final long id) {
    final String _sql = "DELETE FROM document_entity WHERE id == ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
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

  // Empty because this class needs no external type converters: the only custom type, the category
  // enum, is converted by the two private methods below.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Stores the enum as its constant name, so the text in the column stays readable and independent
  // of constant order. Adding a constant to the enum needs a matching case here and in the reverse
  // converter.
  private String __FileCategoryEntity_enumToString(@NonNull final FileCategoryEntity _value) {
    switch (_value) {
      case INCIDENTS: return "INCIDENTS";
      case MAINTENANCE: return "MAINTENANCE";
      // Reached only for a constant not listed above. The write or query that called it fails
      // before touching the database.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matching is exact and case-sensitive: "INCIDENTS" converts, but "incidents" throws.
  private FileCategoryEntity __FileCategoryEntity_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "INCIDENTS": return FileCategoryEntity.INCIDENTS;
      case "MAINTENANCE": return FileCategoryEntity.MAINTENANCE;
      // Thrown for any stored text not listed above. This fails the whole read that is converting
      // the row.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
