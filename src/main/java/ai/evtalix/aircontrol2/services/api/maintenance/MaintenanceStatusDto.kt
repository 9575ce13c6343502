/*
 * Gson fills MaintenanceDto's status field by matching the JSON string, case and spaces included,
 * to each SerializedName.
 */
package ai.evtalix.aircontrol2.services.api.maintenance

import com.google.gson.annotations.SerializedName

/*
* MaintenanceStatusDto
*
* Status of the UAV will be after maintenance completes
*
*/
enum class MaintenanceStatusDto {
    @SerializedName(value="Approved For Flight")
    APPROVED_FOR_FLIGHT,

    @SerializedName(value="Flight Test Required")
    FLIGHT_TEST_REQUIRED,

    @SerializedName(value="Waiting For Parts")
    WAITING_FOR_PARTS,

    @SerializedName(value="Waiting For Labor")
    WAITING_FOR_LABOR,

    /**
     * Shares the text Other with MaintenanceTypeDto; the field's declared type decides which enum
     * Gson uses.
     */
    @SerializedName(value="Other")
    OTHER
}
