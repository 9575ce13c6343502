/*
 * Gson maps MaintenanceDto's type field to these constants, using each SerializedName string, not
 * the constant name, as the JSON value.
 */
package ai.evtalix.aircontrol2.services.api.maintenance

import com.google.gson.annotations.SerializedName

/*
* MaintenanceTypeDto
*
* Type of maintenance
*
*
*/
enum class MaintenanceTypeDto {

    @SerializedName(value="Repair")
    REPAIR,

    @SerializedName(value="Inspection")
    INSPECTION,

    @SerializedName(value="Modification")
    MODIFICATION,

    @SerializedName(value="Replacement")
    REPLACEMENT,

    /**
     * Multi-word values keep their spaces, so the JSON must carry the phrase exactly.
     */
    @SerializedName(value="System Software Upgrade")
    SYSTEM_SOFTWARE_UPGRADE,

    @SerializedName(value="Functional Flight Test")
    FUNCTIONAL_FLIGHT_TEST,

    @SerializedName(value="Other")
    OTHER,
}
