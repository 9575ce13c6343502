/*
 * Pairs an auto-approval status with a further-coordination status, both defaulting to None.
 */
package ai.evtalix.aircontrol2.feature.mission.model

data class LaancEligibility(
    val autoApprovalStatus: AutoApprovalStatus = AutoApprovalStatus.None,
    val furtherCoordinationStatus: FurtherCoordinationStatus = FurtherCoordinationStatus.None
)
