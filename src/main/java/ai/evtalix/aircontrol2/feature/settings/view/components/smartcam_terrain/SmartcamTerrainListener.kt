/*
 * Contract that SmartcamTerrainView receives: it reads region state and items as StateFlows and
 * sends user actions back through onRegionEvent.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain

import ai.evtalix.aircontrol2.feature.settings.model.smartcam.RegionItemUI
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamRegionEvent
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamRegionState
import kotlinx.coroutines.flow.StateFlow

interface SmartcamTerrainListener {
    val regionState: StateFlow<SmartcamRegionState>
    val regionItems: StateFlow<List<RegionItemUI>>

    /**
     * The only member that passes input back to the implementer.
     */
    fun onRegionEvent(event: SmartcamRegionEvent)
}
