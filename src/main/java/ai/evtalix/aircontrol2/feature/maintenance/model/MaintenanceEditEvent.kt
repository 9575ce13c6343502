package ai.evtalix.aircontrol2.feature.maintenance.model

import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

/**
 * Wrapper for editing maintenance events.
 */
data class MaintenanceEditEvent(
    val maintenanceEditSuccess: StateEventWithContent<MaintenanceSaveResponse.Success> = consumed(),
    val maintenanceEditError: StateEventWithContent<MaintenanceSaveResponse.Error> = consumed(),
)
