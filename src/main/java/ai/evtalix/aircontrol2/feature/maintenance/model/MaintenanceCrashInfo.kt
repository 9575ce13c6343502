/*
 * Records whether a repair follows a crash, with optional incident references.
 */
package ai.evtalix.aircontrol2.feature.maintenance.model

data class MaintenanceCrashInfo(
    val repairFromCrash: Boolean,
    val offlineId: String?,
    val incidentId: Int?,
    val incidentName: String?
)
