/*
 * Gives Gson the JSON strings, which contain spaces, for each incident type constant.
 */
package ai.evtalix.aircontrol2.services.api.incidents.model

import com.google.gson.annotations.SerializedName

enum class IncidentTypeDto {
    @SerializedName(value = "SAFETY INCIDENT")
    SAFETY_INCIDENT,

    @SerializedName(value = "SAFETY SUGGESTION")
    SAFETY_SUGGESTION,

    @SerializedName(value = "NEAR MISS")
    NEAR_MISS,
}
