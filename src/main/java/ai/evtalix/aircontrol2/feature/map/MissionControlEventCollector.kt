/*
 * Turns mission location control events into map polygon editing. Each event is compared with the
 * view model's current control, the selection is stored, and the fragment is told which polygon
 * mode to show. Choosing the active control again toggles an area control off and does nothing for
 * other controls. Add events start creating the matching shape, Delete clears the polygon, and the
 * address and area events reuse the view model's editable mission polygon through convertToView or
 * convertToUpdatable.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControl
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControlEvent
import ai.evtalix.aircontrol2.feature.mission.model.toMissionLocationControl
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonCreateType
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonMode
import ai.evtalix.aircontrol2.util.map_polygon.model.convertToUpdatable
import ai.evtalix.aircontrol2.util.map_polygon.model.convertToView
import kotlinx.coroutines.flow.FlowCollector

internal class MissionControlEventCollector(
    private val fragment: AirspaceMapFragment,
) : FlowCollector<SingleEvent<MissionLocationControlEvent>?> {

    override suspend fun emit(value: SingleEvent<MissionLocationControlEvent>?) {
        val event = value?.contentIfNotHandled ?: return
        // This is read before setMissionPolygonControl below, so it holds the control that was
        // active before this event.
        val selected = fragment.viewModel.selectedMissionControl.value
        val eventType = event.toMissionLocationControl()
        // Selecting the already active control deselects an area control
        if (selected == eventType) {
            if (selected is MissionLocationControl.Area) {
                fragment.viewModel.setMissionPolygonControl(MissionLocationControl.Area.None)
                fragment.createMissionPolygon(null)
            }
            // A repeated control that is not an area returns without changing the selection or the
            // polygon.
            return
        }
        // The selection is stored first, and then every branch below replaces the fragment's
        // polygon mode.
        fragment.viewModel.setMissionPolygonControl(eventType)
        when (event) {
            MissionLocationControlEvent.AddCircle -> {
                fragment.createMissionPolygon(
                    PolygonMode.Create(polygonType = PolygonCreateType.Circle),
                )
            }

            MissionLocationControlEvent.AddPolygon -> {
                fragment.createMissionPolygon(
                    PolygonMode.Create(
                        polygonType = PolygonCreateType.Polygon(emptyList()),
                    ),
                )
            }

            MissionLocationControlEvent.AddRectangle -> {
                fragment.createMissionPolygon(
                    PolygonMode.Create(
                        polygonType = PolygonCreateType.Rectangle,
                    ),
                )
            }

            MissionLocationControlEvent.Delete -> {
                fragment.createMissionPolygon(null)
            }

            MissionLocationControlEvent.MissionAddress -> {
                val polygon = fragment.viewModel.editableMissionPolygon
                // With no editable polygon this passes null, which is the same call that Delete
                // makes.
                fragment.createMissionPolygon(polygon?.convertToView())
            }

            MissionLocationControlEvent.MissionArea -> {
                val polygon = fragment.viewModel.editableMissionPolygon
                // Passing null here has the same effect as it does for MissionAddress.
                fragment.createMissionPolygon(polygon?.convertToUpdatable())
            }
        }
    }
}
