/*
 * Room calls these converters to store a synced log's mission and aircraft objects as JSON text
 * columns and to rebuild them on read, all through one shared Gson instance. Each pair is
 * symmetric, and a null object maps to a null column and back.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.mappers

import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedAircraftEntity
import ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLogMissionEntity

import androidx.room.TypeConverter

import com.google.gson.Gson

object SyncedLogConverter {

    private val gson = Gson()

    @TypeConverter
    fun convertSyncedLogMissionEntityToString(field: SyncedLogMissionEntity?): String? {
        field ?: return null
        return gson.toJson(field)
    }

    @TypeConverter
    fun convertStringToSyncedLogMissionEntity(field: String?): SyncedLogMissionEntity? {
        field ?: return null
        // Gson rebuilds the object by reflection, so a stored string that is not valid JSON makes
        // the read throw.
        return gson.fromJson(field, SyncedLogMissionEntity::class.java)
    }

    @TypeConverter
    fun convertSyncedAircraftEntityToString(field: SyncedAircraftEntity?): String? {
        field ?: return null
        return gson.toJson(field)
    }

    @TypeConverter
    fun convertStringToSyncedAircraftEntity(field: String?): SyncedAircraftEntity? {
        field ?: return null
        return gson.fromJson(field, SyncedAircraftEntity::class.java)
    }

}
