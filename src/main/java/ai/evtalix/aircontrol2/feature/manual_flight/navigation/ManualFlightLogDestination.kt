/*
 * Shows the manual flight log screen, with a Hilt-provided view model acting as the view's
 * listener. Every exit other than continuing calls viewModel.reset() first, so the log state is
 * cleared before leaving. Cancel reports true, home reports false, and back pops the nav stack.
 * Continuing skips the reset and always reports ManualFlight as the post-flight source.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.navigation

import ai.evtalix.aircontrol2.feature.manual_flight.model.PostFlightSource
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.details.ManualFlightLogView
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.details.ManualFlightLogViewModel

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ManualFlightLogDestination(
    private val navHostController: NavHostController,
    private val onNavigateToPostFlight: (PostFlightSource) -> Unit,
    private val onCancelledFlight: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val viewModel = hiltViewModel<ManualFlightLogViewModel>()

        ManualFlightLogView(
            navController = navHostController,
            onNavigateToPostFlight = remember(onNavigateToPostFlight) {
                {
                    // Ignores any state and sends the fixed ManualFlight source; the view model is
                    // left untouched for the next screen's use.
                    onNavigateToPostFlight(PostFlightSource.ManualFlight)
                }
            },
            onCancelledFlight = remember(viewModel, onCancelledFlight) {
                {
                    // Reset runs before the callback, so the state is already cleared when the
                    // cancel handler navigates away.
                    viewModel.reset()
                    onCancelledFlight(true)
                }
            },
            onBack = remember(viewModel, navHostController) {
                {
                    viewModel.reset()
                    navHostController.popBackStack()
                }
            },
            onHome = remember(viewModel, onCancelledFlight) {
                {
                    viewModel.reset()
                    onCancelledFlight(false)
                }
            },
            manualFlightLogViewListener = viewModel
        )
    }
}
