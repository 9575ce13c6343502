package ai.evtalix.aircontrol2.feature.flight_session.model.workflow

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow

/**
 * The profile's role and the workflow it flies with.
 */
data class EvtalixFlightSessionRoleData(
    val id: Int?,
    val name: String?,
    val workflow: Workflow?,
)
