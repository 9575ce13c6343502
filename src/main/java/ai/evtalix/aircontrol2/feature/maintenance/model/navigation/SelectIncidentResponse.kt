/*
 * Carries an incident selection result: nullable id, name, offline id.
 */
package ai.evtalix.aircontrol2.feature.maintenance.model.navigation

data class SelectIncidentResponse(
    val incidentId: Int?,
    val incidentName: String?,
    val incidentOfflineId: String?
)
