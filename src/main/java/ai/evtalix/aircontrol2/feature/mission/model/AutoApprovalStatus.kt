/*
 * Represents an auto-approval result: approved up to a maximum altitude, no approval, or an error.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.util.unit_conversions.Measurement

sealed class AutoApprovalStatus {
    data class AutoApproved(val maxAltitude: Measurement): AutoApprovalStatus()
    data object None : AutoApprovalStatus()
    data object Error : AutoApprovalStatus()
}
