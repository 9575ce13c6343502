/*
 * Holds constants for the mission feature: the local database file name, paging start and page
 * size, the related fields requested when fetching a mission list or a single mission, a sort
 * order, display-labelled statuses and the default participant roles.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.R

object EvtalixMissionDefaults {
    const val MissionsDbName = "evtalix_missions.db"

    /**
     * Pages are numbered from 1, not 0, and are sized 15.
     */
    const val PagingStartPage = 1
    const val PagingSizeLimit = 15

    val ListMissionAppends = listOf(
        "address",
        "mission_area",
        "distance"
    )

    val SingleMissionAppends = listOf(
        "address",
        "airspace",
        "flights",
        "mission_area",
        "mission_participants",
        "pre_assigned_aircraft",
        "pre_assigned_batteries",
        "risk_score",
        "tags",
        "weather",
        "distance",
        "default_workflow",
        "default_workflow.workflow_steps",
        "default_workflow.workflow_steps.workflow_step_id",
        "planning_workflow_execution",
        "tags"
    )

    const val order = "desc"

    /**
     * Each status keeps the string resource id of its label, for screens to resolve into text.
     */
    enum class Status(val displayNameId: Int) {
        Completed(R.string.completed),
        Approved(R.string.approved),
        Pending(R.string.pending),
        Requested(R.string.requested),
        Denied(R.string.denied),
        Canceled(R.string.canceled),
        Planning(R.string.planning)
    }

    const val PilotInCommand = "Pilot in Command"
    const val VisualObserver = "Visual Observer"
    const val SensorOperator = "Sensor Operator"
    const val Trainer = "Trainer"
    /**
     * Holds all four roles, in the same order as the label constants above.
     */
    val defaultMissionParticipantRoles: List<EvtalixMissionRole> = listOf(
        EvtalixMissionRole.PilotInCommand,
        EvtalixMissionRole.VisualObserver,
        EvtalixMissionRole.SensorOperator,
        EvtalixMissionRole.Trainer
    )
}
