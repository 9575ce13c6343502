/*
 * Provides a do-nothing MaintenanceEditListener for previews. Each flow holds a fixed starting
 * value: no record, not saving, empty lists, online, no user and a default event. Each method
 * ignores its input, so UI bound to this class never sees any of these values change.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit

import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceEditEvent
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceEditModel
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.models.Component
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Maintenance edit preview listener
 *
 * @constructor Create empty Maintenance edit preview listener
 */
class MaintenanceEditPreviewListener : MaintenanceEditListener {

    /**
     * Exposed as read-only StateFlow so callers cannot emit. No method here assigns it, so the
     * null starting value stays for the object's lifetime.
     */
    override val editableDetail: StateFlow<MaintenanceEditModel?> = MutableStateFlow(null)

    override val isMaintenanceSaving: StateFlow<Boolean> = MutableStateFlow(false)

    override val tagGroups: StateFlow<List<TagGroup>> = MutableStateFlow(emptyList())

    override val aircraftComponents: StateFlow<List<Component>> = MutableStateFlow(emptyList())

    /**
     * Starts as true, so UI that checks this flow behaves as if connected.
     */
    override val isOnline: StateFlow<Boolean> = MutableStateFlow(true)
    override val userState: StateFlow<ProfileState?> = MutableStateFlow(null)
    override val maintenanceEvent: StateFlow<MaintenanceEditEvent> = MutableStateFlow(MaintenanceEditEvent())

    /**
     * Loading, updating and saving are all ignored; none of the flows above ever receive a new
     * value.
     */
    override fun getMaintenance(id: Long?) {

    }

    override fun update(maintenance: MaintenanceEditModel) {

    }

    override fun saveMaintenance(offlineResourceId: String, maintenance: MaintenanceEditModel?) {

    }

    override fun consumeMaintenanceSuccess() {}
    override fun consumeMaintenanceError() {}
}
