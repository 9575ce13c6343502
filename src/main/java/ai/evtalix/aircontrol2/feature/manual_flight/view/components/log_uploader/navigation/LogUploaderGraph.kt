/*
 * Registers a nested graph for uploading flight logs through an external app. The graph's route
 * carries a Long timestamp and a String host, and it has two screens: the upload screen and a
 * duplicate-log screen reached from it. Each screen looks up the graph's own back stack entry,
 * reads the host from it and gets the matching uploader view model scoped to that entry, so both
 * screens share one listener. Skipping the upload or leaving the duplicate screen reports
 * ExternalLogUpload(host) to the post-flight callback.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.navigation

import ai.evtalix.aircontrol2.feature.manual_flight.model.LogUploaderHost
import ai.evtalix.aircontrol2.feature.manual_flight.model.PostFlightSource
import ai.evtalix.aircontrol2.feature.manual_flight.navigation.ManualFlightScreen
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.duplicate_detection.DuplicateDetectionView
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.DJIUploaderViewModel
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.DroneDeployUploaderViewModel
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.ExternalAppUploadListener
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.LogUploaderView
import ai.evtalix.aircontrol2.feature.settings.view.navigation.SettingScreen
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument

/**
 * Nested navigation graph for the external log upload flow.
 * Handles DJI and DroneDeploy log uploads.
 */
fun NavGraphBuilder.logUploaderGraph(
    navController: NavHostController,
    onCancelledFlight: (Boolean) -> Unit,
    onNavigateToPostFlight: (PostFlightSource) -> Unit
) {
    // The route pattern must stay identical to the string passed to getBackStackEntry in both
    // screens, or the lookup fails. Callers fill in concrete values, e.g.
    // "<route>/1700000000/DJI".
    navigation(
        startDestination = LogUploaderRoute.LogUploaderScreen.route,
        route = "${ManualFlightScreen.ExternalLogUpload.route}/{timestamp}/{host}",
        arguments = listOf(
            navArgument("timestamp") { type = NavType.LongType },
            navArgument("host") { type = NavType.StringType }
        )
    ) {
        composable(LogUploaderRoute.LogUploaderScreen.route) { entry ->
            val parent = remember(entry) {
                navController.getBackStackEntry("${ManualFlightScreen.ExternalLogUpload.route}/{timestamp}/{host}")
            }
            val hostName = parent.arguments?.getString("host")
            val host = hostName?.let {
                // valueOf matches the exact constant name, so "DRONE_DEPLOY" gives DRONE_DEPLOY,
                // while "drone_deploy", an unknown name or a missing argument all fall back to
                // DJI.
                try { LogUploaderHost.valueOf(it) } catch (e: IllegalArgumentException) { null }
            } ?: LogUploaderHost.DJI
            val listener: ExternalAppUploadListener = when (host) {
                // Scoping to the parent entry keeps the view model alive across both screens until
                // the whole graph is popped.
                LogUploaderHost.DJI -> hiltViewModel<DJIUploaderViewModel>(parent)
                LogUploaderHost.DRONE_DEPLOY -> hiltViewModel<DroneDeployUploaderViewModel>(parent)
            }
            LogUploaderView(
                host = host,
                externalAppUploadListener = listener,
                onBack = { navController.popBackStack() },
                onEndFlightCancel = { onCancelledFlight(false) },
                onEndFlightConfirm = { onCancelledFlight(true) },
                onSkip = { onNavigateToPostFlight(PostFlightSource.ExternalLogUpload(host)) },
                onContinue = {
                    navController.navigate(LogUploaderRoute.DuplicateLogScreen.route)
                },
                onNavigateToDirectorySettings = {
                    navController.navigate(SettingScreen.AutoDiscoveryDirectories.route)
                }
            )
        }
        // Repeats the same lookup and host parsing so this screen receives the same view model
        // instance the upload screen used.
        composable(LogUploaderRoute.DuplicateLogScreen.route) { entry ->
            val parent = remember(entry) {
                navController.getBackStackEntry("${ManualFlightScreen.ExternalLogUpload.route}/{timestamp}/{host}")
            }
            val hostName = parent.arguments?.getString("host")
            val host = hostName?.let {
                try { LogUploaderHost.valueOf(it) } catch (e: IllegalArgumentException) { null }
            } ?: LogUploaderHost.DJI
            val listener: ExternalAppUploadListener = when (host) {
                LogUploaderHost.DJI -> hiltViewModel<DJIUploaderViewModel>(parent)
                LogUploaderHost.DRONE_DEPLOY -> hiltViewModel<DroneDeployUploaderViewModel>(parent)
            }
            DuplicateDetectionView(
                navController = navController,
                externalLogUploadListener = listener,
                onNavigateToPostFlight = { onNavigateToPostFlight(PostFlightSource.ExternalLogUpload(host)) }
            )
        }
    }
}
