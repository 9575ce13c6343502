/*
 * Stores, reads and removes cached forecasts for a map point and a cache type in a Room database.
 * The constructor builds one upsert adapter that pairs an INSERT binder with an UPDATE binder, and
 * upsertAll hands the whole list to it inside a write transaction. getCachedWeatherByCacheType
 * rebuilds entities from the matching rows, newest saved_at first, and deleteCachedWeather removes
 * matching rows. Each method runs on the shared RoomDatabase through DBUtil.performSuspending, so
 * Java callers see a suspend function that returns Object. Writing, querying and deleting all turn
 * the cache type into text with the same converter call, so the bound text matches what was
 * stored.
 */
package ai.evtalix.aircontrol2.feature.map.bookmark.room;

import ai.evtalix.aircontrol2.feature.map.bookmark.room.converters.EvtalixAdvisoriesConverter;
import ai.evtalix.aircontrol2.feature.map.bookmark.room.converters.EvtalixForecastConverter;
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType;
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.weather.EvtalixForecastEntity;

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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to evtalix_forecast_entity. Rows are matched by exact latitude and longitude. The
 * structured fields are stored as text through the two converters.
 */
public final class EvtalixWeatherDao_Impl implements EvtalixWeatherDao {
  /**
   * The database that every method runs its work on through DBUtil.performSuspending.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused by every upsertAll call. It holds both the INSERT binder and the
   * UPDATE binder below.
   */
  private final EntityUpsertAdapter<EvtalixForecastEntity> __upsertAdapterOfEvtalixForecastEntity;

  public EvtalixWeatherDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Room runs the insert first and falls back to the update adapter when the insert fails on a
    // uniqueness conflict, so a conflicting row is rewritten in place rather than added again.
    this.__upsertAdapterOfEvtalixForecastEntity = new EntityUpsertAdapter<EvtalixForecastEntity>(new EntityInsertAdapter<EvtalixForecastEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // Placeholders 1 to 19 follow the column list in order, and bind must fill them in exactly
        // that order, so adding a column means changing both the list and every index after it.
        return "INSERT INTO `evtalix_forecast_entity` (`timestamp`,`icon`,`overview`,`daylight`,`temperature`,`wind`,`visibility`,`clouds`,`precipitation`,`humidity`,`density_altitude`,`air`,`planetary`,`advisories`,`cache_type`,`saved_at`,`search_address`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final EvtalixForecastEntity entity) {
        // timestamp is a primitive long and is always bound as a number. icon and overview are
        // bound as SQL NULL when absent, not as empty text.
        statement.bindLong(1, entity.getTimestamp());
        if (entity.getIcon() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getIcon());
        }
        if (entity.getOverview() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getOverview());
        }
        // Each structured field becomes JSON text through EvtalixForecastConverter. A null result
        // is stored as SQL NULL, and reading the row back hands that null to the matching reverse
        // converter.
        final String _tmp = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityDaylightEntityToJsonString(entity.getDaylight());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        final String _tmp_1 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityTemperatureEntityToJsonString(entity.getTemperature());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp_1);
        }
        final String _tmp_2 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityWindEntityToJsonString(entity.getWind());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_2);
        }
        final String _tmp_3 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityVisibilityEntityToJsonString(entity.getVisibility());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_3);
        }
        final String _tmp_4 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityCloudsEntityToJsonString(entity.getClouds());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_4);
        }
        final String _tmp_5 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityPrecipitationEntityToJsonString(entity.getPrecipitation());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_5);
        }
        // Humidity and density altitude are primitive doubles, so they have no null branch and are
        // always written.
        statement.bindDouble(10, entity.getHumidity());
        statement.bindDouble(11, entity.getDensityAltitude());
        final String _tmp_6 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityAirEntityToJsonString(entity.getAir());
        if (_tmp_6 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_6);
        }
        final String _tmp_7 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityPlanetaryEntityToJsonString(entity.getPlanetary());
        if (_tmp_7 == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, _tmp_7);
        }
        final String _tmp_8 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityAdvisoryEntityToJsonString(entity.getAdvisories());
        if (_tmp_8 == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmp_8);
        }
        // Cache type goes through EvtalixAdvisoriesConverter, not the forecast converter. The
        // query and delete methods call the same method, so their bound text matches what is
        // written here.
        final String _tmp_9 = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixAdvisoryCacheTypeToJsonString(entity.getCacheType());
        if (_tmp_9 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmp_9);
        }
        // savedAt is a boxed Long, and null is written as NULL. SQLite sorts NULL lowest, so the
        // query's ORDER BY saved_at DESC places such rows after every row that has a value.
        if (entity.getSavedAt() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getSavedAt());
        }
        if (entity.getSearchAddress() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getSearchAddress());
        }
        // Latitude and longitude go last, matching the column list. The update binder uses them
        // again as its WHERE keys.
        statement.bindDouble(18, entity.getLatitude());
        statement.bindDouble(19, entity.getLongitude());
      }
    }, new EntityDeleteOrUpdateAdapter<EvtalixForecastEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // Uses the same 19 SET placeholders as the insert, plus two for the WHERE clause, 21 in
        // all.
        return "UPDATE `evtalix_forecast_entity` SET `timestamp` = ?,`icon` = ?,`overview` = ?,`daylight` = ?,`temperature` = ?,`wind` = ?,`visibility` = ?,`clouds` = ?,`precipitation` = ?,`humidity` = ?,`density_altitude` = ?,`air` = ?,`planetary` = ?,`advisories` = ?,`cache_type` = ?,`saved_at` = ?,`search_address` = ?,`latitude` = ?,`longitude` = ? WHERE `latitude` = ? AND `longitude` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final EvtalixForecastEntity entity) {
        // Indexes 1 to 19 repeat the insert binding exactly, so both adapters write a given entity
        // to the same column values.
        statement.bindLong(1, entity.getTimestamp());
        if (entity.getIcon() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getIcon());
        }
        if (entity.getOverview() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getOverview());
        }
        final String _tmp = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityDaylightEntityToJsonString(entity.getDaylight());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        final String _tmp_1 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityTemperatureEntityToJsonString(entity.getTemperature());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp_1);
        }
        final String _tmp_2 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityWindEntityToJsonString(entity.getWind());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_2);
        }
        final String _tmp_3 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityVisibilityEntityToJsonString(entity.getVisibility());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_3);
        }
        final String _tmp_4 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityCloudsEntityToJsonString(entity.getClouds());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_4);
        }
        final String _tmp_5 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityPrecipitationEntityToJsonString(entity.getPrecipitation());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_5);
        }
        statement.bindDouble(10, entity.getHumidity());
        statement.bindDouble(11, entity.getDensityAltitude());
        final String _tmp_6 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityAirEntityToJsonString(entity.getAir());
        if (_tmp_6 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_6);
        }
        final String _tmp_7 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityPlanetaryEntityToJsonString(entity.getPlanetary());
        if (_tmp_7 == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, _tmp_7);
        }
        final String _tmp_8 = EvtalixForecastConverter.INSTANCE.convertEvtalixForecastEntityAdvisoryEntityToJsonString(entity.getAdvisories());
        if (_tmp_8 == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmp_8);
        }
        final String _tmp_9 = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixAdvisoryCacheTypeToJsonString(entity.getCacheType());
        if (_tmp_9 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmp_9);
        }
        if (entity.getSavedAt() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getSavedAt());
        }
        if (entity.getSearchAddress() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getSearchAddress());
        }
        statement.bindDouble(18, entity.getLatitude());
        statement.bindDouble(19, entity.getLongitude());
        // The WHERE keys come from the entity's own coordinates, the same values just bound into
        // SET. An update therefore finds the row by its current latitude and longitude and cannot
        // move it to other coordinates.
        statement.bindDouble(20, entity.getLatitude());
        statement.bindDouble(21, entity.getLongitude());
      }
    });
  }

  /**
   * Writes every entity in one call and returns a Long array of ids from the adapter through the
   * continuation.
   */
  @Override
  public Object upsertAll(final List<EvtalixForecastEntity> airspaceAdvisories,
      final Continuation<? super Long[]> $completion) {
    // A null list is rejected with NullPointerException before any database work starts.
    if (airspaceAdvisories == null) throw new NullPointerException();
    // false, true: a writable connection inside one transaction, so the batch is applied as a
    // whole or rolled back if any entity fails.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __upsertAdapterOfEvtalixForecastEntity.upsertAndReturnIdsArrayBox(_connection, airspaceAdvisories);
    }, $completion);
  }

  /**
   * Returns every row whose latitude, longitude and cache type equal the arguments, rebuilt into
   * entities. The result is an empty list when none match, never null.
   */
  @Override
  public Object getCachedWeatherByCacheType(final double latitude, final double longitude,
      final SystemMarkerType cacheType,
      final Continuation<? super List<EvtalixForecastEntity>> $completion) {
    // Coordinates are compared with ==, so a row saved at 52.52 is not found by a query for
    // 52.5200001. Callers must pass the exact doubles that were stored.
    final String _sql = "SELECT * FROM evtalix_forecast_entity WHERE latitude == ? and longitude == ? and cache_type == ? ORDER BY saved_at DESC";
    // true, false: a read-only connection without a transaction, since the query changes nothing.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, latitude);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, longitude);
        _argIndex = 3;
        // If the converter gives null, the argument is bound as NULL. cache_type == NULL is never
        // true in SQL, so the query then returns an empty list.
        final String _tmp = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixAdvisoryCacheTypeToJsonString(cacheType);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        // Column positions are looked up by name once, before the loop, so the column order of
        // SELECT * does not matter. A missing column throws here.
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfOverview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "overview");
        final int _columnIndexOfDaylight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "daylight");
        final int _columnIndexOfTemperature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "temperature");
        final int _columnIndexOfWind = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wind");
        final int _columnIndexOfVisibility = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visibility");
        final int _columnIndexOfClouds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clouds");
        final int _columnIndexOfPrecipitation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "precipitation");
        final int _columnIndexOfHumidity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "humidity");
        final int _columnIndexOfDensityAltitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "density_altitude");
        final int _columnIndexOfAir = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "air");
        final int _columnIndexOfPlanetary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "planetary");
        final int _columnIndexOfAdvisories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "advisories");
        final int _columnIndexOfCacheType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_type");
        final int _columnIndexOfSavedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saved_at");
        final int _columnIndexOfSearchAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "search_address");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final List<EvtalixForecastEntity> _result = new ArrayList<EvtalixForecastEntity>();
        // step() advances one row per pass and returns false after the last, so a query with no
        // rows leaves the list empty.
        while (_stmt.step()) {
          final EvtalixForecastEntity _item;
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          final String _tmpOverview;
          if (_stmt.isNull(_columnIndexOfOverview)) {
            _tmpOverview = null;
          } else {
            _tmpOverview = _stmt.getText(_columnIndexOfOverview);
          }
          final EvtalixForecastEntity.DaylightEntity _tmpDaylight;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDaylight)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDaylight);
          }
          // Text columns read as null when they hold SQL NULL, and the converter decides what that
          // missing value becomes.
          _tmpDaylight = EvtalixForecastConverter.INSTANCE.convertStringToEvtalixForecastEntityDaylightEntity(_tmp_1);
          final EvtalixForecastEntity.TemperatureEntity _tmpTemperature;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfTemperature)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfTemperature);
          }
          _tmpTemperature = EvtalixForecastConverter.INSTANCE.convertStringToEvtalixForecastEntityTemperatureEntity(_tmp_2);
          final EvtalixForecastEntity.WindEntity _tmpWind;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfWind)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfWind);
          }
          _tmpWind = EvtalixForecastConverter.INSTANCE.convertStringToEvtalixForecastEntityWindEntity(_tmp_3);
          final EvtalixForecastEntity.VisibilityEntity _tmpVisibility;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfVisibility)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfVisibility);
          }
          _tmpVisibility = EvtalixForecastConverter.INSTANCE.convertStringToEvtalixForecastEntityVisibilityEntity(_tmp_4);
          final EvtalixForecastEntity.CloudsEntity _tmpClouds;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfClouds)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfClouds);
          }
          _tmpClouds = EvtalixForecastConverter.INSTANCE.convertStringToEvtalixForecastEntityCloudsEntity(_tmp_5);
          final EvtalixForecastEntity.PrecipitationEntity _tmpPrecipitation;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfPrecipitation)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfPrecipitation);
          }
          _tmpPrecipitation = EvtalixForecastConverter.INSTANCE.convertStringToEvtalixForecastEntityPrecipitationEntity(_tmp_6);
          final double _tmpHumidity;
          _tmpHumidity = _stmt.getDouble(_columnIndexOfHumidity);
          final double _tmpDensityAltitude;
          _tmpDensityAltitude = _stmt.getDouble(_columnIndexOfDensityAltitude);
          final EvtalixForecastEntity.AirEntity _tmpAir;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfAir)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfAir);
          }
          _tmpAir = EvtalixForecastConverter.INSTANCE.convertStringToEvtalixForecastEntityAirEntity(_tmp_7);
          final EvtalixForecastEntity.PlanetaryEntity _tmpPlanetary;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfPlanetary)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfPlanetary);
          }
          _tmpPlanetary = EvtalixForecastConverter.INSTANCE.convertStringToEvtalixForecastEntityPlanetaryEntity(_tmp_8);
          final List<EvtalixForecastEntity.AdvisoryEntity> _tmpAdvisories;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfAdvisories)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfAdvisories);
          }
          _tmpAdvisories = EvtalixForecastConverter.INSTANCE.convertStringToEvtalixForecastEntityAdvisoryEntity(_tmp_9);
          final SystemMarkerType _tmpCacheType;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfCacheType)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfCacheType);
          }
          // The cache type is parsed back by the same converter object that wrote it.
          _tmpCacheType = EvtalixAdvisoriesConverter.INSTANCE.convertStringToEvtalixAdvisoryCacheType(_tmp_10);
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
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          // Constructor arguments follow the table's column order, 19 values in all.
          _item = new EvtalixForecastEntity(_tmpTimestamp,_tmpIcon,_tmpOverview,_tmpDaylight,_tmpTemperature,_tmpWind,_tmpVisibility,_tmpClouds,_tmpPrecipitation,_tmpHumidity,_tmpDensityAltitude,_tmpAir,_tmpPlanetary,_tmpAdvisories,_tmpCacheType,_tmpSavedAt,_tmpSearchAddress,_tmpLatitude,_tmpLongitude);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closes the statement whether the loop completes or a read or conversion throws.
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Removes every row for the point and cache type and returns nothing. A delete that matches no
   * row is not an error.
   */
  @Override
  public Object deleteCachedWeather(final double latitude, final double longitude,
      final SystemMarkerType cacheType, final Continuation<? super Unit> $completion) {
    // Here the placeholders run cache type first, then latitude and longitude, unlike the query,
    // so the bind indexes below follow this order.
    final String _sql = "DELETE FROM evtalix_forecast_entity WHERE cache_type == ? and latitude == ? and longitude == ?";
    // Writable and transactional, like upsertAll.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Uses the same conversion as insert and query. A null result binds NULL, and then nothing
        // is deleted.
        final String _tmp = EvtalixAdvisoriesConverter.INSTANCE.convertEvtalixAdvisoryCacheTypeToJsonString(cacheType);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, latitude);
        _argIndex = 3;
        _stmt.bindDouble(_argIndex, longitude);
        // A single step executes the DELETE. The number of removed rows is not read.
        _stmt.step();
        // Kotlin's Unit stands for the suspend function's empty result.
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Reports no converter classes for the database to supply. Both converters are reached through
   * their INSTANCE fields instead.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
