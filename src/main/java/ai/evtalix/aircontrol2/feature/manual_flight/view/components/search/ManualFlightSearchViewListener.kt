/*
 * Contract for the equipment search screen. StateFlows expose the active search type, recent picks
 * and the current EquipmentSearchResponse, while the functions run searches and record picks. A
 * chosen item is wrapped in a SearchWrapper and turned into a string by serializeSelection, the
 * counterpart of ManualFlightLogViewListener.deserializeSelection.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.search

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchType
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchWrapper
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.model.EquipmentSearchResponse

import kotlinx.coroutines.flow.StateFlow

/**
 * What ManualFlightSearchView needs: the recent and found equipment, and the actions on them.
 * Implemented by ManualFlightSearchViewModel and the preview listener.
 */
interface ManualFlightSearchViewListener {
    val searchType: StateFlow<SingleEvent<SearchType>?>
    val recentSelections: StateFlow<List<FieldItem>>
    val searchResults: StateFlow<EquipmentSearchResponse>

    fun serializeSelection(selection: SearchWrapper): String?
    fun search(searchValue: String, searchType: SearchType)
    fun saveRecentSelection(selection: FieldItem)
    fun setSearchType(type: SearchType)
    fun resetUI()
}
