/*
 * Sets the fly button's label and shows or hides the fly bar, based on the current aircraft tab,
 * mission editing state, mission and workflow.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.map.model.AircraftTabState
import ai.evtalix.aircontrol2.feature.map.model.UIFlyButton
import ai.evtalix.aircontrol2.feature.mission.model.MissionDetailState
import android.view.View

suspend fun AirspaceMapFragment.updateFlyButton(
    tabData: AircraftTabState,
    missionData: MissionDetailState?,
    workflow: Workflow?)
{
    // With no mission detail, editing counts as false and the mission as null.
    val map = UIFlyButton.getUIFlyButton(
        requireContext(),
        tabData.currentTab,
        missionData?.isEditing ?: false,
        missionData?.mission,
        workflow
    )

    binding.container.btnFly.text = map.text
    if (map.enabled)
    {
        binding.container.flyBar.visibility = View.VISIBLE
    }
    else
    {
        // GONE takes the whole bar out of the layout, but the label above is still updated.
        binding.container.flyBar.visibility = View.GONE
    }
}
