/*
 * Shows the connections feature inside a fragment by inflating a layout that holds a ComposeView
 * and drawing the themed Compose navigation graph into it. The NavHostController is created inside
 * the composition and saved to a field, so the field is set only after content first composes and
 * reading it earlier throws. Leaving the graph pops this fragment off the outer navigation back
 * stack.
 */
package ai.evtalix.aircontrol2.feature.connections.view

import ai.evtalix.aircontrol2.architecuture.AircontrolFragment
import ai.evtalix.aircontrol2.databinding.LayoutComposeViewBinding
import ai.evtalix.aircontrol2.feature.connections.navigation.ConnectionsNavigation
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
internal class ConnectionsFragment : Hilt_ConnectionsFragment() {

  /**
   * Orientation is left to the system rather than locked.
   */
  override fun getScreenOrientation() = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

  private lateinit var binding: LayoutComposeViewBinding

  internal lateinit var navHostController: NavHostController

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    // attachToParent is false because the fragment manager adds the returned view itself.
    binding = LayoutComposeViewBinding.inflate(inflater, container, false)
    with(binding) {
      composeView.apply {
        setContent {
          EvtalixTheme {
            // rememberNavController returns the same controller on every recomposition, so
            // reassigning the field never replaces it.
            navHostController = rememberNavController()
            ConnectionsNavigation(
                navController = navHostController, navigateUp = { findNavController().popBackStack() })
          }
        }
      }
    }
    return binding.root
  }
}
