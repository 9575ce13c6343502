/*
 * Groups an incident's title, date and address, each of which may be null.
 */
package ai.evtalix.aircontrol2.feature.incidents.model

data class IncidentHeader(
    val title: String?,
    val date: Long?,
    val address: String?,
)
