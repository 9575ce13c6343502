/*
 * Holds search state for a map screen: the typed query, the search visibility flag and the place
 * suggestions. Network status, user location, bookmark and recent searches come straight from the
 * injected services. search() reads the query as either an address or a coordinate, asks the
 * search repository for matches and publishes them to searchPlaceSuggestions. selectAddress
 * resolves one suggestion on IO and hands the result back on Main, while placeMarker passes marker
 * events to the map service.
 */
package ai.evtalix.aircontrol2.feature.search

import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.map.advisory_cache.repository.AdvisoryCacheRepository
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoriesEntity
import ai.evtalix.aircontrol2.feature.search.model.EvtalixSearchSuggestion
import ai.evtalix.aircontrol2.feature.search.model.MarkerEvent
import ai.evtalix.aircontrol2.feature.search.repository.SearchRepository
import ai.evtalix.aircontrol2.models.LocationParseResult
import ai.evtalix.aircontrol2.services.location.LocationService
import ai.evtalix.aircontrol2.services.map.MapService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.MapUtils

import android.app.Application
import android.location.Location

import androidx.lifecycle.viewModelScope

import com.mapbox.geojson.Point
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SearchViewModel @Inject constructor(
    application: Application,
    private val networkConnection: NetworkConnection,
    private val locationService: LocationService,
    private val cacheRepository: AdvisoryCacheRepository,
    private val searchRepository: SearchRepository,
    private val mapService: MapService
) : ObservableViewModel(application) {



    private val _currentSearch = MutableStateFlow("")
    val currentSearch: StateFlow<String> = _currentSearch

    val networkStatus: StateFlow<Boolean> = networkConnection.connectionStatus


    private val _isSearchVisible = MutableStateFlow(false)
    val isSearchVisible: StateFlow<Boolean> = _isSearchVisible


    val userLocation: StateFlow<Location?> = locationService.location

    val bookmark: StateFlow<EvtalixAdvisoriesEntity?> = cacheRepository.bookmark

    fun updateCurrentSearch(text: String) {
        _currentSearch.value = text
    }

    fun updateIsSearchVisible(isVisible: Boolean) {
        _isSearchVisible.value = isVisible
    }

    private val _searchPlaceSuggestions = MutableStateFlow<List<EvtalixSearchSuggestion>>(listOf())
    val searchPlaceSuggestions: StateFlow<List<EvtalixSearchSuggestion>> = _searchPlaceSuggestions

    /**
     * Holds only the newest search coroutine so the next call can cancel it; only search() reads
     * or writes it.
     */
    private var searchJob: Job? = null

    fun search(text: String) {
        // Each call starts its own coroutine on IO; a newer search cancels the earlier one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {

            // Location is read once when the coroutine starts; if either coordinate is missing,
            // proximity stays null and the address lookup gets no bias point.
            val latitude = userLocation.value?.latitude
            val longitude = userLocation.value?.longitude

            val proximity = if ((latitude != null) && (longitude!=null)) {
                Point.fromLngLat(longitude,latitude)
            } else null

            val searchSuggestions = mutableListOf<EvtalixSearchSuggestion>()

            // Only the Address and Coordinate results are handled; any other outcome leaves the
            // list empty, and that empty list is still emitted.
            when(val parseResult = MapUtils.parseLocationSearch(text)) {
                is LocationParseResult.Address -> {
                    val address = parseResult.text
                    val suggestions = searchRepository.getAddressSuggestions(address,proximity).map { suggestion ->
                        EvtalixSearchSuggestion.Address(suggestion)
                    }
                    searchSuggestions.addAll(suggestions)
                }
                is LocationParseResult.Coordinate -> {
                    // The parsed point itself always comes first, ahead of the reverse-lookup
                    // addresses for that same point; proximity is not used on this path.
                    searchSuggestions.add(EvtalixSearchSuggestion.Coordinate(parseResult.point))
                    val addressSuggestions = searchRepository.getLatLongSuggestions(parseResult.point).map {
                        EvtalixSearchSuggestion.CoordinateAddress(it)
                    }
                    searchSuggestions.addAll(addressSuggestions.toMutableList())
                }
            }

            // Throws CancellationException if a newer search cancelled this job during the
            // repository calls, so a stale list does not overwrite newer suggestions.
            ensureActive()
            _searchPlaceSuggestions.emit(searchSuggestions)


        }
    }

    /**
     * Not stored in a job, so overlapping selections all run and each calls its own onComplete; if
     * the repository call throws, onComplete is never called.
     */
    fun selectAddress(selection: SearchSuggestion, onComplete: (SearchResult) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val searchResult = searchRepository.selectAddressSuggestion(selection)
            // Switching to Main lets the callback update UI state directly.
            withContext(Dispatchers.Main) {
                onComplete(searchResult)
            }
        }
    }

    // recent searches


    val recentSearches: StateFlow<List<EvtalixAdvisoriesEntity>> = cacheRepository.recentSearches


    /**
     * Runs on the caller's thread with no coroutine, unlike the search calls.
     */
    fun placeMarker(markerEvent: MarkerEvent) {
        mapService.onMarkerEvent(markerEvent)
    }

 }
