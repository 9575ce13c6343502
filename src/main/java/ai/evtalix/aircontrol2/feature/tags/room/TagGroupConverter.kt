/*
 * Room type converters that store the tag-group list columns as JSON text through one shared Gson
 * instance and parse them back. A null list and a null column map to each other in both
 * directions.
 */
package ai.evtalix.aircontrol2.feature.tags.room

import ai.evtalix.aircontrol2.services.api.tags.TagItemDto
import ai.evtalix.aircontrol2.services.api.tags.TagModelAllowListDto
import androidx.room.TypeConverter
import com.google.gson.Gson

object TagGroupConverter {

    private val gson = Gson()

    @TypeConverter
    fun convertStringToTagModelAllowListDto(field: String?): List<TagModelAllowListDto>? {
        field ?: return null
        // Parsing into an array type avoids generic type erasure, and an empty JSON array gives an
        // empty list rather than null.
        return gson.fromJson(field, Array<TagModelAllowListDto>::class.java).toList()
    }

    @TypeConverter
    fun convertTagModelAllowListDtoToString(field: List<TagModelAllowListDto>?): String? {
        field ?: return null
        return gson.toJson(field)
    }

    @TypeConverter
    fun convertStringToTagItems(field: String?): List<TagItemDto>? {
        field ?: return null
        return gson.fromJson(field, Array<TagItemDto>::class.java).toList()
    }

    @TypeConverter
    fun convertTagItemsToString(field: List<TagItemDto>?): String? {
        field ?: return null
        return gson.toJson(field)
    }
}
