/*
 * Builds the manual flight navigation graph. It picks the first screen from the chosen flight
 * method, registers every screen's route and arguments on one NavHost with animations turned off,
 * and passes the caller's callbacks into the screens. Most screens are drawn by the helper
 * functions at the end. Each helper builds its destination object up front and returns a lambda
 * that draws that destination for a back stack entry. Closing screens such as the map and the
 * directory list just pop the back stack.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.navigation

import ai.evtalix.aircontrol2.feature.background_directory.view.BackgroundUploadDirectoryView
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightMethod
import ai.evtalix.aircontrol2.feature.manual_flight.model.PostFlightSource
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchType
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.connect_aircraft.ConnectAircraftView
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.connect_aircraft.ConnectAircraftViewModel
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.flight_selector.FlightSelectorView
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.flight_selector.FlightSelectorViewModel
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.navigation.logUploaderGraph
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.map.ManualFlightMapView
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

@Composable
fun ManualFlightNavigation(
    navHostController: NavHostController,
    method: FlightMethod?,
    onNavigateToPostFlight: (PostFlightSource) -> Unit,
    onCancelledFlight: (withAircraft: Boolean) -> Unit,
    onNavigateToPilot: () -> Unit
) {
    // A null method, like any value not listed, opens on the method picker. For example,
    // MANUAL_FLIGHT starts straight on FlightDetails and skips both the picker and aircraft
    // connection.
    val startDestination = when (method) {
        FlightMethod.AIR_CONTROL -> {
            ManualFlightScreen.ConnectAircraft.route
        }

        FlightMethod.MANUAL_FLIGHT -> {
            ManualFlightScreen.FlightDetails.route
        }

        else -> {
            ManualFlightScreen.FlightMethod.route
        }
    }
    // Enter and exit transitions are both None, so screens switch without animation. Each of the
    // three possible start routes is registered below.
    NavHost(
        navController = navHostController,
        startDestination = startDestination,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }
    ) {
        composable(
            route = ManualFlightScreen.ConnectAircraft.route
        ) {
            // hiltViewModel ties the view model to this back stack entry, so it lives until the
            // entry is popped.
            val model = hiltViewModel<ConnectAircraftViewModel>()
            // Arguments are positional, so their order must match ConnectAircraftView's
            // parameters. The two cancel lambdas fix withAircraft to true and to false, and
            // post-flight is tagged with the ConnectAircraft source.
            ConnectAircraftView(
                navHostController,
                { onNavigateToPostFlight(PostFlightSource.ConnectAircraft) },
                onNavigateToPilot,
                { onCancelledFlight(true) },
                { onCancelledFlight(false) },
                model
            )
        }
        composable(
            route = ManualFlightScreen.MapView.route
        ) {
            ManualFlightMapView {
                // Popping returns to whatever screen opened the map; the map passes no result
                // back.
                navHostController.popBackStack()
            }
        }
        composable(
            route = ManualFlightScreen.FlightDetails.route,
            content = flightDetailsContent(
                navHostController,
                onNavigateToPostFlight,
                onCancelledFlight
            )
        )
        // searchType is a required path segment and selectedIds follows the question mark. When
        // selectedIds is left out, it arrives as null.
        composable(
            route = ManualFlightScreen.Search.route + "/{searchType}?{selectedIds}",
            arguments = listOf(
                navArgument("searchType") {
                    // EnumType parses the segment by constant name, so the text in the route must
                    // exactly match a SearchType name.
                    type = NavType.EnumType(SearchType::class.java)
                },
                navArgument("selectedIds") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                },
            ),
            content = searchContent(navHostController)
        )
        // Adds the log uploader's routes into this same NavHost. Note the callback order here:
        // cancel first, then post-flight.
        logUploaderGraph(
            navHostController,
            onCancelledFlight,
            onNavigateToPostFlight
        )
        // supportedAppName is a required, non-nullable path segment. The route only matches when a
        // name follows the slash.
        composable(
            route = ManualFlightScreen.ExternalFlight.route + "/{supportedAppName}",
            arguments = listOf(
                navArgument("supportedAppName") {
                    type = NavType.StringType
                }
            ),
            content = externalFlightContent(
                navHostController,
                onCancelledFlight,
                onNavigateToPostFlight
            )
        )
        composable(
            route = ManualFlightScreen.FlightMethod.route,
            content = flightMethodContent(
                navHostController,
                onNavigateToPilot
            )
        )
        // Like the map screen, this screen only returns to the previous entry when its callback
        // fires.
        composable(route = ManualFlightScreen.AutoDiscoveryDirectories.route) {
            BackgroundUploadDirectoryView {
                navHostController.popBackStack()
            }
        }
    }
}

/*
 * The content of the ManualFlightNavigation destinations. Each destination object is built once
 * per call, and the returned lambda draws it for the back stack entry.
 */

/** Flight details: the manual flight log form. */
internal fun flightDetailsContent(
    navHostController: NavHostController,
    onNavigateToPostFlight: (PostFlightSource) -> Unit,
    onCancelledFlight: (Boolean) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    // The destination is created when the graph builder runs, outside the returned lambda. The
    // lambda only invokes it, so every entry drawn on this route shares that one instance.
    val destination = ManualFlightLogDestination(navHostController, onNavigateToPostFlight, onCancelledFlight)
    return { entry -> destination(entry) }
}

/** Equipment search, for the searchType and selectedIds in the entry's arguments. */
internal fun searchContent(
    navHostController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    // The search destination reads its arguments from the entry it is given, not from this
    // builder.
    val destination = ManualFlightSearchDestination(navHostController)
    return { entry -> destination(entry) }
}

/** A flight flown in an external app named by the entry's supportedAppName. */
internal fun externalFlightContent(
    navHostController: NavHostController,
    onCancelledFlight: (Boolean) -> Unit,
    onNavigateToPostFlight: (PostFlightSource) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    // The callbacks are stored in the destination here, in cancel-then-post-flight order, before
    // any entry is drawn.
    val destination = ExternalFlightDestination(navHostController, onCancelledFlight, onNavigateToPostFlight)
    return { entry -> destination(entry) }
}

/** The flight method picker; onNavigateToPilot is its pilot action. */
internal fun flightMethodContent(
    navHostController: NavHostController,
    onNavigateToPilot: () -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    // Scoped to this back stack entry, like the other destinations' view models.
    val viewModel = hiltViewModel<FlightSelectorViewModel>()
    FlightSelectorView(
        navController = navHostController,
        flightSelectorListener = viewModel,
        onPilot = onNavigateToPilot
    )
}
