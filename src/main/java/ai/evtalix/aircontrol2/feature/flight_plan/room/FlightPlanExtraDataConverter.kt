/*
 * Turns FlightPlanExtraDataEntity into a Gson JSON string and back, so Room can keep it in a
 * single text column.
 */
package ai.evtalix.aircontrol2.feature.flight_plan.room

import androidx.room.TypeConverter
import com.google.gson.Gson

object FlightPlanExtraDataConverter {
    @TypeConverter
    fun convertFlightPlanExtraDataToJsonString(field: FlightPlanExtraDataEntity): String {
        // A new Gson is built on each call. Both directions use default field naming, so the JSON
        // keys match the property names.
        val gson = Gson()
        return gson.toJson(field).toString()
    }

    @TypeConverter
    fun convertStringToFlightPlanExtraData(field: String): FlightPlanExtraDataEntity {
        val gson = Gson()
        return gson.fromJson(field, FlightPlanExtraDataEntity::class.java)
    }
}
