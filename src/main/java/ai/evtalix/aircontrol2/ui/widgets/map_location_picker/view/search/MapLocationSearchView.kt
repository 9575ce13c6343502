/*
 * A Compose search screen for picking a map location. The query text and the place suggestions
 * come from the view model as state, and each suggestion becomes a display row keyed by its index.
 * Typing sets off a delayed search. Picking a row turns it into a Point, either directly for
 * coordinate kinds or through the view model for addresses, and passes it to onSelectPoint.
 * Backing out or losing focus passes null instead.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.view.search

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.search.SearchViewModel
import ai.evtalix.aircontrol2.feature.search.model.EvtalixSearchSuggestion
import ai.evtalix.aircontrol2.ui.compose.form.BasicFormSearch
import ai.evtalix.aircontrol2.ui.widgets.map_location_picker.model.LocationSearchResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.mapbox.geojson.Point
import kotlinx.coroutines.delay

@Composable
fun MapLocationSearchView(viewModel: SearchViewModel, onSelectPoint: (Point?) -> Unit) {
    val context = LocalContext.current

    val searchQuery = viewModel.currentSearch.collectAsState()
    val searchSuggestions = viewModel.searchPlaceSuggestions.collectAsState()

    val searchResults = searchSuggestions.value

    // The rows are rebuilt each time the suggestion list changes, and each row's id is its index
    // in that list, which is how the click handler finds the suggestion again. The rows are kept
    // in mutable state so the effect below can clear them without waiting for new suggestions.
    val mappedResponses = remember(searchResults) {
        mutableStateOf(searchResults.mapIndexed { searchIndex, searchSuggestion ->
            when(searchSuggestion) {
                is EvtalixSearchSuggestion.CoordinateAddress -> LocationSearchResult(
                    searchIndex,
                    searchSuggestion.searchResult.fullAddress.orEmpty(),
                    searchSuggestion
                )
                is EvtalixSearchSuggestion.Coordinate -> LocationSearchResult(
                    searchIndex,
                    context.getString(R.string.lat_long,
                        searchSuggestion.point.latitude().toString(),
                        searchSuggestion.point.longitude().toString()
                    ),
                    searchSuggestion,
                )
                is EvtalixSearchSuggestion.Address -> LocationSearchResult(
                    searchIndex,
                    searchSuggestion.searchSuggestion.fullAddress.orEmpty(),
                    searchSuggestion
                )
            }
        })
    }

    // This restarts on every query change and cancels any pending delay, so a search runs only
    // after 500 ms with no typing. For example, typing "par" and then "pari" within 500 ms
    // searches only "pari". An empty query clears the rows here and never calls search.
    LaunchedEffect(key1 = searchQuery.value) {
        if (searchQuery.value.isEmpty()) {
            mappedResponses.value = listOf()
        } else {
            // Debounce typing before running the search
            delay(500)
            viewModel.search(searchQuery.value)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        BasicFormSearch(
                title = stringResource(R.string.search_for_a_location),
                searchValue = searchQuery.value,
                onSearchChange = {
                    viewModel.updateCurrentSearch(it)
                },
                searchResults = mappedResponses.value,
                onSearchClicked = { selectedItem ->
                    val selectedResult = mappedResponses.value
                        .find { it.id == selectedItem.id }

                    when(val resultSearch = selectedResult?.searchSuggestion) {
                        is EvtalixSearchSuggestion.CoordinateAddress -> {
                            onSelectPoint(resultSearch.searchResult.coordinate)
                        }
                        is EvtalixSearchSuggestion.Coordinate -> {
                            onSelectPoint(resultSearch.point)
                        }
                        is EvtalixSearchSuggestion.Address -> {
                            // Address suggestions carry no coordinate, so the view model resolves
                            // them first. The callback passes on the resolved coordinate, or null
                            // when the result is null.
                            viewModel.selectAddress(resultSearch.searchSuggestion) { result ->
                                onSelectPoint(result?.coordinate)
                            }
                        }
                        // This is reached when no current row has the clicked id, for example when
                        // the list was cleared or replaced after it was shown.
                        null -> onSelectPoint(null)
                    }
                },
                onBack = { onSelectPoint(null) },
                expanded = true,
                onExpandedChange = { isFocused ->
                    if (!isFocused) {
                        // Only losing focus closes the picker; gaining focus does nothing.
                        onSelectPoint(null)
                    }
                }
        )
    }
}
