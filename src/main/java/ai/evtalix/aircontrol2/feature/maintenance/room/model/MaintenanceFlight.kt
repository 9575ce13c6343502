/*
 * Holds a flight id and time, plus optional first and last names.
 */
package ai.evtalix.aircontrol2.feature.maintenance.room.model

data class MaintenanceFlight(
    val id: Int,
    val flightTime: Long,
    val firstName: String?,
    val lastName: String?
)
