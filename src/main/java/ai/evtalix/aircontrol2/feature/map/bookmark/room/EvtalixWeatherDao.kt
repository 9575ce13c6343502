/*
 * Room queries over cached forecasts, keyed by point and cache type only, with no account or
 * profile filter; lookups compare coordinates as exact doubles.
 */
package ai.evtalix.aircontrol2.feature.map.bookmark.room

import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.weather.EvtalixForecastEntity

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface EvtalixWeatherDao {

    @Upsert
    suspend fun upsertAll(airspaceAdvisories: List<EvtalixForecastEntity>): Array<Long>

    /**
     * Rows at the exact point, newest saved_at first.
     */
    @Query("SELECT * FROM evtalix_forecast_entity WHERE latitude == :latitude and longitude == :longitude and cache_type == :cacheType ORDER BY saved_at DESC")
    suspend fun getCachedWeatherByCacheType(
        latitude: Double,
        longitude: Double,
        cacheType: SystemMarkerType
    ): List<EvtalixForecastEntity>

    /**
     * Removes every forecast of that type at the exact point.
     */
    @Query("DELETE FROM evtalix_forecast_entity WHERE cache_type == :cacheType and latitude == :latitude and longitude == :longitude")
    suspend fun deleteCachedWeather(latitude: Double, longitude: Double, cacheType: SystemMarkerType)
}
