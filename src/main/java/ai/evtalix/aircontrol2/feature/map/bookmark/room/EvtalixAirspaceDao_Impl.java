/*
 * Stores and reads rows of the evtalix_advisories_entity table through Room for the
 * EvtalixAirspaceDao interface. On write, the structured fields of an EvtalixAdvisoriesEntity
 * (color, overview, airport and class lists, advisories, cache type) go through
 * EvtalixAdvisoriesConverter and become text bound to positional statement parameters. On read,
 * each row is stepped and the entity is rebuilt by passing the stored text back through the
 * matching converter. Every public method hands a lambda to DBUtil.performSuspending, which runs
 * it as a suspend call on a connection from the shared RoomDatabase. Writes run inside a
 * transaction and reads on a read-only connection. Lookups return newest-first lists, and a
 * pruning delete keeps only a chosen number of the newest rows per account, profile and cache
 * type.
 */
package ai.evtalix.aircontrol2.feature.map.bookmark.room;

import ai.evtalix.aircontrol2.feature.map.bookmark.room.converters.EvtalixAdvisoriesConverter;
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoriesEntity;
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoryEntity;
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixOverviewEntity;
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType;
import ai.evtalix.aircontrol2.models.EvtalixColor;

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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * This DAO stores each advisory snapshot as one row. Its structured fields are kept as text via
 * EvtalixAdvisoriesConverter, and each row is keyed by account, profile and cache type.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EvtalixAirspaceDao_Impl implements EvtalixAirspaceDao {
  // Database that every method borrows a connection from through DBUtil.performSuspending; it is
  // set once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Delete-by-primary-key statement used by deleteCachedAirspace(entity); it reads only the id of
  // the entity it is given.
  private final EntityDeleteOrUpdateAdapter<EvtalixAdvisoriesEntity> __deleteAdapterOfEvtalixAdvisoriesEntity;

  // Insert-and-update pair used by upsertAll: the insert half is tried first, and the update half
  // is used when the insert fails because the row's key already exists.
  private final EntityUpsertAdapter<EvtalixAdvisoriesEntity> __upsertAdapterOfEvtalixAdvisoriesEntity;

  // Builds both adapters once and reuses their SQL for every call. A column added to the table
  // must be added to the insert list, the update SET list and each bind method, at matching
  // positions.
  @SuppressWarnings("this-escape")
  public EvtalixAirspaceDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__deleteAdapterOfEvtalixAdvisoriesEntity = new EntityDeleteOrUpdateAdapter<EvtalixAdvisoriesEntity>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `evtalix_advisories_entity` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final EvtalixAdvisoriesEntity entity) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting an entity
        // without an id removes no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__upsertAdapterOfEvtalixAdvisoriesEntity = new EntityUpsertAdapter<EvtalixAdvisoriesEntity>(new EntityInsertAdapter<EvtalixAdvisoriesEntity>() {
      @Override
      protected String createQuery() {
        // Fourteen placeholders, one per listed column; bind below must fill positions 1 to 14 in
        // exactly this order.
        return "INSERT INTO `evtalix_advisories_entity` (`id`,`accountId`,`profileId`,`latitude`,`longitude`,`color`,`overview`,`airports`,`classes`,`advisories`,`cache_type`,`tile_region_id`,`saved_at`,`search_address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final EvtalixAdvisoriesEntity entity) {
        // A non-null id that already exists makes this insert fail on the key, and the upsert
        // adapter then runs the update half for the same entity.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // Account id, profile id and coordinates are primitives, so they are bound without a null
        // check.
        statement.bindLong(2, entity.getAccountId());
        statement.bindLong(3, entity.getProfileId());
        statement.bindDouble(4, entity.getLatitude());
        statement.bindDouble(5, entity.getLongitude());
        // Any converter result may be null; a null result is stored as SQL NULL, and the read
        // methods later hand that NULL back to the converter as a null string.
        final String _tmp = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixColorToJsonString(entity.getColor());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp);
        }
        final String _tmp_1 = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixOverviewEntityToJsonString(entity.getOverview());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_1);
        }
        // Airports and classes go through the same list converter, so both columns hold text in
        // the same format.
        final String _tmp_2 = EvtalixAdvisoriesConverter.INSTANCE.convertStringListToJsonString(entity.getAirports());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_2);
        }
        final String _tmp_3 = EvtalixAdvisoriesConverter.INSTANCE.convertStringListToJsonString(entity.getClasses());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_3);
        }
        final String _tmp_4 = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixAdvisoryEntityToJsonString(entity.getAdvisories());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_4);
        }
        // Cache type is stored as the converter's string, so each WHERE clause below must encode
        // its SystemMarkerType with this same converter call to match it.
        final String _tmp_5 = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixAdvisoryCacheTypeToJsonString(entity.getCacheType());
        if (_tmp_5 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_5);
        }
        if (entity.getTileRegionId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getTileRegionId());
        }
        // saved_at is the sort key of every query and of the pruning delete; leaving it null
        // stores an undated row.
        if (entity.getSavedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getSavedAt());
        }
        if (entity.getSearchAddress() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getSearchAddress());
        }
      }
    }, new EntityDeleteOrUpdateAdapter<EvtalixAdvisoriesEntity>() {
      @Override
      protected String createQuery() {
        // Sets all fourteen columns, id included, and needs a fifteenth parameter for the WHERE
        // key.
        return "UPDATE `evtalix_advisories_entity` SET `id` = ?,`accountId` = ?,`profileId` = ?,`latitude` = ?,`longitude` = ?,`color` = ?,`overview` = ?,`airports` = ?,`classes` = ?,`advisories` = ?,`cache_type` = ?,`tile_region_id` = ?,`saved_at` = ?,`search_address` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final EvtalixAdvisoriesEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getAccountId());
        statement.bindLong(3, entity.getProfileId());
        statement.bindDouble(4, entity.getLatitude());
        statement.bindDouble(5, entity.getLongitude());
        final String _tmp = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixColorToJsonString(entity.getColor());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp);
        }
        final String _tmp_1 = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixOverviewEntityToJsonString(entity.getOverview());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_1);
        }
        final String _tmp_2 = EvtalixAdvisoriesConverter.INSTANCE.convertStringListToJsonString(entity.getAirports());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_2);
        }
        final String _tmp_3 = EvtalixAdvisoriesConverter.INSTANCE.convertStringListToJsonString(entity.getClasses());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_3);
        }
        final String _tmp_4 = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixAdvisoryEntityToJsonString(entity.getAdvisories());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_4);
        }
        final String _tmp_5 = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixAdvisoryCacheTypeToJsonString(entity.getCacheType());
        if (_tmp_5 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_5);
        }
        if (entity.getTileRegionId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getTileRegionId());
        }
        if (entity.getSavedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getSavedAt());
        }
        if (entity.getSearchAddress() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getSearchAddress());
        }
        // Position 15 is the WHERE key and repeats the id bound at position 1, so the row whose id
        // the entity carries is rewritten in place; a null id matches nothing.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getId());
        }
      }
    });
  }

  // Removes the single row whose id equals the advisory's id; no other field of the entity takes
  // part in the match.
  @Override
  public Object deleteCachedAirspace(final EvtalixAdvisoriesEntity advisory,
      final Continuation<? super Unit> $completion) {
    // The arguments false, true ask for a writable connection and run the block inside a
    // transaction.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfEvtalixAdvisoriesEntity.handle(_connection, advisory);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Writes every entity in list order, inserting new keys and updating existing ones, all in one
  // transaction, so an exception on any entity leaves none of the list committed.
  @Override
  public Object upsertAll(final List<EvtalixAdvisoriesEntity> airspaceAdvisories,
      final Continuation<? super Long[]> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Returns a boxed Long array holding one entry per input entity, in the list's order.
      return __upsertAdapterOfEvtalixAdvisoriesEntity.upsertAndReturnIdsArrayBox(_connection, airspaceAdvisories);
    }, $completion);
  }

  // Fetches the newest row for one account, profile and cache type as a list of at most one
  // element; an empty list means nothing matched.
  @Override
  public Object getLatestOfCachedType(final int accountId, final int profileId,
      final SystemMarkerType cacheType,
      final Continuation<? super List<EvtalixAdvisoriesEntity>> $completion) {
    // The SQL's parameter order is cache type, account, profile, and the bindings below follow
    // that order. SQLite places NULL last in a DESC sort, so an undated row is returned only when
    // no dated row matches.
    final String _sql = "SELECT * FROM evtalix_advisories_entity WHERE cache_type == ? AND accountId == ? AND profileId == ? ORDER BY saved_at DESC LIMIT 1";
    // The arguments true, false ask for a read-only connection with no transaction around the
    // single SELECT.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // If the converter yields null, `cache_type == NULL` is never true and the query returns
        // an empty list.
        final String _tmp = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixAdvisoryCacheTypeToJsonString(cacheType);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, profileId);
        // Column positions are looked up by name once, before stepping; a column missing from the
        // table throws here instead of on some later row.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileId");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfOverview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "overview");
        final int _columnIndexOfAirports = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airports");
        final int _columnIndexOfClasses = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "classes");
        final int _columnIndexOfAdvisories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "advisories");
        final int _columnIndexOfCacheType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_type");
        final int _columnIndexOfTileRegionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tile_region_id");
        final int _columnIndexOfSavedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saved_at");
        final int _columnIndexOfSearchAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "search_address");
        final List<EvtalixAdvisoriesEntity> _result = new ArrayList<EvtalixAdvisoriesEntity>();
        // step returns false once the rows run out, so a query that matches nothing leaves the
        // list empty.
        while (_stmt.step()) {
          final EvtalixAdvisoriesEntity _item;
          final Long _tmpId;
          // id is read as a nullable Long so that a NULL column stays null instead of turning into
          // 0.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final int _tmpAccountId;
          // Ids are stored as 64-bit integers and narrowed to int; values written through this DAO
          // began as ints, so the narrowing gives them back unchanged.
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final String _tmp_1;
          // A NULL column reaches the converter as a null string, and the converter decides what
          // that becomes.
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfColor);
          }
          final EvtalixColor _tmpColor;
          _tmpColor = EvtalixAdvisoriesConverter.INSTANCE.convertStringToEvtalixColor(_tmp_1);
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfOverview)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfOverview);
          }
          final EvtalixOverviewEntity _tmpOverview;
          _tmpOverview = EvtalixAdvisoriesConverter.INSTANCE.convertStringToEvtalixOverviewEntity(_tmp_2);
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfAirports)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAirports);
          }
          final List<String> _tmpAirports;
          _tmpAirports = EvtalixAdvisoriesConverter.INSTANCE.convertStringToListString(_tmp_3);
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfClasses)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfClasses);
          }
          final List<String> _tmpClasses;
          _tmpClasses = EvtalixAdvisoriesConverter.INSTANCE.convertStringToListString(_tmp_4);
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfAdvisories)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfAdvisories);
          }
          final List<EvtalixAdvisoryEntity> _tmpAdvisories;
          // The whole advisory list lives in one text column, so a single converter call rebuilds
          // the full set for the row.
          _tmpAdvisories = EvtalixAdvisoriesConverter.INSTANCE.convertStringToEvtalixAdvisoryEntity(_tmp_5);
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfCacheType)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCacheType);
          }
          final SystemMarkerType _tmpCacheType;
          // Decodes the stored cache-type text with the inverse of the converter used for binding,
          // so the round trip depends on the two staying in step.
          _tmpCacheType = EvtalixAdvisoriesConverter.INSTANCE.convertStringToEvtalixAdvisoryCacheType(_tmp_6);
          final String _tmpTileRegionId;
          if (_stmt.isNull(_columnIndexOfTileRegionId)) {
            _tmpTileRegionId = null;
          } else {
            _tmpTileRegionId = _stmt.getText(_columnIndexOfTileRegionId);
          }
          final Long _tmpSavedAt;
          if (_stmt.isNull(_columnIndexOfSavedAt)) {
            _tmpSavedAt = null;
          } else {
            _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt);
          }
          final String _tmpSearchAddress;
          if (_stmt.isNull(_columnIndexOfSearchAddress)) {
            _tmpSearchAddress = null;
          } else {
            _tmpSearchAddress = _stmt.getText(_columnIndexOfSearchAddress);
          }
          // Arguments follow the entity constructor's positional order, which must match the
          // column lookups above.
          _item = new EvtalixAdvisoriesEntity(_tmpId,_tmpAccountId,_tmpProfileId,_tmpLatitude,_tmpLongitude,_tmpColor,_tmpOverview,_tmpAirports,_tmpClasses,_tmpAdvisories,_tmpCacheType,_tmpTileRegionId,_tmpSavedAt,_tmpSearchAddress);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a converter or column
        // lookup throws.
        _stmt.close();
      }
    }, $completion);
  }

  // Returns every row that matches the account, profile, exact coordinates and cache type, newest
  // first.
  @Override
  public Object getCachedAirspaceByCacheType(final int accountId, final int profileId,
      final double latitude, final double longitude, final SystemMarkerType cacheType,
      final Continuation<? super List<EvtalixAdvisoriesEntity>> $completion) {
    // Latitude and longitude are compared with exact double equality: a row saved at 47.1 is not
    // found by a query for 47.1000001, so callers must pass the exact double values that were
    // stored.
    final String _sql = "SELECT * FROM evtalix_advisories_entity WHERE accountId == ? AND profileId == ? AND latitude == ? and longitude == ? and cache_type == ? ORDER BY saved_at DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 3;
        _stmt.bindDouble(_argIndex, latitude);
        _argIndex = 4;
        _stmt.bindDouble(_argIndex, longitude);
        _argIndex = 5;
        // As in the other lookups, a null encoding of the cache type matches no row and yields an
        // empty list.
        final String _tmp = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixAdvisoryCacheTypeToJsonString(cacheType);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileId");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfOverview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "overview");
        final int _columnIndexOfAirports = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airports");
        final int _columnIndexOfClasses = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "classes");
        final int _columnIndexOfAdvisories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "advisories");
        final int _columnIndexOfCacheType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_type");
        final int _columnIndexOfTileRegionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tile_region_id");
        final int _columnIndexOfSavedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saved_at");
        final int _columnIndexOfSearchAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "search_address");
        final List<EvtalixAdvisoriesEntity> _result = new ArrayList<EvtalixAdvisoriesEntity>();
        while (_stmt.step()) {
          final EvtalixAdvisoriesEntity _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfColor);
          }
          final EvtalixColor _tmpColor;
          _tmpColor = EvtalixAdvisoriesConverter.INSTANCE.convertStringToEvtalixColor(_tmp_1);
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfOverview)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfOverview);
          }
          final EvtalixOverviewEntity _tmpOverview;
          _tmpOverview = EvtalixAdvisoriesConverter.INSTANCE.convertStringToEvtalixOverviewEntity(_tmp_2);
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfAirports)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAirports);
          }
          final List<String> _tmpAirports;
          _tmpAirports = EvtalixAdvisoriesConverter.INSTANCE.convertStringToListString(_tmp_3);
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfClasses)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfClasses);
          }
          final List<String> _tmpClasses;
          _tmpClasses = EvtalixAdvisoriesConverter.INSTANCE.convertStringToListString(_tmp_4);
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfAdvisories)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfAdvisories);
          }
          final List<EvtalixAdvisoryEntity> _tmpAdvisories;
          _tmpAdvisories = EvtalixAdvisoriesConverter.INSTANCE.convertStringToEvtalixAdvisoryEntity(_tmp_5);
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfCacheType)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCacheType);
          }
          final SystemMarkerType _tmpCacheType;
          _tmpCacheType = EvtalixAdvisoriesConverter.INSTANCE.convertStringToEvtalixAdvisoryCacheType(_tmp_6);
          final String _tmpTileRegionId;
          if (_stmt.isNull(_columnIndexOfTileRegionId)) {
            _tmpTileRegionId = null;
          } else {
            _tmpTileRegionId = _stmt.getText(_columnIndexOfTileRegionId);
          }
          final Long _tmpSavedAt;
          if (_stmt.isNull(_columnIndexOfSavedAt)) {
            _tmpSavedAt = null;
          } else {
            _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt);
          }
          final String _tmpSearchAddress;
          if (_stmt.isNull(_columnIndexOfSearchAddress)) {
            _tmpSearchAddress = null;
          } else {
            _tmpSearchAddress = _stmt.getText(_columnIndexOfSearchAddress);
          }
          _item = new EvtalixAdvisoriesEntity(_tmpId,_tmpAccountId,_tmpProfileId,_tmpLatitude,_tmpLongitude,_tmpColor,_tmpOverview,_tmpAirports,_tmpClasses,_tmpAdvisories,_tmpCacheType,_tmpTileRegionId,_tmpSavedAt,_tmpSearchAddress);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Lists every row of one cache type for an account and profile, newest first, whatever its
  // location.
  @Override
  public Object listCachedRecords(final int accountId, final int profileId,
      final SystemMarkerType cacheType,
      final Continuation<? super List<EvtalixAdvisoriesEntity>> $completion) {
    // There is no LIMIT, so the whole matching set is loaded into memory at once.
    final String _sql = "SELECT * FROM evtalix_advisories_entity WHERE accountId == ? AND profileId == ? AND cache_type == ? ORDER BY saved_at DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 3;
        final String _tmp = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixAdvisoryCacheTypeToJsonString(cacheType);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountId");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileId");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfOverview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "overview");
        final int _columnIndexOfAirports = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airports");
        final int _columnIndexOfClasses = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "classes");
        final int _columnIndexOfAdvisories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "advisories");
        final int _columnIndexOfCacheType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_type");
        final int _columnIndexOfTileRegionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tile_region_id");
        final int _columnIndexOfSavedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saved_at");
        final int _columnIndexOfSearchAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "search_address");
        final List<EvtalixAdvisoriesEntity> _result = new ArrayList<EvtalixAdvisoriesEntity>();
        while (_stmt.step()) {
          final EvtalixAdvisoriesEntity _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final int _tmpAccountId;
          _tmpAccountId = (int) (_stmt.getLong(_columnIndexOfAccountId));
          final int _tmpProfileId;
          _tmpProfileId = (int) (_stmt.getLong(_columnIndexOfProfileId));
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfColor);
          }
          final EvtalixColor _tmpColor;
          _tmpColor = EvtalixAdvisoriesConverter.INSTANCE.convertStringToEvtalixColor(_tmp_1);
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfOverview)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfOverview);
          }
          final EvtalixOverviewEntity _tmpOverview;
          _tmpOverview = EvtalixAdvisoriesConverter.INSTANCE.convertStringToEvtalixOverviewEntity(_tmp_2);
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfAirports)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfAirports);
          }
          final List<String> _tmpAirports;
          _tmpAirports = EvtalixAdvisoriesConverter.INSTANCE.convertStringToListString(_tmp_3);
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfClasses)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfClasses);
          }
          final List<String> _tmpClasses;
          _tmpClasses = EvtalixAdvisoriesConverter.INSTANCE.convertStringToListString(_tmp_4);
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfAdvisories)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfAdvisories);
          }
          final List<EvtalixAdvisoryEntity> _tmpAdvisories;
          _tmpAdvisories = EvtalixAdvisoriesConverter.INSTANCE.convertStringToEvtalixAdvisoryEntity(_tmp_5);
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfCacheType)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCacheType);
          }
          final SystemMarkerType _tmpCacheType;
          _tmpCacheType = EvtalixAdvisoriesConverter.INSTANCE.convertStringToEvtalixAdvisoryCacheType(_tmp_6);
          final String _tmpTileRegionId;
          if (_stmt.isNull(_columnIndexOfTileRegionId)) {
            _tmpTileRegionId = null;
          } else {
            _tmpTileRegionId = _stmt.getText(_columnIndexOfTileRegionId);
          }
          final Long _tmpSavedAt;
          if (_stmt.isNull(_columnIndexOfSavedAt)) {
            _tmpSavedAt = null;
          } else {
            _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt);
          }
          final String _tmpSearchAddress;
          if (_stmt.isNull(_columnIndexOfSearchAddress)) {
            _tmpSearchAddress = null;
          } else {
            _tmpSearchAddress = _stmt.getText(_columnIndexOfSearchAddress);
          }
          _item = new EvtalixAdvisoriesEntity(_tmpId,_tmpAccountId,_tmpProfileId,_tmpLatitude,_tmpLongitude,_tmpColor,_tmpOverview,_tmpAirports,_tmpClasses,_tmpAdvisories,_tmpCacheType,_tmpTileRegionId,_tmpSavedAt,_tmpSearchAddress);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Bulk delete of every row for one cache type, account and profile. Unlike the entity overload,
  // it matches on these keys, not on id.
  @Override
  public Object deleteCachedAirspace(final int accountId, final int profileId,
      final SystemMarkerType cacheType, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM evtalix_advisories_entity WHERE cache_type == ? AND accountId == ? AND profileId == ? ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixAdvisoryCacheTypeToJsonString(cacheType);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, profileId);
        // A single step runs the DELETE; the statement produces no rows, so the step's result is
        // not used.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Changes only tile_region_id on the row with recordId; all other columns keep their values.
  @Override
  public Object setCacheTileRegion(final long recordId, final String regionId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE evtalix_advisories_entity SET tile_region_id = ? where id == ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null regionId stores NULL and clears the column; an unknown recordId updates no row
        // and raises no error.
        if (regionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, regionId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, recordId);
        // One step runs the UPDATE; no row count is read back, so the caller cannot tell whether a
        // row changed.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Prunes one cache type for an account and profile down to its amountOfNewestRecordsToKeep
  // newest rows, ranked by saved_at.
  @Override
  public Object deleteOldestCachedRecords(final int accountId, final int profileId,
      final int amountOfNewestRecordsToKeep, final SystemMarkerType cacheType,
      final Continuation<? super Unit> $completion) {
    // Each numbered parameter ?1 to ?4 appears more than once, so the four bindings below cover
    // every use. Example: rows with saved_at 10, 20, 30, 40 and 50 and a keep count of 3 — the
    // inner SELECT keeps the ids of 50, 40 and 30, and the rows dated 20 and 10 are deleted. A
    // keep count of 0 empties the inner list and deletes every matching row. Because DESC puts
    // NULL last, undated rows are deleted first.
    final String _sql = "DELETE FROM evtalix_advisories_entity WHERE accountId == ?1 AND profileId == ?2 AND (id NOT IN ( SELECT id FROM  (SELECT id FROM evtalix_advisories_entity WHERE accountId == ?1 AND profileId == ?2 AND cache_type == ?4 ORDER BY saved_at DESC LIMIT ?3))) AND cache_type == ?4";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 3;
        // SQLite reads a negative LIMIT as no limit, so a negative keep count keeps every row and
        // deletes nothing.
        _stmt.bindLong(_argIndex, amountOfNewestRecordsToKeep);
        _argIndex = 4;
        final String _tmp = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixAdvisoryCacheTypeToJsonString(cacheType);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        // One step runs the whole DELETE, subquery included, inside the write transaction.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list: every conversion goes through EvtalixAdvisoriesConverter.INSTANCE, so
  // the database has no converter object to supply to this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
