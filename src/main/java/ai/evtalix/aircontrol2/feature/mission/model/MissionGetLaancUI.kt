/*
 * Pairs auto-approval and further-coordination statuses, both starting as None.
 */
package ai.evtalix.aircontrol2.feature.mission.model

data class MissionGetLaancUI(
    val autoApproval: AutoApprovalStatus = AutoApprovalStatus.None,
    val furtherCoordination: FurtherCoordinationStatus = FurtherCoordinationStatus.None
)
