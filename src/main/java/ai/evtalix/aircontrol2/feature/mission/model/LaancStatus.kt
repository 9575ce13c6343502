/*
 * Holds a LaancType flight type, integer altitude and ceiling, and both statuses; defaults are
 * Unknown, zero and None.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType

data class LaancStatus(
    val flightType: LaancType = LaancType.Unknown,
    val laancAltitude: Int = 0,
    val laancCeiling: Int = 0,
    val autoApprovalStatus: AutoApprovalStatus = AutoApprovalStatus.None,
    val furtherCoordinationStatus: FurtherCoordinationStatus = FurtherCoordinationStatus.None
)
