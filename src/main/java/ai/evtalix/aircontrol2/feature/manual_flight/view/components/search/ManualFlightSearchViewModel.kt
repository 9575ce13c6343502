/*
 * Backs an equipment search screen for aircraft and batteries by exposing three state flows: the
 * requested search type, the recently selected items and the current search results. Calling
 * setSearchType wraps the type in a SingleEvent; a collector started in init reads it, looks up
 * the current account and profile, loads recent picks from the local database and publishes them.
 * search queries the repository on IO and replaces the results, cancelling any search still in
 * flight. saveRecentSelection stamps the chosen item with the current time in the database, and
 * resetUI puts both lists back to their start values.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.search

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.manual_flight.mappers.toAircraftFrameLog
import ai.evtalix.aircontrol2.feature.manual_flight.mappers.toBatteryFrameLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.AircraftItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.BatteryItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItemType
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchType
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchWrapper
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepository
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.model.EquipmentSearchResponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ManualFlightSearchViewModel @Inject constructor(
    private val manualFlightRepository: ManualFlightRepository,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val appDatabase: AppDatabase,
    private val gson: Gson
) :
    ViewModel(),
    ManualFlightSearchViewListener {

    companion object {
        private const val TAG = "ManualFlightSearchViewM"
    }

    /**
     * Stays null until setSearchType is first called. Each call stores a new SingleEvent, and the
     * collector in init reacts to it by loading recent selections.
     */
    private val _searchType: MutableStateFlow<SingleEvent<SearchType>?> = MutableStateFlow(null)
    override val searchType: StateFlow<SingleEvent<SearchType>?> = _searchType

    /**
     * The collector runs until viewModelScope is cancelled when the ViewModel is cleared. Recent
     * selections are loaded only when contentIfNotHandled yields a type, a user state is present
     * and toAccountData returns data. If any of these is null, nothing is emitted and the previous
     * list stays shown.
     */
    init {
        // Loads the recently selected equipment each time a new search type is set
        viewModelScope.launch {
            searchType.collect { event ->
                event?.contentIfNotHandled?.let { searchType ->
                    evtalixAccountRepository.userState.value?.let { profileState ->
                        profileState.toAccountData()?.let { data ->
                            val recentSelections = when (searchType) {
                                // Up to 5 aircraft are requested. A null identifier becomes an
                                // empty display name, and a null aircraftType falls back to OTHER
                                // so AircraftItem always gets a type.
                                SearchType.AIRCRAFT -> {
                                    appDatabase
                                        .aircraftEquipmentDao()
                                        .getRecentlySelectedAircraft(
                                            accountId = data.accountId,
                                            profileId = data.profileId,
                                            limit = 5
                                        ).map { aircraft ->
                                            AircraftItem(
                                                id = aircraft.id,
                                                displayName = aircraft
                                                    .identifier
                                                    .orEmpty(),
                                                secondaryDisplayName = aircraft.model,
                                                aircraftLog = aircraft
                                                    .toAircraftFrameLog(),
                                                aircraftType = aircraft.aircraftType ?: AircraftTypeEntity.OTHER,
                                                manufacturer = aircraft
                                                    .manufacturer,
                                                serialNumber = aircraft.serialNumber
                                            )
                                        }
                                }

                                // Batteries get a larger limit of 10, and a null identifier again
                                // becomes an empty display name.
                                SearchType.BATTERY -> {
                                    appDatabase
                                        .batteryEquipmentDao()
                                        .getRecentlySelectedBatteries(
                                            accountId = data.accountId,
                                            profileId = data.profileId,
                                            limit = 10
                                        ).map { battery ->
                                            BatteryItem(
                                                id = battery.id,
                                                displayName = battery
                                                    .identifier
                                                    .orEmpty(),
                                                secondaryDisplayName = battery.model,
                                                battery = battery
                                                    .toBatteryFrameLog()
                                            )
                                        }
                                }
                            }
                            // The whole list is replaced, so recent picks of the other equipment
                            // type do not linger after a type switch.
                            _recentSelections.emit(recentSelections)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts empty. It changes only when the init collector emits or when resetUI clears it.
     */
    private val _recentSelections: MutableStateFlow<List<FieldItem>> = MutableStateFlow(listOf())
    override val recentSelections: StateFlow<List<FieldItem>> = _recentSelections

    /**
     * Starts as Loading, the same value resetUI restores, so the screen shows loading until the
     * first search result arrives.
     */
    private val _searchResults: MutableStateFlow<EquipmentSearchResponse> =
        MutableStateFlow(EquipmentSearchResponse.Loading)
    override val searchResults: StateFlow<EquipmentSearchResponse> = _searchResults

    override fun serializeSelection(selection: SearchWrapper): String? = gson.toJson(selection)

    /**
     * Holds only the most recent search so that the next call to search can cancel it.
     */
    private var searchJob: Job? = null

    override fun search(searchValue: String, searchType: SearchType) {
        // The search runs on IO, and its result replaces the shown search results.
        // A search still running is cancelled when a new one starts.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // withContext checks for cancellation when it returns. A search cancelled while the
            // repository call runs therefore never reaches the assignment below. For example,
            // after typing "a" and then "ab" quickly, only the results for "ab" are written.
            val result = withContext(Dispatchers.IO) {
                when (searchType) {
                    SearchType.AIRCRAFT -> manualFlightRepository.getAircraft(searchValue)
                    SearchType.BATTERY -> manualFlightRepository.getBatteries(searchValue)
                }
            }
            // The old results stay visible until this line runs, because search does not set
            // Loading first.
            _searchResults.value = result
        }
    }

    /**
     * Does nothing if there is no user state or no account data. The database write runs on IO,
     * and recentSelections is not refreshed here; the new timestamp appears only the next time
     * setSearchType triggers a reload.
     */
    override fun saveRecentSelection(selection: FieldItem) {
        evtalixAccountRepository.userState.value
            ?.toAccountData()
            ?.let { data ->
                viewModelScope.launch(Dispatchers.IO) {
                    // Only AIRCRAFT and BATTERY are stored. Every other FieldItemType reaches the
                    // empty else branch and is ignored.
                    when (selection.type) {
                        FieldItemType.AIRCRAFT -> {
                            // The cast requires that an item typed AIRCRAFT is an AircraftItem and
                            // one typed BATTERY is a BatteryItem; a mismatch throws
                            // ClassCastException inside the coroutine.
                            val aircraft = selection as AircraftItem
                            appDatabase.aircraftEquipmentDao().setRecentSelectionTimestamp(
                                accountId = data.accountId,
                                profileId = data.profileId,
                                aircraftId = aircraft.id,
                                timestamp = System.currentTimeMillis()
                            )
                        }

                        FieldItemType.BATTERY -> {
                            val battery = selection as BatteryItem
                            appDatabase.batteryEquipmentDao().setRecentSelectionTimestamp(
                                accountId = data.accountId,
                                profileId = data.profileId,
                                batteryId = battery.id,
                                timestamp = System.currentTimeMillis()
                            )
                        }

                        else -> {}
                    }
                }
            }
    }

    /**
     * A fresh SingleEvent is created on every call, so picking a type again can trigger the
     * collector in init once more.
     */
    override fun setSearchType(type: SearchType) {
        _searchType.value = SingleEvent(type)
    }

    /**
     * Clears the recent picks and returns the results to Loading. It does not touch searchType or
     * searchJob.
     */
    override fun resetUI() {
        _recentSelections.value = listOf()
        _searchResults.value = EquipmentSearchResponse.Loading
    }
}
