/*
 * Turns an album's or a flight folder's files list into Gson JSON text for its column, and that
 * text back into the list.
 */
package ai.evtalix.aircontrol2.feature.media_library.room.converters

import ai.evtalix.aircontrol2.feature.media_library.model.GeneralMediaInfo

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object MediaPreviewConverter {
    @TypeConverter
    fun convertGeneralMediaInfoToJsonString(field: List<GeneralMediaInfo>): String {
        val gson = Gson()
        return gson.toJson(field).toString()
    }

    /**
     * A null column reads back as an empty list.
     */
    @TypeConverter
    fun convertStringToGeneralMediaInfo(field: String?): List<GeneralMediaInfo> {
        val gson = Gson()
        // The anonymous TypeToken keeps the element type that erasure drops, so Gson builds
        // GeneralMediaInfo objects rather than maps.
        val type = object : TypeToken<List<GeneralMediaInfo>>() {}.type
        return field?.let { gson.fromJson<List<GeneralMediaInfo>>(it, type) } ?: emptyList()
    }
}
