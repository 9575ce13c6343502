/*
 * The profile's role, with its workflow asked for by role.workflow appends.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow

import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common.WorkflowDto

data class EvtalixFlightSessionDataRoleDto(
    val id: Int?,
    val name: String?,
    val workflow: WorkflowDto?,
)
