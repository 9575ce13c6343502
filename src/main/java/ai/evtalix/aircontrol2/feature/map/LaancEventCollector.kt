/*
 * Turns one-shot LAANC events into a switch to the LAANC tab. When the event carries a mission
 * area, that area is first converted to a polygon edit type and set as the view model's LAANC
 * seed.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.map.adapters.AirspaceTab
import ai.evtalix.aircontrol2.feature.mission.model.MissionLaancEvent
import ai.evtalix.aircontrol2.feature.mission.model.toPolygonEditType
import kotlinx.coroutines.flow.FlowCollector

internal class LaancEventCollector(
    private val fragment: AirspaceMapFragment,
) : FlowCollector<SingleEvent<MissionLaancEvent>?> {

    override suspend fun emit(value: SingleEvent<MissionLaancEvent>?) {
        val type = value?.contentIfNotHandled ?: return
        if (type is MissionLaancEvent.MissionArea) {
            // Only mission area events seed the view model, and every other event just switches
            // the tab.
            val laancType = type.missionArea.toPolygonEditType()
            fragment.viewModel.setLaancSeed(laancType)
        }
        // selectTab takes the tab's localized display name, so the label is resolved from the
        // tab's string resource.
        val label = fragment.requireContext().getString(AirspaceTab.LAANC.displayNameId)
        fragment.selectTab(label)
    }
}
