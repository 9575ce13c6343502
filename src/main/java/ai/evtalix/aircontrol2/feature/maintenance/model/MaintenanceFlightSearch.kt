package ai.evtalix.aircontrol2.feature.maintenance.model

import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceFlight
import ai.evtalix.aircontrol2.ui.compose.form.model.SearchItem

/**
 * The [MaintenanceFlightSearch] data class implements the [SearchItem] interface for the
 * [MaintenanceFlight] record.
 *
 * @property id The optional unique ID of the related [MaintenanceFlight] flight record
 * @property displayName The string representing the record when filtered
 * @property maintenanceFlight The [MaintenanceFlight] that this class represents
 */
data class MaintenanceFlightSearch(
    override val id: Int?,
    override val displayName: String,
    val maintenanceFlight: MaintenanceFlight
) : SearchItem
