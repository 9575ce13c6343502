/*
 * Shows the external-flight screen for one back-stack entry. It first resolves the flight app from
 * the "supportedAppName" argument, then wires the view's four actions. Back pops the nav stack.
 * Close and go-home both cancel the flight, passing true and false respectively. Continue sends
 * the resolved app, which may be null, on to post-flight.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.navigation

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.model.PostFlightSource
import ai.evtalix.aircontrol2.feature.manual_flight.model.SupportedFlightApp
import ai.evtalix.aircontrol2.feature.manual_flight.model.getAppName
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.external_flight.ExternalFlightView

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ExternalFlightDestination(
    private val navHostController: NavHostController,
    private val onCancelledFlight: (Boolean) -> Unit,
    private val onNavigateToPostFlight: (PostFlightSource) -> Unit
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val context = LocalContext.current
        // A missing argument bundle or key falls back to an empty name instead of failing.
        val appName =
            it.arguments?.getString("supportedAppName") ?: ""
        // Matches the enum constant name exactly and case-sensitively; when nothing matches, app
        // is null.
        val app = SupportedFlightApp.entries.find { it.name == appName }
        ExternalFlightView(
            // Falls back to a generic title when the app is unknown or has no name
            title = (if (app != null) {
                app.getAppName(context)
            } else null) ?: stringResource(R.string.external_flight),
            onBack = remember(navHostController) {
                {
                    navHostController.popBackStack()
                    // Makes the lambda return Unit rather than the Boolean that popBackStack
                    // returns.
                    Unit
                }
            },
            onClose = remember(onCancelledFlight) {
                {
                    onCancelledFlight(true)
                }
            },
            onGoHome = remember(onCancelledFlight) {
                {
                    onCancelledFlight(false)
                }
            },
            onContinue = remember(onNavigateToPostFlight, app) {
                {
                    onNavigateToPostFlight(
                        PostFlightSource.ExternalFlight(
                            flightApp = app
                        )
                    )
                }
            }
        )
    }

}
