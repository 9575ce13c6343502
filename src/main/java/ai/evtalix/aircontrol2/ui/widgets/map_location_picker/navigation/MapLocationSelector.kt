/*
 * Shows a map picker and a location search as two navigation destinations inside a full-size white
 * box, with the map as the starting screen. Both screens write the chosen point into the shared
 * MapLocationSelectorViewModel. The map screen reads that point back, falling back to the initial
 * location. Picking a search result returns to the map, and the map's selection callback hands the
 * point and address to the caller.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.navigation

import ai.evtalix.aircontrol2.feature.search.SearchViewModel
import ai.evtalix.aircontrol2.ui.widgets.map_location_picker.model.MapLocationModel
import ai.evtalix.aircontrol2.ui.widgets.map_location_picker.view.picker.MapLocationPickerView
import ai.evtalix.aircontrol2.ui.widgets.map_location_picker.view.search.MapLocationSearchView
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.mapbox.geojson.Point

@Composable
fun MapLocationSelector(
    location: MapLocationModel,
    onConfirmPoint: (Point, String?) -> Unit,
    onCancel: () -> Unit,
    viewModel: MapLocationSelectorViewModel = hiltViewModel(),
) {
    // Remembered across recompositions so that both destinations navigate through the same back
    // stack.
    val controller = rememberNavController()

    // Null until a point has been set through the view model, which is why the fallback below is
    // needed.
    val currentPoint by viewModel.currentPoint.collectAsState()
    // Falls back to the initial location until a point has been picked
    val pointToUse = remember(currentPoint, location.point) { mutableStateOf(currentPoint ?: location.point) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // With both transitions set to None, switching between map and search happens instantly,
        // without animation.
        NavHost(
            navController = controller,
            startDestination = MapLocationScreen.Map.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None }
        ) {
            composable(MapLocationScreen.Map.route) {
                // The picker's onCancelSelection callback forwards its point and address unchanged
                // to onConfirmPoint.
                MapLocationPickerView(
                    location = pointToUse.value,
                    onSetCurrent = { viewModel.setCurrentPoint(it) },
                    onCancelSelection = { point, address -> onConfirmPoint(point, address) },
                    onSearch = { controller.navigate(MapLocationScreen.Search.route) },
                    onCancel = { onCancel() }
                )
            }

            composable(MapLocationScreen.Search.route) {
                // Because it is requested inside the destination, this view model is scoped to the
                // search back stack entry and is created afresh on each visit.
                val searchViewModel: SearchViewModel = hiltViewModel()
                // A null selection leaves the current point unchanged but still returns to the
                // map, popping back to the existing Map entry rather than pushing a new one.
                MapLocationSearchView(
                    viewModel = searchViewModel,
                    onSelectPoint = {
                        it?.let { viewModel.setCurrentPoint(it) }
                        controller.popBackStack(route = MapLocationScreen.Map.route, inclusive = false)
                    }
                )
            }
        }
    }

}
