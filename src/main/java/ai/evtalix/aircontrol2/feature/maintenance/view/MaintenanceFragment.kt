/*
 * Hosts the maintenance feature's Compose screens inside a fragment. onCreateView inflates a
 * layout holding a ComposeView and sets the themed MaintenanceNavigation as its content. The inner
 * NavHostController moves between screens within the feature, while the back callback pops the
 * fragment-level back stack to leave it.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view

import ai.evtalix.aircontrol2.databinding.LayoutComposeViewBinding
import ai.evtalix.aircontrol2.feature.maintenance.navigation.MaintenanceNavigation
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
class MaintenanceFragment : Hilt_MaintenanceFragment() {
    private lateinit var binding: LayoutComposeViewBinding
    lateinit var navHostController: NavHostController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = LayoutComposeViewBinding.inflate(inflater, container, false)
        binding.composeView.setContent {
            EvtalixTheme {
                // The field is set during the first composition, so reading it before setContent
                // composes throws.
                navHostController = rememberNavController()
                MaintenanceNavigation(
                    navHostController = navHostController,
                    onNavigateBack = {
                        findNavController().popBackStack()
                    }
                )
            }
        }
        return binding.root
    }

    override fun getScreenOrientation(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
