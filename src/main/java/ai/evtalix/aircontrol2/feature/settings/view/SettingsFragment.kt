/*
 * Hosts the settings screen as Compose content inside an inflated layout, and hands one
 * Hilt-provided view model to the Compose navigation graph. Two navigation levels meet here: an
 * inner Compose nav controller moves between settings screens, while the fragment's own nav
 * controller is used only to leave settings. A navigation observer listens only while the fragment
 * is resumed.
 */
package ai.evtalix.aircontrol2.feature.settings.view

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.NavigationObserver
import ai.evtalix.aircontrol2.feature.settings.view.navigation.SettingsNavigation
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {
    private val settingsViewModel: SettingsViewModel by viewModels()
    /**
     * Built lazily on first use in onResume, then reused, so every resume/pause cycle registers
     * and unregisters this same instance.
     */
    private val navObserver by lazy { NavigationObserver(settingsViewModel, this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        val composeView = view.findViewById<ComposeView>(R.id.settingsView)
        composeView.setContent {
            EvtalixTheme {
                // This inner controller is separate from the fragment-level one, and remember
                // keeps it across recompositions.
                val navController = rememberNavController()
                SettingsNavigation(
                    navHostController = navController,
                    settingsViewModel = settingsViewModel,
                    onNavigateBack = { findNavController().popBackStack() }
                )
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        navObserver.register()
    }

    override fun onPause() {
        // Unregistered before super.onPause, mirroring registration after super.onResume.
        navObserver.unregister()
        super.onPause()
    }

    /**
     * Overrides the base fragment's orientation hook so that this screen does not fix the
     * orientation.
     */
    override fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}
