/*
 * Implements the search view listener with fixed sample state and no behaviour. It exposes two
 * recent aircraft and a successful result of three aircraft, all sharing one frame log whose
 * fields are null. searchType stays null, every action method does nothing and serializeSelection
 * returns null, so the exposed flows never change.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.search

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameData
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.AircraftItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchType
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchWrapper
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.model.EquipmentSearchResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewManualFlightSearchViewListener : ManualFlightSearchViewListener {

    /**
     * One instance with all fields null is shared by every sample item, so the items differ only
     * in id and display name.
     */
    private val fakeAircraftLog = AircraftFrameLog(
        data = AircraftFrameData(
            firmwareVersion = null,
            model = null,
            identifier = null,
            manufacturer = null,
            serialNumber = null
        )
    )
    /**
     * Always null, so any consumer waiting for a search type event receives none.
     */
    override val searchType: StateFlow<SingleEvent<SearchType>?> =
        MutableStateFlow(null)
    /**
     * Two sample items with ids 1 and 2, held in a flow that nothing writes to after construction.
     */
    override val recentSelections: StateFlow<List<FieldItem>> =
        MutableStateFlow(
            listOf(
                AircraftItem(
                    id = 1,
                    displayName = "Aircraft 1",
                    secondaryDisplayName = "Raptor",
                    aircraftLog = fakeAircraftLog,
                    aircraftType = AircraftTypeEntity.MULTI_ROTOR,
                    manufacturer = "anzu",
                    serialNumber = null
                ),
                AircraftItem(
                    id = 2,
                    displayName = "Aircraft 2",
                    secondaryDisplayName = "Raptor",
                    aircraftLog = fakeAircraftLog,
                    aircraftType = AircraftTypeEntity.MULTI_ROTOR,
                    manufacturer = "anzu",
                    serialNumber = null
                )
            )
        )

    /**
     * Wrapped in Success rather than Loading, so the result list is filled from the start. Ids 1
     * and 2 repeat the recent selections, and id 3 appears only here.
     */
    override val searchResults: StateFlow<EquipmentSearchResponse> =
        MutableStateFlow(
            EquipmentSearchResponse.Success(
                list = listOf(
                    AircraftItem(
                        id = 1,
                        displayName = "Aircraft 1",
                        secondaryDisplayName = "Raptor",
                        aircraftLog = fakeAircraftLog,
                        aircraftType = AircraftTypeEntity.MULTI_ROTOR,
                        manufacturer = "anzu",
                        serialNumber = null
                    ),
                    AircraftItem(
                        id = 2,
                        displayName = "Aircraft 2",
                        secondaryDisplayName = "Raptor",
                        aircraftLog = fakeAircraftLog,
                        aircraftType = AircraftTypeEntity.MULTI_ROTOR,
                        manufacturer = "anzu",
                        serialNumber = null
                    ),
                    AircraftItem(
                        id = 3,
                        displayName = "Aircraft 3",
                        secondaryDisplayName = "Raptor",
                        aircraftLog = fakeAircraftLog,
                        aircraftType = AircraftTypeEntity.MULTI_ROTOR,
                        manufacturer = "anzu",
                        serialNumber = null
                    )
                )
            )
        )

    /**
     * Always returns null, whatever selection is passed.
     */
    override fun serializeSelection(selection: SearchWrapper): String? {
        return null
    }

    /**
     * This and the methods below are empty, so calling them leaves every flow unchanged.
     */
    override fun resetUI() {
    }

    override fun setSearchType(type: SearchType) {
    }

    override fun saveRecentSelection(selection: FieldItem) {
    }

    override fun search(searchValue: String, searchType: SearchType) {
    }
}
