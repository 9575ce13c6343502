/*
 * Holds a crew member's nullable id, first name and last name.
 */
package ai.evtalix.aircontrol2.feature.incidents.model.navigation

data class SelectIncidentCrewResponse(
    val id: Int?,
    val firstName: String?,
    val lastName: String?
)
