/*
 * Room type converters for the forecast table. Each nested part of a forecast is written to its
 * column as JSON text with kotlinx.serialization and read back from it by the matching decoder.
 * Each part type has exactly one encoder and one decoder. Every one takes and returns non-null
 * values.
 */
package ai.evtalix.aircontrol2.feature.map.bookmark.room.converters

import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.weather.EvtalixForecastEntity

import androidx.room.TypeConverter

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Stores the parts of a cached forecast as JSON text. Each pair must keep the same format, or
 * stored rows stop decoding.
 */
object EvtalixForecastConverter {
    /**
     * Decoding skips keys the entity classes lack, so a row written with extra fields still loads;
     * a missing field that has no default still fails.
     */
    private val jsonConverter = Json { ignoreUnknownKeys = true }

    /**
     * The part is stored as a JSON object of its serialized fields; renaming a field in the class
     * changes the stored key, and older rows then lose that value or fail to decode.
     */
    @TypeConverter
    fun convertEvtalixForecastEntityDaylightEntityToJsonString(field: EvtalixForecastEntity.DaylightEntity): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixForecastEntityDaylightEntity(field: String): EvtalixForecastEntity.DaylightEntity {
        // Throws when the stored text is not valid JSON for this type, which fails the read of the
        // whole row.
        return jsonConverter.decodeFromString(field)
    }

    /**
     * Same JSON object form as the daylight pair.
     */
    @TypeConverter
    fun convertEvtalixForecastEntityTemperatureEntityToJsonString(field: EvtalixForecastEntity.TemperatureEntity): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixForecastEntityTemperatureEntity(field: String): EvtalixForecastEntity.TemperatureEntity {
        return jsonConverter.decodeFromString(field)
    }

    /**
     * Same JSON object form as the daylight pair.
     */
    @TypeConverter
    fun convertEvtalixForecastEntityWindEntityToJsonString(field: EvtalixForecastEntity.WindEntity): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixForecastEntityWindEntity(field: String): EvtalixForecastEntity.WindEntity {
        return jsonConverter.decodeFromString(field)
    }

    @TypeConverter
    fun convertEvtalixForecastEntityVisibilityEntityToJsonString(field: EvtalixForecastEntity.VisibilityEntity): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixForecastEntityVisibilityEntity(field: String): EvtalixForecastEntity.VisibilityEntity {
        return jsonConverter.decodeFromString(field)
    }

    @TypeConverter
    fun convertEvtalixForecastEntityCloudsEntityToJsonString(field: EvtalixForecastEntity.CloudsEntity): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixForecastEntityCloudsEntity(field: String): EvtalixForecastEntity.CloudsEntity {
        return jsonConverter.decodeFromString(field)
    }

    @TypeConverter
    fun convertEvtalixForecastEntityPrecipitationEntityToJsonString(field: EvtalixForecastEntity.PrecipitationEntity): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixForecastEntityPrecipitationEntity(field: String): EvtalixForecastEntity.PrecipitationEntity {
        return jsonConverter.decodeFromString(field)
    }

    @TypeConverter
    fun convertEvtalixForecastEntityAirEntityToJsonString(field: EvtalixForecastEntity.AirEntity): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixForecastEntityAirEntity(field: String): EvtalixForecastEntity.AirEntity {
        return jsonConverter.decodeFromString(field)
    }

    @TypeConverter
    fun convertEvtalixForecastEntityPlanetaryEntityToJsonString(field: EvtalixForecastEntity.PlanetaryEntity): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixForecastEntityPlanetaryEntity(field: String): EvtalixForecastEntity.PlanetaryEntity {
        return jsonConverter.decodeFromString(field)
    }

    /**
     * The whole list is stored as one JSON array in a single column.
     */
    @TypeConverter
    fun convertEvtalixForecastEntityAdvisoryEntityToJsonString(field: List<EvtalixForecastEntity.AdvisoryEntity>): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixForecastEntityAdvisoryEntity(field: String): List<EvtalixForecastEntity.AdvisoryEntity> {
        // An empty array decodes to an empty list; the column must not be null, as the parameter
        // is non-null.
        return jsonConverter.decodeFromString(field)
    }
}
