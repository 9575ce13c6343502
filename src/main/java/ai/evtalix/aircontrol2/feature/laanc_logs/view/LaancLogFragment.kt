/*
 * Hosts a Compose navigation graph inside a Fragment through a view-binding layout. The binding's
 * ComposeView renders the themed LaancLogNavigation with a remembered NavHostController. The
 * lambda passed to it pops this fragment off the outer Fragment navigation stack, so leaving the
 * Compose flow returns to the previous fragment.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view

import ai.evtalix.aircontrol2.databinding.LayoutComposeViewBinding
import ai.evtalix.aircontrol2.feature.laanc_logs.navigation.LaancLogNavigation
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
class LaancLogFragment : Hilt_LaancLogFragment() {

    private lateinit var binding: LayoutComposeViewBinding
    internal lateinit var navHostController: NavHostController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = LayoutComposeViewBinding.inflate(inflater, container, false)
        binding.composeView.setContent {
            EvtalixTheme {
                // Set only when the content first composes; reading navHostController before that
                // throws UninitializedPropertyAccessException.
                navHostController = rememberNavController()
                LaancLogNavigation(navHostController) {
                    findNavController().popBackStack()
                }
            }
        }
        return binding.root
    }

    /**
     * Leaves orientation to the system rather than locking it.
     */
    override fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}
