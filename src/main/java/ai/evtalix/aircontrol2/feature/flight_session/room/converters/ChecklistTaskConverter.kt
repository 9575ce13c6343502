package ai.evtalix.aircontrol2.feature.flight_session.room.converters

import ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist.ChecklistTaskItemEntity
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a checklist's items as Gson JSON text. A null list is stored as NULL and read back as
 * null.
 */
object ChecklistTaskConverter {

    @TypeConverter
    fun convertChecklistTaskItemEntityToJsonString(field: List<ChecklistTaskItemEntity?>?): String? {
        if (field == null) {
            return null
        }
        return Gson().toJson(field)
    }

    @TypeConverter
    fun convertStringToChecklistTaskEntity(field: String?): List<ChecklistTaskItemEntity?>? {
        if (field == null) {
            return null
        }
        return Gson().fromJson(field, object : TypeToken<List<ChecklistTaskItemEntity?>>() {}.type)
    }
}
