/*
 * Room type converters that store nested LAANC objects and lists as JSON text columns, all through
 * one shared Gson instance. Each stored type has a pair of converters: one serializes the value to
 * a string and one parses the string back. Both directions pass null straight through, so an
 * absent value is stored as SQL NULL rather than as JSON text.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.room.mappers

import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancContextEntity
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancErrorEntity
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancOperationEntity
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancPilotEntity
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancTimelineEntity
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object LaancLogEntityConverter {
    /**
     * One Gson instance serves every converter; Gson instances can be reused across threads.
     */
    private val gson: Gson = Gson()

    @TypeConverter
    fun convertStringToOperationEntity(field: String?): LaancOperationEntity? {
        if (field == null) return null
        // Malformed JSON makes Gson throw here instead of returning null.
        return gson.fromJson(field, LaancOperationEntity::class.java)
    }

    @TypeConverter
    fun convertOperationEntityToString(field: LaancOperationEntity?): String? {
        if (field == null) return null
        return gson.toJson(field)
    }

    @TypeConverter
    fun convertStringToLaancErrorEntityList(field: String?): List<LaancErrorEntity>? {
        if (field == null) return null
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // LaancErrorEntity objects rather than untyped maps.
        return gson.fromJson(field, object : TypeToken<List<LaancErrorEntity>>(){}.type)
    }

    @TypeConverter
    fun convertLaancErrorEntityListToString(field: List<LaancErrorEntity>?): String? {
        if (field == null) return null
        return gson.toJson(field)
    }

    @TypeConverter
    fun convertStringToLaancTimelineEntityList(field: String?): List<LaancTimelineEntity>? {
        if (field == null) return null
        // The same TypeToken pattern keeps the element type as LaancTimelineEntity.
        return gson.fromJson(field, object : TypeToken<List<LaancTimelineEntity>>(){}.type)
    }

    @TypeConverter
    fun convertLaancTimelineEntityListToString(field: List<LaancTimelineEntity>?): String? {
        if (field == null) return null
        return gson.toJson(field)
    }

    @TypeConverter
    fun convertStringToLaancContextEntity(field: String?): LaancContextEntity? {
        if (field == null) return null
        return gson.fromJson(field, LaancContextEntity::class.java)
    }

    @TypeConverter
    fun convertLaancContextEntityToString(field: LaancContextEntity?): String? {
        if (field == null) return null
        return gson.toJson(field)
    }

    @TypeConverter
    fun convertStringToLaancPilotEntity(field: String?): LaancPilotEntity? {
        if (field == null) return null
        return gson.fromJson(field, LaancPilotEntity::class.java)
    }

    @TypeConverter
    fun convertLaancPilotEntityToString(field: LaancPilotEntity?): String? {
        if (field == null) return null
        return gson.toJson(field)
    }
}
