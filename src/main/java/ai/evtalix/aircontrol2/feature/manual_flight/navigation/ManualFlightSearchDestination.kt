/*
 * Reads the search route's arguments and shows the search view, passing the parsed selection and
 * search type plus a Hilt-provided view model as its listener.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.navigation

import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchType
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.ManualFlightSearchView
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.ManualFlightSearchViewModel

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ManualFlightSearchDestination(
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Parses a comma-separated id list and silently drops pieces that aren't integers, e.g.
        // "3,x,7" gives [3, 7]. A missing argument gives an empty list.
        val selectedIds = entry.arguments?.getString("selectedIds")
            ?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList()
        // Requires the "searchType" argument to be present and stored as a SearchType; the cast
        // has no fallback.
        val searchType = entry.arguments?.get("searchType") as SearchType

        val viewModel = hiltViewModel<ManualFlightSearchViewModel>()

        ManualFlightSearchView(
            navController = navHostController,
            searchType = searchType,
            selectedIds = selectedIds,
            manualFlightSearchViewListener = viewModel
        )
    }
}
