/*
 * Room type converters for the advisories table. Colors, overview, string lists and advisory lists
 * are written as JSON text with kotlinx.serialization, and the cache type as its enum constant
 * name. Each encoder has a decoder for the same type, and Room picks them by parameter and return
 * type.
 */
package ai.evtalix.aircontrol2.feature.map.bookmark.room.converters

import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoryEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixOverviewEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import ai.evtalix.aircontrol2.models.EvtalixColor

import androidx.room.TypeConverter

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Stores the parts of a cached airspace as JSON text. Each pair must keep the same format, or
 * stored rows stop decoding.
 */
object EvtalixAdvisoriesConverter {
    /**
     * Shared by every pair; decoding skips keys the classes lack, and decodeFromString throws on
     * text that is not valid JSON for the target type.
     */
    private val jsonConverter = Json { ignoreUnknownKeys = true }

    @TypeConverter
    fun convertEvtalixColorToJsonString(field: EvtalixColor): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixColor(field: String): EvtalixColor {
        return jsonConverter.decodeFromString(field)
    }

    @TypeConverter
    fun convertEvtalixOverviewEntityToJsonString(field: EvtalixOverviewEntity): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixOverviewEntity(field: String): EvtalixOverviewEntity {
        return jsonConverter.decodeFromString(field)
    }

    /**
     * A null list is stored as a null column.
     */
    @TypeConverter
    fun convertStringListToJsonString(field: List<String>?): String? {
        return field?.let { jsonConverter.encodeToString(it) }
    }

    /**
     * A null column decodes to an empty list, so a null written through the pair above reads back
     * as empty, not null.
     */
    @TypeConverter
    fun convertStringToListString(field: String?): List<String> {
        return field?.let { jsonConverter.decodeFromString<List<String>>(it) } ?: listOf()
    }

    @TypeConverter
    fun convertEvtalixAdvisoryEntityToJsonString(field: List<EvtalixAdvisoryEntity>): String {
        return jsonConverter.encodeToString(field)
    }

    @TypeConverter
    fun convertStringToEvtalixAdvisoryEntity(field: String): List<EvtalixAdvisoryEntity> {
        return jsonConverter.decodeFromString(field)
    }

    /**
     * Stored as the constant name, so it can be matched in a WHERE clause.
     */
    @TypeConverter
    fun convertEvtalixAdvisoryCacheTypeToJsonString(field: SystemMarkerType?): String? {
        return field?.name
    }

    @TypeConverter
    fun convertStringToEvtalixAdvisoryCacheType(field: String?): SystemMarkerType? {
        // valueOf throws IllegalArgumentException for a stored name that matches no constant; a
        // null column gives null.
        return field?.let { SystemMarkerType.valueOf(it) }
    }
}
