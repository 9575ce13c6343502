/*
 * Adds the Smartcam setup destination, which can go forward to the terrain route or go back by
 * popping the stack.
 */
package ai.evtalix.aircontrol2.feature.settings.view.navigation

import ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_setup.SmartcamSetupView
import ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_setup.SmartcamSetupViewModel
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

internal fun NavGraphBuilder.smartcamSetupDestination(  navHostController: NavHostController) = composable(
    route = SettingScreen.SmartcamSetup.route
) { navBackStackEntry ->
    val vm: SmartcamSetupViewModel = hiltViewModel()
    // hiltViewModel here scopes the view model to this back stack entry; the region callback
    // pushes the terrain route on top, so going back from terrain returns to this setup screen.
    SmartcamSetupView(
        vm,
        onNavigateBack = { navHostController.popBackStack() },
        onNavigateToRegion = {
            navHostController.navigate(SettingScreen.SmartcamTerrain.route)
        }
    )
}
