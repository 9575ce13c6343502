/*
 * Implements IncidentEditListener with fixed starting values and empty methods, so edit screens
 * can be composed without a real backing source.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit

import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditEvent
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditModel
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class IncidentEditPreviewListener: IncidentEditListener{
    /**
     * Each flow is a MutableStateFlow that is exposed only as StateFlow and is never written, so
     * it keeps its initial value for the object's lifetime. For example, editableDetail stays null
     * and isOnline stays true.
     */
    override val editableDetail: StateFlow<IncidentEditModel?> = MutableStateFlow(null)
    override val isIncidentSaving: StateFlow<Boolean> = MutableStateFlow(false)
    override val tagGroups: StateFlow<List<TagGroup>> = MutableStateFlow(emptyList())
    override val isOnline: StateFlow<Boolean> = MutableStateFlow(true)
    override val userState: StateFlow<ProfileState?> = MutableStateFlow(null)
    /**
     * Measurement units start from the default setting for the metric system.
     */
    override val measurementUnitSetting: StateFlow<MeasurementUnitSetting> =
        MutableStateFlow(MeasurementUnitSetting.getDefaultSetting(UnitSystem.METRIC))
    override val incidentEvent: StateFlow<IncidentEditEvent> = MutableStateFlow(IncidentEditEvent())

    /**
     * Every method is a no-op, so calls change none of the flows above, and nothing is ever loaded
     * or saved.
     */
    override fun getIncident(id: Long?) {
        //no-op
    }

    override fun saveIncident(offlineResourceId: String, incident: IncidentEditModel?) {
        // no-op
    }

    override fun update(incident: IncidentEditModel) {
       // no-op
    }

    override fun consumeIncidentError() {
        // no-op
    }

    override fun consumeIncidentSuccess() {
       // no-op
    }
}
