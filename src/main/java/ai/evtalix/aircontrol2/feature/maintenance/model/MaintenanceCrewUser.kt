/*
 * Crew member reference whose id and every name field may be null.
 */
package ai.evtalix.aircontrol2.feature.maintenance.model

data class MaintenanceCrewUser(
    val id: Int?,
    val firstName: String?,
    val lastName: String?,
    val customName: String?
)
