/*
 * Carries a flight selection result: nullable id, time and name.
 */
package ai.evtalix.aircontrol2.feature.maintenance.model.navigation

data class SelectFlightResponse(
    val flightId: Int?,
    val flightTime: Long?,
    val firstName: String?,
    val lastName: String?
)
