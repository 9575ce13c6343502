/*
 * Lets Room store component lists and maintenance flight objects in single text columns by
 * converting them to and from JSON with one shared Gson instance. A null value maps to a null
 * column and back.
 */
package ai.evtalix.aircontrol2.feature.maintenance.room.mappers

import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceFlight
import ai.evtalix.aircontrol2.models.Component

import androidx.room.TypeConverter

import com.google.gson.Gson

internal object MaintenanceTypeConverter {
    private val gson = Gson()
    @TypeConverter
    fun convertComponentsToString(field: List<Component>?): String? {
        if (field == null) return null
        return gson.toJson(field)
    }

    @TypeConverter
    fun convertStringToComponents(field: String?): List<Component>? {
        if (field == null) return null
        // Parses into an array first, then copies it into a list that keeps the stored order.
        val jsonArr = gson.fromJson(field, Array<Component>::class.java)
        return jsonArr.toList()
    }

    @TypeConverter
    fun convertMaintenanceFlightToString(field: MaintenanceFlight?): String? {
        if (field == null) return null
        return gson.toJson(field)
    }

    @TypeConverter
    fun convertStringToMaintenanceFlight(field: String?): MaintenanceFlight? {
        if (field == null) return null
        return gson.fromJson(field, MaintenanceFlight::class.java)
    }
}
