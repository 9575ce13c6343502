/*
 * Shows a search screen for aircraft or batteries and returns the chosen item to the screen that
 * opened it. The listener supplies recent selections and search results as state flows, and it
 * runs the search, saves selections, serializes results and resets the UI. While the query is
 * empty the screen lists recent selections, and batteries whose ids are in selectedIds are hidden
 * from both lists. A pick or a back press writes a serialized SearchWrapper to the previous back
 * stack entry under "selectedItem" and then pops this screen.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.search

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.model.BatteryItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchType
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchWrapper
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.model.EquipmentSearchResponse
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.form.SearchScreen
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController

@Preview
@Composable
fun ManualFlightSearchPreview() {
    EvtalixTheme {
    }
}

@Preview
@Composable
fun ManualFlightSearchPreviewDark() {
    EvtalixTheme {
    }
}

@Composable
fun ManualFlightSearchView(
    navController: NavController,
    searchType: SearchType,
    selectedIds: List<Int>,
    manualFlightSearchViewListener: ManualFlightSearchViewListener
) {
    // Collection follows the lifecycle, so the screen stops collecting from these flows while it
    // is below the STARTED state.
    val recentSelections by manualFlightSearchViewListener.recentSelections.collectAsStateWithLifecycle()
    val searchResults by manualFlightSearchViewListener.searchResults.collectAsStateWithLifecycle()

    var selectedItem by remember { mutableStateOf<FieldItem?>(null) }

    // Runs again whenever selectedItem changes. The result is written before popBackStack so it is
    // already stored in the previous entry's SavedStateHandle when that entry resumes.
    LaunchedEffect(selectedItem) {
        selectedItem?.let {

            manualFlightSearchViewListener.saveRecentSelection(it)

            // If there is no previous entry, nothing is written, but the screen still pops.
            navController.previousBackStackEntry?.savedStateHandle?.set(
                key = "selectedItem",
                value = manualFlightSearchViewListener.serializeSelection(
                    selection =
                        SearchWrapper(
                            type = it.type,
                            fieldItem = it
                        )
                )
            )

            manualFlightSearchViewListener.resetUI()
            navController.popBackStack()
        }
    }

    var searchValue by remember { mutableStateOf("") }

    // Recreated for each new query, so it is true only for "". A query of a single space counts as
    // non-empty and hides the recent selections.
    val isSearchEmpty = remember(searchValue) {
        mutableStateOf(searchValue.isEmpty())
    }

    // Runs on first composition with "" and again on every keystroke. The search type is set
    // before each search starts.
    LaunchedEffect(searchValue) {
        manualFlightSearchViewListener.setSearchType(searchType)

        manualFlightSearchViewListener.search(
            searchValue = searchValue,
            searchType = searchType
        )
    }

    // The only key is recentSelections, so a new selectedIds alone does not re-filter. For
    // example, with selectedIds [3], recent [Battery 3, Battery 5, an aircraft] becomes [Battery
    // 5, the aircraft].
    val calculatedRecentSelectionList = remember(recentSelections) {
        recentSelections
            // To remove already selected items...
            .filterNot {
                when (it) {
                    is BatteryItem -> {
                        selectedIds.contains(it.id)
                    }

                    else -> false
                }
            }
    }

    val calculatedSearchResults = remember(searchResults) {
        // Loading and Error pass through unchanged. Only Success is copied, and it gets the same
        // battery-id filter as the recent list.
        when (searchResults) {
            EquipmentSearchResponse.Loading,
            EquipmentSearchResponse.Error -> searchResults

            // To remove already selected items...
            is EquipmentSearchResponse.Success -> {
                (searchResults as EquipmentSearchResponse.Success).copy(
                    list = (searchResults as EquipmentSearchResponse.Success)
                        .list
                        .filterNot {
                            when (it) {
                                is BatteryItem -> {
                                    selectedIds.contains(it.id)
                                }

                                else -> false
                            }
                        }
                )
            }
        }
    }

    // The when covers every SearchType, so adding a type needs a branch here. The first string is
    // the header for the results list.
    val (recentString, title) = when (searchType) {
        SearchType.AIRCRAFT -> {
            stringResource(R.string.all_aircraft) to stringResource(R.string.search_aircraft)
        }

        SearchType.BATTERY -> {
            stringResource(R.string.all_batteries) to stringResource(R.string.search_batteries)
        }
    }

    // On back, the wrapper has a null fieldItem and the field type mapped from searchType. This
    // lets the caller tell a dismissal apart from a selection.
    SearchScreen(
        searchLabel = title,
        showRecentSelections = isSearchEmpty.value,
        recentSelections = calculatedRecentSelectionList,
        searchResultsHeader = recentString,
        searchResults = calculatedSearchResults,
        searchValue = searchValue,
        onSearchChange = { searchValue = it },
        onBack = {
            navController.previousBackStackEntry?.savedStateHandle?.set(
                key = "selectedItem",
                value = manualFlightSearchViewListener.serializeSelection(
                    selection = SearchWrapper(
                        type = SearchType.toFieldType(searchType),
                        fieldItem = null
                    )
                )
            )

            manualFlightSearchViewListener.resetUI()
            navController.popBackStack()
        },
        onSearchClicked = {
            selectedItem = it
        },
        onRecentSelectionClicked = {
            selectedItem = it
        }
    )
}
