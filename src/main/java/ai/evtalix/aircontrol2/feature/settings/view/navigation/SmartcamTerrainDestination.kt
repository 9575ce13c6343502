/*
 * Adds the Smartcam terrain destination, the screen that the Smartcam setup destination opens from
 * its region callback; back navigation pops the stack.
 */
package ai.evtalix.aircontrol2.feature.settings.view.navigation

import ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain.SmartcamTerrainView
import ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain.SmartcamTerrainViewModel
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

internal fun NavGraphBuilder.smartcamTerrainDestination(
    navHostController: NavHostController
) = composable(
    route = SettingScreen.SmartcamTerrain.route
) { navBackStackEntry ->
    val vm: SmartcamTerrainViewModel = hiltViewModel()
    // The view model comes from hiltViewModel per back stack entry, so leaving terrain and opening
    // it again creates a fresh instance.
    SmartcamTerrainView(
        vm,
        onNavigateBack = { navHostController.popBackStack() }
    )
}
