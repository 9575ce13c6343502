/*
 * Defines what a maintenance edit screen reads and calls. It reads read-only StateFlows for the
 * editable record, saving status, tag groups, aircraft components, connectivity, the user profile
 * and an edit event. It calls methods to load a record by a nullable id, push edits, save with an
 * offline resource id, and clear the success or error state once handled.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit

import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceEditEvent
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceEditModel
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.models.Component
import kotlinx.coroutines.flow.StateFlow

interface MaintenanceEditListener {


    val editableDetail: StateFlow<MaintenanceEditModel?>

    val isMaintenanceSaving: StateFlow<Boolean>

    val tagGroups: StateFlow<List<TagGroup>>

    val aircraftComponents: StateFlow<List<Component>>


    val isOnline: StateFlow<Boolean>
    val userState: StateFlow<ProfileState?>
    val maintenanceEvent: StateFlow<MaintenanceEditEvent>

    fun getMaintenance(id: Long?)

    fun update(maintenance: MaintenanceEditModel)

    fun saveMaintenance(offlineResourceId: String, maintenance: MaintenanceEditModel?)

    /**
     * Consume success state
     */
    fun consumeMaintenanceSuccess()

    /**
     * Consume error state
     */
    fun consumeMaintenanceError()

}
