package ai.evtalix.aircontrol2.feature.manual_flight.view.components.search

import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchType
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController

/**
 * Renders the aircraft search type with nothing chosen yet; navigation and listener callbacks have no real
 * destination.
 */
@Preview
@Composable
private fun ManualFlightSearchViewPreviewDark() {
    ManualFlightSearchView(
        navController = rememberNavController(),
        searchType = SearchType.AIRCRAFT,
        selectedIds = emptyList(),
        manualFlightSearchViewListener = PreviewManualFlightSearchViewListener()
    )
}
