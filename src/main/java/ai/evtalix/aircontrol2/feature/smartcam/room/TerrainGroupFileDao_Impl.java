/*
 * Room data access for terrain files, terrain groups (regions) and the cross-reference table that
 * links them. The constructor builds one reusable insert or delete adapter per entity. Each write
 * method runs an adapter or plain SQL on a writable connection inside a transaction and suspends
 * the caller until it finishes. Reads prepare a statement, step through the rows and copy each
 * column into an entity, turning SQL NULL text into a null String. getTerrainGroupWithFiles reads
 * the group's keys first, lets the private relationship fetcher fill the per-region file lists
 * from a join query, and only then builds the result.
 */
package ai.evtalix.aircontrol2.feature.smartcam.room;

import ai.evtalix.aircontrol2.feature.smartcam.room.model.GroupWithTerrain;
import ai.evtalix.aircontrol2.feature.smartcam.room.model.TerrainFileEntity;
import ai.evtalix.aircontrol2.feature.smartcam.room.model.TerrainGroupEntity;
import ai.evtalix.aircontrol2.feature.smartcam.room.model.TerrainGroupFileCrossRef;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class TerrainGroupFileDao_Impl implements TerrainGroupFileDao {
  // Every method passes this database to Room's helpers, which supply the connection and the
  // transaction.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<TerrainFileEntity> __insertAdapterOfTerrainFileEntity;

  private final EntityInsertAdapter<TerrainGroupEntity> __insertAdapterOfTerrainGroupEntity;

  private final EntityInsertAdapter<TerrainGroupFileCrossRef> __insertAdapterOfTerrainGroupFileCrossRef;

  private final EntityDeleteOrUpdateAdapter<TerrainFileEntity> __deleteAdapterOfTerrainFileEntity;

  private final EntityDeleteOrUpdateAdapter<TerrainGroupEntity> __deleteAdapterOfTerrainGroupEntity;

  public TerrainGroupFileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // nullif turns a terrain id of 0 into NULL, so for an integer primary key SQLite assigns the
    // next rowid instead of storing 0. With OR REPLACE, an entity whose nonzero id already exists
    // overwrites that row: for example, id 7 replaces the stored row 7.
    this.__insertAdapterOfTerrainFileEntity = new EntityInsertAdapter<TerrainFileEntity>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `terrain_file_entity` (`terrain_id`,`file_path`,`file_lat`,`file_long`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TerrainFileEntity entity) {
        statement.bindLong(1, entity.getTerrainId());
        // Each nullable text field is bound as SQL NULL when it is absent, the same rule the read
        // methods reverse.
        if (entity.getFilePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFilePath());
        }
        if (entity.getFileLat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFileLat());
        }
        if (entity.getFileLong() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFileLong());
        }
      }
    };
    // Groups follow the same pattern: a region id of 0 becomes NULL so a new key can be assigned,
    // and an existing nonzero id replaces its row.
    this.__insertAdapterOfTerrainGroupEntity = new EntityInsertAdapter<TerrainGroupEntity>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `terrain_group_entity` (`region_id`,`region_name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TerrainGroupEntity entity) {
        statement.bindLong(1, entity.getRegionId());
        if (entity.getRegionName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getRegionName());
        }
      }
    };
    // Link rows bind both ids exactly as given, with no nullif, so a 0 stays 0 and won't join to a
    // row whose id was assigned on insert. If a pair hits a uniqueness constraint, the old row is
    // replaced rather than the insert failing.
    this.__insertAdapterOfTerrainGroupFileCrossRef = new EntityInsertAdapter<TerrainGroupFileCrossRef>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `terrain_group_file_cross_ref` (`region_id`,`terrain_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TerrainGroupFileCrossRef entity) {
        statement.bindLong(1, entity.getRegionId());
        statement.bindLong(2, entity.getTerrainId());
      }
    };
    // Keys on region_id alone; the name in the entity plays no part. An id with no row deletes
    // nothing and raises no error.
    this.__deleteAdapterOfTerrainGroupEntity = new EntityDeleteOrUpdateAdapter<TerrainGroupEntity>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `terrain_group_entity` WHERE `region_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TerrainGroupEntity entity) {
        statement.bindLong(1, entity.getRegionId());
      }
    };
    // Keys on terrain_id only; the path and coordinates in the passed entity are ignored.
    this.__deleteAdapterOfTerrainFileEntity = new EntityDeleteOrUpdateAdapter<TerrainFileEntity>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `terrain_file_entity` WHERE `terrain_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TerrainFileEntity entity) {
        statement.bindLong(1, entity.getTerrainId());
      }
    };
  }

  // The flags false, true mean a writable connection inside a transaction. The call resumes with
  // the row id SQLite reports for the insert, which for a zero-id entity is the newly assigned id.
  @Override
  public Object insertTerrainFile(final TerrainFileEntity terrainFile,
      final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfTerrainFileEntity.insertAndReturnId(_connection, terrainFile);
    }, $completion);
  }

  @Override
  public Object insertTerrainGroup(final TerrainGroupEntity terrainGroup,
      final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfTerrainGroupEntity.insertAndReturnId(_connection, terrainGroup);
    }, $completion);
  }

  // Resumes with Unit instead of an id, since a link row is identified by its two ids.
  @Override
  public Object insertTerrainGroupFileCrossRef(final TerrainGroupFileCrossRef crossRef,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfTerrainGroupFileCrossRef.insert(_connection, crossRef);
      return Unit.INSTANCE;
    }, $completion);
  }

  // The adapter's DELETE touches only terrain_group_entity; this statement does not remove any
  // link rows for the region.
  @Override
  public Object deleteTerrainGroup(final TerrainGroupEntity terrainGroup,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfTerrainGroupEntity.handle(_connection, terrainGroup);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Removes only the file row; the cross-reference rows that point to its id are not deleted by
  // this statement.
  @Override
  public Object deleteTerrainFile(final TerrainFileEntity terrainFile,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfTerrainFileEntity.handle(_connection, terrainFile);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Emits the whole table as a list (empty when there are no rows) and reruns the query whenever
  // Room marks terrain_group_entity as changed. Writes to the file or link tables do not trigger a
  // new emission.
  @Override
  public Flow<List<TerrainGroupEntity>> getAllTerrainGroups() {
    final String _sql = "SELECT * FROM terrain_group_entity";
    return FlowUtil.createFlow(__db, false, new String[] {"terrain_group_entity"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRegionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "region_id");
        final int _columnIndexOfRegionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "region_name");
        final List<TerrainGroupEntity> _result = new ArrayList<TerrainGroupEntity>();
        while (_stmt.step()) {
          final TerrainGroupEntity _item;
          final long _tmpRegionId;
          _tmpRegionId = _stmt.getLong(_columnIndexOfRegionId);
          final String _tmpRegionName;
          if (_stmt.isNull(_columnIndexOfRegionName)) {
            _tmpRegionName = null;
          } else {
            _tmpRegionName = _stmt.getText(_columnIndexOfRegionName);
          }
          _item = new TerrainGroupEntity(_tmpRegionId,_tmpRegionName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Coordinates are matched as exact text, so "45.0" does not find a row stored as "45". A null
  // argument binds NULL, and because NULL = NULL is not true in SQL, the result is an empty list.
  @Override
  public Object getTerrainByLatLong(final String latitude, final String longitude,
      final Continuation<? super List<TerrainFileEntity>> $completion) {
    final String _sql = "SELECT * FROM terrain_file_entity WHERE file_lat = ? AND file_long = ?";
    // Runs read-only and outside a transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (latitude == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, latitude);
        }
        _argIndex = 2;
        if (longitude == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, longitude);
        }
        // Column positions are looked up by name because the query uses SELECT *, so table column
        // order does not matter; a missing column throws.
        final int _columnIndexOfTerrainId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terrain_id");
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
        final int _columnIndexOfFileLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_lat");
        final int _columnIndexOfFileLong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_long");
        final List<TerrainFileEntity> _result = new ArrayList<TerrainFileEntity>();
        while (_stmt.step()) {
          final TerrainFileEntity _item;
          final long _tmpTerrainId;
          _tmpTerrainId = _stmt.getLong(_columnIndexOfTerrainId);
          final String _tmpFilePath;
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final String _tmpFileLat;
          if (_stmt.isNull(_columnIndexOfFileLat)) {
            _tmpFileLat = null;
          } else {
            _tmpFileLat = _stmt.getText(_columnIndexOfFileLat);
          }
          final String _tmpFileLong;
          if (_stmt.isNull(_columnIndexOfFileLong)) {
            _tmpFileLong = null;
          } else {
            _tmpFileLong = _stmt.getText(_columnIndexOfFileLong);
          }
          _item = new TerrainFileEntity(_tmpTerrainId,_tmpFilePath,_tmpFileLat,_tmpFileLong);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Reads inside a transaction (true, true), so the group row and its linked files come from one
  // consistent state. Returns null when no group has that id. A group with no links gets an empty
  // list, not null.
  @Override
  public Object getTerrainGroupWithFiles(final long id,
      final Continuation<? super GroupWithTerrain> $completion) {
    final String _sql = "SELECT * FROM terrain_group_entity WHERE region_id = ?";
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfRegionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "region_id");
        final int _columnIndexOfRegionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "region_name");
        // Maps each region id found to an empty list for the fetcher to fill; for example, id 5
        // gives {5: []} before the fetch.
        final LongSparseArray<ArrayList<TerrainFileEntity>> _collectionTerrainFileAsaiEvtalixAircontrol2FeatureSmartcamRoomModelTerrainFileEntity = new LongSparseArray<ArrayList<TerrainFileEntity>>();
        // This first pass only collects keys and builds no entities.
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfRegionId);
          if (!_collectionTerrainFileAsaiEvtalixAircontrol2FeatureSmartcamRoomModelTerrainFileEntity.containsKey(_tmpKey)) {
            _collectionTerrainFileAsaiEvtalixAircontrol2FeatureSmartcamRoomModelTerrainFileEntity.put(_tmpKey, new ArrayList<TerrainFileEntity>());
          }
        }
        // Rewinds the statement so a second pass can read the same rows; without it, the next step
        // would continue past the last row and the group would come back null.
        _stmt.reset();
        __fetchRelationshipterrainFileEntityAsaiEvtalixAircontrol2FeatureSmartcamRoomModelTerrainFileEntity(_connection, _collectionTerrainFileAsaiEvtalixAircontrol2FeatureSmartcamRoomModelTerrainFileEntity);
        final GroupWithTerrain _result;
        // Only the first matching row becomes the result.
        if (_stmt.step()) {
          final TerrainGroupEntity _tmpGroup;
          final long _tmpRegionId;
          _tmpRegionId = _stmt.getLong(_columnIndexOfRegionId);
          final String _tmpRegionName;
          if (_stmt.isNull(_columnIndexOfRegionName)) {
            _tmpRegionName = null;
          } else {
            _tmpRegionName = _stmt.getText(_columnIndexOfRegionName);
          }
          _tmpGroup = new TerrainGroupEntity(_tmpRegionId,_tmpRegionName);
          final ArrayList<TerrainFileEntity> _tmpTerrainFilesCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfRegionId);
          // The list comes from the map filled above, so any key put there yields a list rather
          // than null.
          _tmpTerrainFilesCollection = _collectionTerrainFileAsaiEvtalixAircontrol2FeatureSmartcamRoomModelTerrainFileEntity.get(_tmpKey_1);
          _result = new GroupWithTerrain(_tmpGroup,_tmpTerrainFilesCollection);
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
  public Object countGroupsAssociatedToFile(final long fileId,
      final Continuation<? super Integer> $completion) {
    // COUNT(*) always returns exactly one row holding a number, so a file with no links yields 0,
    // not null. The long value is narrowed to int.
    final String _sql = "SELECT COUNT(*) FROM terrain_group_file_cross_ref WHERE terrain_id = ?";
    // Read-only and outside a transaction, like the other single-table reads.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, fileId);
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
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
    }, $completion);
  }

  // Deletes by id without an entity. A single step executes the statement, an unknown id changes
  // nothing, and link rows for the region are left as they are.
  @Override
  public Object deleteTerrainGroupById(final long id, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM terrain_group_entity WHERE region_id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This DAO needs no type converters, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the files linked to that region key, reading the junction table
  // joined to the file table. Keys with no links keep their empty list.
  private void __fetchRelationshipterrainFileEntityAsaiEvtalixAircontrol2FeatureSmartcamRoomModelTerrainFileEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ArrayList<TerrainFileEntity>> _map) {
    // With no keys there is nothing to look up, and returning here avoids building an empty IN ()
    // clause.
    if (_map.isEmpty()) {
      return;
    }
    // More than 999 keys would go past SQLite's older default limit on bound parameters. The keys
    // are split into smaller maps and this method runs on each, so for example 2500 keys are
    // handled in several chunked calls whose results end up in _map.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipterrainFileEntityAsaiEvtalixAircontrol2FeatureSmartcamRoomModelTerrainFileEntity(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects the file columns together with the junction's region_id, so each returned row can be
    // routed to the right region's list.
    _stringBuilder.append("SELECT `terrain_file_entity`.`terrain_id` AS `terrain_id`,`terrain_file_entity`.`file_path` AS `file_path`,`terrain_file_entity`.`file_lat` AS `file_lat`,`terrain_file_entity`.`file_long` AS `file_long`,_junction.`region_id` FROM `terrain_group_file_cross_ref` AS _junction INNER JOIN `terrain_file_entity` ON (_junction.`terrain_id` = `terrain_file_entity`.`terrain_id`) WHERE _junction.`region_id` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key; for example, keys {3, 8} give IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    int _argIndex = 1;
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    // Binds the keys in the map's index order, starting at parameter 1 so they line up with the
    // placeholders.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // _junction.region_id
      final int _itemKeyIndex = 4;
      // Positions 0 to 3 follow the order of the file columns in the SELECT list, and 4 is the
      // junction key. If that list is edited, these numbers must be updated to match.
      final int _columnIndexOfTerrainId = 0;
      final int _columnIndexOfFilePath = 1;
      final int _columnIndexOfFileLat = 2;
      final int _columnIndexOfFileLong = 3;
      while (_stmt.step()) {
        // One row comes back per link, so a file linked to two requested regions is added to both
        // lists. Rows whose region is not in the map are skipped.
        final ArrayList<TerrainFileEntity> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final TerrainFileEntity _item_1;
          final long _tmpTerrainId;
          _tmpTerrainId = _stmt.getLong(_columnIndexOfTerrainId);
          final String _tmpFilePath;
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          final String _tmpFileLat;
          if (_stmt.isNull(_columnIndexOfFileLat)) {
            _tmpFileLat = null;
          } else {
            _tmpFileLat = _stmt.getText(_columnIndexOfFileLat);
          }
          final String _tmpFileLong;
          if (_stmt.isNull(_columnIndexOfFileLong)) {
            _tmpFileLong = null;
          } else {
            _tmpFileLong = _stmt.getText(_columnIndexOfFileLong);
          }
          _item_1 = new TerrainFileEntity(_tmpTerrainId,_tmpFilePath,_tmpFileLat,_tmpFileLong);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }
}
