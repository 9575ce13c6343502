package ai.evtalix.aircontrol2.feature.manual_flight.view.components.search

import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchType
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController

/**
 * Previews the aircraft search with nothing chosen yet, using a remembered controller and a
 * preview listener.
 */
@Preview
@Composable
private fun ManualFlightSearchViewPreview() {
    ManualFlightSearchView(
        navController = rememberNavController(),
        searchType = SearchType.AIRCRAFT,
        selectedIds = emptyList(),
        manualFlightSearchViewListener = PreviewManualFlightSearchViewListener()
    )
}
