/*
 * Pairs a crew member's integer id with optional first and last names.
 */
package ai.evtalix.aircontrol2.feature.incidents.model

data class IncidentEditCrewMember(
    val id: Int,
    val firstName: String?,
    val lastName: String?
)
