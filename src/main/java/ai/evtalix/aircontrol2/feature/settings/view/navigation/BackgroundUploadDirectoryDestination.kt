/*
 * Adds a navigation destination that renders the background upload directory view at the
 * AutoDiscoveryDirectories settings route.
 */
package ai.evtalix.aircontrol2.feature.settings.view.navigation

import ai.evtalix.aircontrol2.feature.background_directory.view.BackgroundUploadDirectoryView
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/**
 * The back callback pops the stack, returning to whichever screen navigated here.
 */
internal fun NavGraphBuilder.backgroundUploadDirectoryDestination(
    navHostController: NavHostController
) = composable(
    route = SettingScreen.AutoDiscoveryDirectories.route
) { navBackStackEntry ->
    BackgroundUploadDirectoryView(
        onBack = { navHostController.popBackStack() }
    )
}
