/*
 * Works out whether the fly button is enabled and what it says, from the current tab, edit mode,
 * selected mission and workflow.
 */
package ai.evtalix.aircontrol2.feature.map.model

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.map.adapters.AirspaceTab
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.isFlyable
import android.content.Context

data class UIFlyButton(
    val enabled: Boolean,
    val text: String
) {
    companion object {
        fun getUIFlyButton(
            context: Context,
            tabState: AirspaceTab,
            isEditing: Boolean,
            mission: EvtalixMission?,
            workflow: Workflow?
        ): UIFlyButton {
            val isEnabled: Boolean
            // Branches are tried in order and the first match wins. For example, on a non-LAANC
            // tab, not editing, with a mission that is not flyable, the button is disabled and
            // labelled select_mission.
            val text = when {
                // LAANC Tab
                tabState == AirspaceTab.LAANC -> {
                    isEnabled = false
                    context.getString(R.string.fly)
                }

                // Edit mode sub-sub tab menu
                isEditing -> {
                    isEnabled = false
                    context.getString(R.string.fly)
                }

                // mission is active
                (
                        mission != null

                        ) -> {
                    // The null check in the condition lets mission be used here as non-null.
                    isEnabled = mission.isFlyable
                    context.getString(R.string.select_mission)
                }

                else -> {
                    isEnabled = true
                    // A workflow changes only the label; the button stays enabled either way.
                    if (workflow == null) context.getString(R.string.fly) else
                        context.getString(R.string.start_pre_flight)
                }
            }
            return UIFlyButton(isEnabled, text)
        }
    }
}
