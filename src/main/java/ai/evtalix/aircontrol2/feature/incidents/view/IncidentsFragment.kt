/*
 * Hosts the incidents screens in a fragment. onCreateView inflates a layout that holds a
 * ComposeView, and its content wraps IncidentsNavigation in the app theme, using a nav controller
 * that is remembered in composition. When that navigation reports an exit, the fragment pops its
 * own entry from the outer fragment navigation graph.
 */
package ai.evtalix.aircontrol2.feature.incidents.view

import ai.evtalix.aircontrol2.databinding.LayoutComposeViewBinding
import ai.evtalix.aircontrol2.feature.incidents.navigation.IncidentsNavigation
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IncidentsFragment : Hilt_IncidentsFragment() {

    private lateinit var binding: LayoutComposeViewBinding

    override fun getScreenOrientation(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = LayoutComposeViewBinding.inflate(inflater, container, false)
        binding.composeView.apply {
            setContent {
                EvtalixTheme {
                    // The field is assigned only once composition runs, so reading
                    // navHostController before then throws UninitializedPropertyAccessException.
                    navHostController = rememberNavController()
                    IncidentsNavigation(navHostController) {
                        findNavController().popBackStack()
                    }
                }
            }
        }

        return binding.root
    }

    lateinit var navHostController: NavHostController
}
