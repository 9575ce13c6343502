/*
 * Adds a destination that shows the theme setting screen at the ThemeSettings route, backed by the
 * caller's SettingsViewModel.
 */
package ai.evtalix.aircontrol2.feature.settings.view.navigation

import ai.evtalix.aircontrol2.feature.settings.view.SettingsViewModel
import ai.evtalix.aircontrol2.feature.settings.view.components.theme.ThemeSettingScreen
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/**
 * Back navigation pops this entry, returning to the screen that navigated to ThemeSettings.
 */
internal fun NavGraphBuilder.themeSettingDestination(
    settingsViewModel: SettingsViewModel,
    navHostController: NavHostController
) =
    composable(
        route = SettingScreen.ThemeSettings.route
    ) { navBackStackEntry ->
        ThemeSettingScreen(
            settingsViewModel,
            onNavigateBack = { navHostController.popBackStack() }
        )
    }
