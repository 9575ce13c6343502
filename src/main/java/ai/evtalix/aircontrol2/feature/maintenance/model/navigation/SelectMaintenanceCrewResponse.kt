/*
 * Carries a crew selection: non-null crew type plus nullable operator id and names.
 */
package ai.evtalix.aircontrol2.feature.maintenance.model.navigation

import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrewType

data class SelectMaintenanceCrewResponse(
    val type: MaintenanceCrewType,
    val operatorId: Int?,
    val firstName: String?,
    val lastName: String?
)
