/*
 * Stores and reads offline map area records in the offline_map_area table through a Room database
 * handle. Each write runs in a writable transaction and binds an area's eight fields to positional
 * parameters in a fixed column order. On the way in, the center point and map type are turned into
 * text, and each read turns them back through the same converters. A single area is written with
 * insert-or-replace, while a list uses an insert-then-update upsert keyed on the tile region id.
 * Every bind and read goes through the enum helpers at the end, so stored map_type text must match
 * their cases.
 */
package ai.evtalix.aircontrol2.room.offline_map;

import ai.evtalix.aircontrol2.room.offline_map.model.OfflineMapArea;
import ai.evtalix.aircontrol2.room.offline_map.model.OfflineMapType;
import ai.evtalix.aircontrol2.util.converters.EvtalixTypeConverters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineMapDao_Impl implements OfflineMapDao {
  // Database handle that every method runs its statement on; set once by the constructor.
  private final RoomDatabase __db;

  // Writes one area with INSERT OR REPLACE, so an existing row with the same key is deleted and
  // the new row takes its place. The key is tile_region_id, the column the update adapter's WHERE
  // clause matches.
  private final EntityInsertAdapter<OfflineMapArea> __insertAdapterOfOfflineMapArea;

  // Pairs a plain INSERT with an UPDATE of the same row. Room's upsert tries the insert first and
  // runs the update when the insert fails on a key conflict, so existing rows are changed in place
  // rather than deleted and re-created.
  private final EntityUpsertAdapter<OfflineMapArea> __upsertAdapterOfOfflineMapArea;

  public OfflineMapDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfOfflineMapArea = new EntityInsertAdapter<OfflineMapArea>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OfflineMapArea entity) {
        // Parameters 1 to 8 follow the column order in createQuery, and nullable text fields get
        // an explicit bindNull instead of bindText.
        if (entity.getTileRegionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getTileRegionId());
        }
        // The center point is stored as whatever text the shared converter produces; when that
        // text is null the column is set to NULL.
        final String _tmp = EvtalixTypeConverters.INSTANCE.fromPoint(entity.getCenter());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        if (entity.getStylePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStylePath());
        }
        statement.bindLong(4, entity.getLastUpdatedAt());
        // The map type is stored by its constant name, so SEARCH becomes the text SEARCH and reads
        // can map it back with the matching helper.
        statement.bindText(5, __OfflineMapType_enumToString(entity.getMapType()));
        // Zoom levels are bound as 64-bit integers and the radius as a floating-point value.
        statement.bindLong(6, entity.getMinZoom());
        statement.bindLong(7, entity.getMaxZoom());
        statement.bindDouble(8, entity.getRadius());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `offline_map_area` (`tile_region_id`,`center`,`style_path`,`last_updated_at`,`map_type`,`min_zoom`,`max_zoom`,`radius`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    this.__upsertAdapterOfOfflineMapArea = new EntityUpsertAdapter<OfflineMapArea>(new EntityInsertAdapter<OfflineMapArea>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OfflineMapArea entity) {
        if (entity.getTileRegionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getTileRegionId());
        }
        final String _tmp = EvtalixTypeConverters.INSTANCE.fromPoint(entity.getCenter());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        if (entity.getStylePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStylePath());
        }
        statement.bindLong(4, entity.getLastUpdatedAt());
        statement.bindText(5, __OfflineMapType_enumToString(entity.getMapType()));
        statement.bindLong(6, entity.getMinZoom());
        statement.bindLong(7, entity.getMaxZoom());
        statement.bindDouble(8, entity.getRadius());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // This insert has no conflict clause, so a duplicate key raises the error that makes the
        // upsert fall back to the update below.
        return "INSERT INTO `offline_map_area` (`tile_region_id`,`center`,`style_path`,`last_updated_at`,`map_type`,`min_zoom`,`max_zoom`,`radius`) VALUES (?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<OfflineMapArea>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OfflineMapArea entity) {
        if (entity.getTileRegionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getTileRegionId());
        }
        final String _tmp = EvtalixTypeConverters.INSTANCE.fromPoint(entity.getCenter());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        if (entity.getStylePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStylePath());
        }
        statement.bindLong(4, entity.getLastUpdatedAt());
        statement.bindText(5, __OfflineMapType_enumToString(entity.getMapType()));
        statement.bindLong(6, entity.getMinZoom());
        statement.bindLong(7, entity.getMaxZoom());
        statement.bindDouble(8, entity.getRadius());
        // Parameter 9 feeds the WHERE clause, so the row is matched by the same tile region id
        // that parameter 1 writes back. An area with a null id would compare against NULL and
        // update nothing.
        if (entity.getTileRegionId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getTileRegionId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `offline_map_area` SET `tile_region_id` = ?,`center` = ?,`style_path` = ?,`last_updated_at` = ?,`map_type` = ?,`min_zoom` = ?,`max_zoom` = ?,`radius` = ? WHERE `tile_region_id` = ?";
      }
    });
  }

  @Override
  public void createOfflineMap(@NonNull final OfflineMapArea offlineMapArea) {
    // Null is rejected up front, before any database work starts.
    if (offlineMapArea == null) throw new NullPointerException();
    // Runs writable (second argument false) inside a transaction (third argument true) and blocks
    // the calling thread until the insert finishes. Room rejects this on the main thread unless
    // the database allows main-thread queries.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfOfflineMapArea.insert(_connection, offlineMapArea);
      return null;
    });
  }

  @Override
  public void createOfflineMap(@NonNull final List<OfflineMapArea> offlineMapArea) {
    if (offlineMapArea == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The whole list is upserted in one transaction, so an exception on any element rolls back
      // the elements already written. An empty list writes nothing.
      __upsertAdapterOfOfflineMapArea.upsert(_connection, offlineMapArea);
      return null;
    });
  }

  @Override
  public Object getAllDownloadedAreas(
      final Continuation<? super List<OfflineMapArea>> $completion) {
    final String _sql = "SELECT * FROM offline_map_area";
    // Reads on a read-only connection without a transaction and hands the list back through the
    // continuation, suspending instead of blocking the thread.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once before stepping, so the column order of
        // SELECT * does not matter. A missing column throws before any row is read.
        final int _columnIndexOfTileRegionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tile_region_id");
        final int _columnIndexOfCenter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "center");
        final int _columnIndexOfStylePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style_path");
        final int _columnIndexOfLastUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_updated_at");
        final int _columnIndexOfMapType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "map_type");
        final int _columnIndexOfMinZoom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_zoom");
        final int _columnIndexOfMaxZoom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_zoom");
        final int _columnIndexOfRadius = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "radius");
        final List<OfflineMapArea> _result = new ArrayList<OfflineMapArea>();
        // Each step moves to the next row; with no rows the loop never runs and an empty list,
        // never null, is returned.
        while (_stmt.step()) {
          final OfflineMapArea _item;
          final String _tmpTileRegionId;
          if (_stmt.isNull(_columnIndexOfTileRegionId)) {
            _tmpTileRegionId = null;
          } else {
            _tmpTileRegionId = _stmt.getText(_columnIndexOfTileRegionId);
          }
          final Point _tmpCenter;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfCenter)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfCenter);
          }
          // The converter gets the raw text or null and decides what Point, if any, to rebuild.
          _tmpCenter = EvtalixTypeConverters.INSTANCE.toPoint(_tmp);
          final String _tmpStylePath;
          if (_stmt.isNull(_columnIndexOfStylePath)) {
            _tmpStylePath = null;
          } else {
            _tmpStylePath = _stmt.getText(_columnIndexOfStylePath);
          }
          final long _tmpLastUpdatedAt;
          _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt);
          final OfflineMapType _tmpMapType;
          // Any stored map type text other than the three known names throws
          // IllegalArgumentException and aborts the whole read.
          _tmpMapType = __OfflineMapType_stringToEnum(_stmt.getText(_columnIndexOfMapType));
          final byte _tmpMinZoom;
          // The stored integer is narrowed to a byte, keeping only the low eight bits: 12 stays
          // 12, but a stored 200 comes back as -56.
          _tmpMinZoom = (byte) (_stmt.getLong(_columnIndexOfMinZoom));
          final byte _tmpMaxZoom;
          _tmpMaxZoom = (byte) (_stmt.getLong(_columnIndexOfMaxZoom));
          final double _tmpRadius;
          _tmpRadius = _stmt.getDouble(_columnIndexOfRadius);
          _item = new OfflineMapArea(_tmpTileRegionId,_tmpCenter,_tmpStylePath,_tmpLastUpdatedAt,_tmpMapType,_tmpMinZoom,_tmpMaxZoom,_tmpRadius);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a conversion throws partway
        // through the loop.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public List<OfflineMapArea> getAllAreasByType(@NonNull final OfflineMapType offlineMapType) {
    final String _sql = "SELECT * FROM offline_map_area WHERE map_type = ?";
    // Uses the same row mapping as the full listing, but blocks the caller and filters by the
    // type's stored name, bound as the single parameter.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __OfflineMapType_enumToString(offlineMapType));
        final int _columnIndexOfTileRegionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tile_region_id");
        final int _columnIndexOfCenter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "center");
        final int _columnIndexOfStylePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "style_path");
        final int _columnIndexOfLastUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_updated_at");
        final int _columnIndexOfMapType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "map_type");
        final int _columnIndexOfMinZoom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_zoom");
        final int _columnIndexOfMaxZoom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_zoom");
        final int _columnIndexOfRadius = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "radius");
        final List<OfflineMapArea> _result = new ArrayList<OfflineMapArea>();
        while (_stmt.step()) {
          final OfflineMapArea _item;
          final String _tmpTileRegionId;
          if (_stmt.isNull(_columnIndexOfTileRegionId)) {
            _tmpTileRegionId = null;
          } else {
            _tmpTileRegionId = _stmt.getText(_columnIndexOfTileRegionId);
          }
          final Point _tmpCenter;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfCenter)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfCenter);
          }
          _tmpCenter = EvtalixTypeConverters.INSTANCE.toPoint(_tmp);
          final String _tmpStylePath;
          if (_stmt.isNull(_columnIndexOfStylePath)) {
            _tmpStylePath = null;
          } else {
            _tmpStylePath = _stmt.getText(_columnIndexOfStylePath);
          }
          final long _tmpLastUpdatedAt;
          _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt);
          final OfflineMapType _tmpMapType;
          _tmpMapType = __OfflineMapType_stringToEnum(_stmt.getText(_columnIndexOfMapType));
          final byte _tmpMinZoom;
          _tmpMinZoom = (byte) (_stmt.getLong(_columnIndexOfMinZoom));
          final byte _tmpMaxZoom;
          _tmpMaxZoom = (byte) (_stmt.getLong(_columnIndexOfMaxZoom));
          final double _tmpRadius;
          _tmpRadius = _stmt.getDouble(_columnIndexOfRadius);
          _item = new OfflineMapArea(_tmpTileRegionId,_tmpCenter,_tmpStylePath,_tmpLastUpdatedAt,_tmpMapType,_tmpMinZoom,_tmpMaxZoom,_tmpRadius);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteOfflineMap(@Nullable final String tileRegionId) {
    final String _sql = "DELETE FROM offline_map_area WHERE tile_region_id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and since tile_region_id = NULL is never true in SQL, such a call
        // deletes no rows.
        if (tileRegionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tileRegionId);
        }
        // One step runs the DELETE; no rows come back and the number of deleted rows is not
        // reported to the caller.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteOfflineMapsByType(@NonNull final OfflineMapType offlineMapType) {
    final String _sql = "DELETE FROM offline_map_area WHERE map_type = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The type goes through the same helper used on insert, so the bound text matches what was
        // stored; a type with no rows deletes nothing.
        _stmt.bindText(_argIndex, __OfflineMapType_enumToString(offlineMapType));
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The converters are reached through EvtalixTypeConverters.INSTANCE directly, so none need to be
    // supplied to the database.
    return Collections.emptyList();
  }

  // Maps each constant to its own name; the default branch only fires for a constant added to the
  // enum without a case here.
  private String __OfflineMapType_enumToString(@NonNull final OfflineMapType _value) {
    switch (_value) {
      case MISSION: return "MISSION";
      case BOOKMARK: return "BOOKMARK";
      case SEARCH: return "SEARCH";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Exact, case-sensitive inverse of the helper above, so the text mission in lower case would
  // throw.
  private OfflineMapType __OfflineMapType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "MISSION": return OfflineMapType.MISSION;
      case "BOOKMARK": return OfflineMapType.BOOKMARK;
      case "SEARCH": return OfflineMapType.SEARCH;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
