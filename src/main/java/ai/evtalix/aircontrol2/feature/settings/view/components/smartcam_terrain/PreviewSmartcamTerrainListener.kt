/*
 * Supplies fixed data for SmartcamTerrainView previews. It exposes an idle region state and five
 * region items, neither of which ever changes, and every region event is ignored.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain

import ai.evtalix.aircontrol2.feature.settings.model.smartcam.RegionItemUI
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamRegionEvent
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamRegionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewSmartcamTerrainListener : SmartcamTerrainListener {
    /**
     * Typed as read-only StateFlow, so callers cannot emit new states through this property.
     */
    override val regionState: StateFlow<SmartcamRegionState> =
        MutableStateFlow(SmartcamRegionState.Idle)

    override val regionItems: StateFlow<List<RegionItemUI>> =
        MutableStateFlow(
            listOf(
                RegionItemUI(1L, "Region 1"),
                RegionItemUI(2L, "Region 2"),
                RegionItemUI(3L, "Region 3"),
                RegionItemUI(4L, "Region 4"),
                RegionItemUI(5L, "Region 5"),
            )
        )

    /**
     * Empty body, so actions taken in a preview leave both flows unchanged.
     */
    override fun onRegionEvent(event: SmartcamRegionEvent) {}
}
