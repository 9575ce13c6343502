/*
 * Defines the contract between the incident edit screen and whatever supplies its state. The
 * screen observes read-only StateFlows for connectivity, the editable incident, tag groups, saving
 * progress, profile, events and unit setting, and calls the methods to load, change, save and
 * acknowledge results.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit

import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditEvent
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditModel
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting

import kotlinx.coroutines.flow.StateFlow

interface IncidentEditListener {

    val isOnline: StateFlow<Boolean>
    val editableDetail: StateFlow<IncidentEditModel?>
    val tagGroups: StateFlow<List<TagGroup>>
    val isIncidentSaving: StateFlow<Boolean>
    val userState: StateFlow<ProfileState?>
    val incidentEvent: StateFlow<IncidentEditEvent>
    val measurementUnitSetting: StateFlow<MeasurementUnitSetting>

    fun getIncident(id: Long?)
    /**
     * The incident is nullable here, so an implementation must handle a save request when there is
     * no editable model.
     */
    fun saveIncident(offlineResourceId: String, incident: IncidentEditModel?)

    fun update(incident: IncidentEditModel)

    fun consumeIncidentError()

    fun consumeIncidentSuccess()
}
