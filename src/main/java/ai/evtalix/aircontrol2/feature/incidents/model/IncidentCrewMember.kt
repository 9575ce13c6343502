/*
 * Crew member attached to an incident, and either name part may be null.
 */
package ai.evtalix.aircontrol2.feature.incidents.model

data class IncidentCrewMember(val id: Int, val firstName: String?, val lastName: String?)
