package ai.evtalix.aircontrol2.feature.maintenance.model

import ai.evtalix.aircontrol2.ui.compose.form.model.SearchItem

/**
 * The [MaintenanceIncidentRecord] data class implements the [SearchItem] interface for the
 * incident record and should be used during the maintenance repair information portion of the flow
 * to allow the user to associate an incident.
 *
 * @property id An optional ID representing the [MaintenanceIncidentRecord] room record
 * @property displayName The string representing the record when filtered
 * @property requestId An ID representing the [Incident] record, if known
 * @property offlineId A string representing the offline ID of the record, if not remotely flushed
 */
data class MaintenanceIncidentRecord(
    override val id: Int?,
    override val displayName: String,
    val requestId: Long?,
    val offlineId: String?
): SearchItem
