/*
 * Sets up two levels of Compose navigation for the log feature. An outer host switches between the
 * main log screen and the background upload directory screen. The main screen puts a filter panel
 * around an inner host that holds the log explorer, local flight log and synced log tabs. Each
 * change of inner destination is passed to the log view model, and its current screen then sets
 * both the panel's selected tab and the inner host's start destination.
 */
package ai.evtalix.aircontrol2.feature.log.view.navigation

import ai.evtalix.aircontrol2.feature.background_directory.view.BackgroundUploadDirectoryView
import ai.evtalix.aircontrol2.feature.log.view.LogViewModel
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.LocalFlightLogView
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.LocalFlightLogViewModel
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.LogExplorerView
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.LogExplorerViewModel
import ai.evtalix.aircontrol2.feature.log.view.log_filter_panel.LogFilterPanelView
import ai.evtalix.aircontrol2.feature.synced_flights.view.SyncedLogsView
import ai.evtalix.aircontrol2.feature.synced_flights.view.SyncedLogsViewModel
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

/**
 * The caller supplies the outer controller and every view model, and none of them is created here.
 * The same view model instances go to the panel and to the tab views as their listeners.
 */
@Composable
fun LogNavigation(
    navHostController: NavHostController,
    logViewModel: LogViewModel,
    logExplorerViewModel: LogExplorerViewModel,
    localFlightLogViewModel: LocalFlightLogViewModel,
    syncedLogViewModel: SyncedLogsViewModel,
    onNavigateBack: () -> Unit,
    onLeaveConfirmation: () -> Unit
) {
    val initialRoute = LogScreenRoot.Main.route

    // Switching between the two outer routes is instant, with no animation.
    NavHost(
        navController = navHostController,
        startDestination = initialRoute,
        // No transitions for main route
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }
    ) {
        // Main log screen route
        composable(LogScreenRoot.Main.route) {
            // This inner controller drives only the tab host below. The listener registered
            // against it keeps the log view model's current screen in step with the tab actually
            // shown.
            val navController = rememberNavController()
            val currentScreen by logViewModel.currentLogScreen.collectAsState()
            val isAuthorized by logViewModel.isAuthorized.collectAsState()

            // Observe navigation changes
            DisposableEffect(navController) {
                // A destination with no route is recorded as the local flight logs tab.
                val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                    logViewModel.setCurrentLogScreen(
                        LogScreen.fromRoute(destination.route ?: LogScreen.LocalFlightLogs.route)
                    )
                }
                navController.addOnDestinationChangedListener(listener)
                // The listener is removed when the controller changes or the Main route leaves
                // composition, so an old controller stops updating the view model.
                onDispose {
                    navController.removeOnDestinationChangedListener(listener)
                }
            }

            Column {

                LogFilterPanelView(
                    onNavigateBack = onNavigateBack,
                    currentScreen = currentScreen,
                    onScreenChanged = { screen ->
                        if (currentScreen.route == LogScreen.LogExplorer.route
                            && screen.route != LogScreen.LogExplorer.route
                        ) {
                            // The reset happens only when leaving the explorer for another tab.
                            // Going from explorer to synced logs resets it, but selecting explorer
                            // again, or moving from local to synced logs, does not.
                            logExplorerViewModel.resetStates()
                        }
                        navController.navigate(screen.route)
                    },
                    logExplorerListener = logExplorerViewModel,
                    localFlightLogListener = localFlightLogViewModel,
                    syncedLogsListener = syncedLogViewModel,
                    isEnterprise = isAuthorized
                ) {

                    // When this host is created, it starts on whichever screen the view model
                    // currently holds. Tabs appear at once (0 ms), and the tab being left fades
                    // out over 300 ms.
                    NavHost(
                        navController = navController,
                        startDestination = currentScreen.route,
                        enterTransition = { fadeIn(animationSpec = tween(0)) },
                        exitTransition = { fadeOut(animationSpec = tween(300)) }
                    ) {

                        composable(LogScreen.LogExplorer.route) {
                            // The discovery settings action uses the outer controller, so the
                            // upload directory screen replaces the whole main screen, filter panel
                            // included, rather than opening as a tab.
                            LogExplorerView(
                                onNavigateToDiscoverySettings = {
                                    navHostController.navigate(LogScreenRoot.BackgroundUploadDirectory.route)
                                },
                                onBack = onNavigateBack,
                                onBackBlocked = onLeaveConfirmation,
                                logExplorerListener = logExplorerViewModel
                            )
                        }

                        composable(LogScreen.LocalFlightLogs.route) {
                            LocalFlightLogView(
                                localFlightLogListener = localFlightLogViewModel
                            )
                        }

                        composable(LogScreen.SyncedLogs.route) {
                            SyncedLogsView(
                                syncedLogsListener = syncedLogViewModel
                            )
                        }
                    }
                }
            }
        }

        // Background upload directory route
        composable(LogScreenRoot.BackgroundUploadDirectory.route) {
            // Popping the outer back stack here returns to the Main route.
            BackgroundUploadDirectoryView(
                onBack = {
                    navHostController.popBackStack()
                }
            )
        }
    }
}
