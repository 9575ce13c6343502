/*
 * Holds one weather forecast for a fixed latitude and longitude, split into nested groups for
 * daylight, temperature, wind, visibility, clouds, precipitation, air, planetary data and
 * advisories. When no value is supplied, numeric readings default to -999999999.0 and timestamp
 * defaults to -1, so an unset reading is distinguishable from a real zero. Only the coordinates
 * are read-only; every other field can be reassigned after construction.
 */
package ai.evtalix.aircontrol2.feature.map.bookmark.room.models.weather

import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * cacheType, savedAt and searchAddress stay null unless set. The nested groups and advisories have
 * no defaults and must be passed in.
 */
data class EvtalixForecastEntity(
    var timestamp: Long = -1L,
    var icon: String?,
    var overview: String?,
    var daylight: DaylightEntity,
    var temperature: TemperatureEntity,
    var wind: WindEntity,
    var visibility: VisibilityEntity,
    var clouds: CloudsEntity,
    var precipitation: PrecipitationEntity,
    var humidity: Double = -999999999.0,
    var densityAltitude: Double = -999999999.0,
    var air: AirEntity,
    var planetary: PlanetaryEntity,
    var advisories: List<AdvisoryEntity>,
    var cacheType: SystemMarkerType? = null,
    var savedAt: Long? = null,
    var searchAddress: String? = null,
    val latitude: Double,
    val longitude: Double
) {
    @Serializable
    data class DaylightEntity(
        val current: DayEntity,
        val next: DayEntity
    ) {
        /**
         * Both timestamps are nullable, so a day may have no sunrise or sunset value at all.
         */
        @Serializable
        data class DayEntity(
            val sunrise_timestamp: Long?,
            val sunset_timestamp: Long?
        )
    }

    @Serializable
    data class TemperatureEntity(
        var actual : Double = -999999999.0,
        var apparent : Double = -999999999.0,
        var dew_point : Double = -999999999.0,
        var high : Double = -999999999.0,
        var low : Double = -999999999.0
    )

    @Serializable
    data class WindEntity(
        var speed : Double = -999999999.0,
        var gust : Double = -999999999.0,
        var bearing : Double = -999999999.0,
        var direction : String?
    )

    /**
     * fog defaults to false rather than a sentinel, so an unset flag reads the same as no fog.
     */
    @Serializable
    data class VisibilityEntity(
        var distance : Double = -999999999.0,
        var fog : Boolean = false
    )

    @Serializable
    data class CloudsEntity(
        var cover : Double = -999999999.0,
        var altitude : Double = -999999999.0
    )

    @Serializable
    data class PrecipitationEntity(
        var intensity : Double = -999999999.0,
        var probability : Double = -999999999.0,
        var type : String?
    )

    @Serializable
    data class AirEntity(
        var pressure : Double = -999999999.0,
        var density : Double = -999999999.0
    )

    /**
     * Gson reads and writes kpIndex under the JSON key kp-index.
     */
    @Serializable
    data class PlanetaryEntity(
        @SerializedName("kp-index") var kpIndex : Double = -999999999.0
    )

    /**
     * severity has no default and must always be given, while type and message may be null.
     */
    @Serializable
    data class AdvisoryEntity(
        var type : String?,
        var severity : Int,
        var message : String?
    )
}
