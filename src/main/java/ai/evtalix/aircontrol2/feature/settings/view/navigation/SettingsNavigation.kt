/*
 * Shows the settings area as its own navigation graph on the controller passed in, opening on the
 * main settings screen. The main screen's callbacks push a sub-screen's route onto that
 * controller, and sub-screens pop back off it. The shared view model goes to the screens that read
 * or change settings. The outer onNavigateBack is given only to the main screen, so backing out of
 * it leaves the settings flow rather than moving within this graph.
 */
package ai.evtalix.aircontrol2.feature.settings.view.navigation

import ai.evtalix.aircontrol2.feature.settings.view.SettingsViewModel
import ai.evtalix.aircontrol2.feature.settings.view.components.main_settings.MainSettingsScreen
import ai.evtalix.aircontrol2.feature.settings.view.components.unit_settings.UnitSettingsScreen
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

@Composable
fun SettingsNavigation(
    navHostController: NavHostController,
    settingsViewModel: SettingsViewModel,
    onNavigateBack: () -> Unit
) {
    Column(Modifier, Arrangement.Top, Alignment.Start) {
        // A screen coming in appears at once through a zero-length fade, while the screen going
        // out fades over 300 ms.
        NavHost(navController = navHostController, startDestination = SettingScreen.MainSettings.route,
                enterTransition = {
                    fadeIn(tween(0, 0))
                },
                exitTransition = {
                    fadeOut(tween(300, 0))
                }
        ) {
            composable(route = SettingScreen.MainSettings.route) {

                MainSettingsScreen(
                    settingsListener = settingsViewModel,
                    onNavigateBack = onNavigateBack,
                    onNavigateToUnits = { navHostController.navigate(SettingScreen.UnitSettings.route) },
                    onNavigateToSmartcamSetup = { navHostController.navigate(SettingScreen.SmartcamSetup.route) },
                    onNavigateToFlightSettings = { navHostController.navigate(SettingScreen.FlightSettings.route) },
                    onNavigateToAutoDiscovery = {
                        navHostController.navigate(SettingScreen.AutoDiscoveryDirectories.route)
                    },
                    onNavigateToTheme = { navHostController.navigate(SettingScreen.ThemeSettings.route) }
                )
            }
            // popBackStack removes this entry and shows the one below it, which is the main screen
            // when the user came from there.
            composable(route = SettingScreen.UnitSettings.route) {
                UnitSettingsScreen(
                    settingsListener = settingsViewModel,
                    onNavigateBack = { navHostController.popBackStack() }
                )
            }
            // The remaining destinations are added through helper calls inside this builder, each
            // given the controller so it can navigate.
            smartcamSetupDestination(navHostController)
            smartcamTerrainDestination(navHostController)
            // The msdk and theme helpers also receive the view model.
            msdkSettingDestination(settingsViewModel, navHostController)
            backgroundUploadDirectoryDestination(navHostController)
            themeSettingDestination(settingsViewModel, navHostController)
        }

    }
}
