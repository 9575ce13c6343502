/*
 * Hosts the mission screens as Compose content inside a Hilt-injected fragment. One nav controller
 * is shared by MissionNavigation and an effect that returns to the mission index when the view
 * model's clear event carries content. Edit mode toggles from the navigation flow go back into the
 * view model.
 */
package ai.evtalix.aircontrol2.feature.map.tabs

import ai.evtalix.aircontrol2.feature.mission.MissionViewModel
import ai.evtalix.aircontrol2.feature.mission.navigation.MissionNavigation
import ai.evtalix.aircontrol2.feature.mission.navigation.MissionScreen
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MissionTabFragment : Hilt_MissionTabFragment() {

    /**
     * viewModels() scopes this instance to the fragment, so it outlives configuration changes and
     * every recomposition reads the same one.
     */
    private val missionViewModel: MissionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                EvtalixTheme {
                    // The clear effect and MissionNavigation both drive this remembered
                    // controller.
                    val navController = rememberNavController()

                    // Observe clear-navigation events from the mission view model
                    val clearEvent by missionViewModel.clearMissionNavEvent
                        .collectAsState()

                    // Pop back to the mission index when an unhandled clear event arrives
                    LaunchedEffect(clearEvent) {
                        // The effect restarts only when a new event object arrives. Popping with
                        // inclusive false keeps the index screen itself on the stack.
                        clearEvent?.contentIfNotHandled?.let {
                            navController.popBackStack(MissionScreen.Index.route, inclusive = false)
                        }
                    }

                    // Forward edit mode changes to the view model
                    val onEditModeChange = remember(this@MissionTabFragment) {
                        { isEdit: Boolean ->
                            missionViewModel.updateEditMode(isEdit)
                        }
                    }

                    // The callback is remembered against this fragment, so recompositions hand
                    // MissionNavigation the same lambda instance.
                    MissionNavigation(
                        navController = navController,
                        onEditModeChange = onEditModeChange
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG = "MissionTabFragment"
    }
}
