/*
 * Adds a destination that shows the MSDK setting screen at the FlightSettings route.
 */
package ai.evtalix.aircontrol2.feature.settings.view.navigation

import ai.evtalix.aircontrol2.feature.settings.view.SettingsViewModel
import ai.evtalix.aircontrol2.feature.settings.view.components.msdk.MSDKSettingScreen
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/**
 * The settings view model comes from the caller, so this screen shares the caller's instance
 * instead of getting its own; back pops the stack.
 */
internal fun NavGraphBuilder.msdkSettingDestination(
    settingsViewModel: SettingsViewModel,
    navHostController: NavHostController
) =
    composable(
        route = SettingScreen.FlightSettings.route
    ) { navBackStackEntry ->
        MSDKSettingScreen(
            settingsViewModel,
            onNavigateBack = { navHostController.popBackStack() }
        )
    }
