/*
 * Gson maps MaintenanceDto's reason field to these constants by the exact SerializedName text, so
 * the Kotlin constant names never appear in the JSON.
 */
package ai.evtalix.aircontrol2.services.api.maintenance

import com.google.gson.annotations.SerializedName

/*
* MaintenanceReasonDto
*
* A possible initial reason for maintenance
*
*/
enum class MaintenanceReasonDto {
    @SerializedName(value="Routine")
    ROUTINE,

    @SerializedName(value="Scheduled")
    SCHEDULED,

    @SerializedName(value="Inspection Warranted")
    INSPECTION_WARRANTED,

    @SerializedName(value="Recommended by Manufacturer")
    RECOMMENDED_BY_MANUFACTURER,

    @SerializedName(value="Best Practice")
    BEST_PRACTICE,
}
