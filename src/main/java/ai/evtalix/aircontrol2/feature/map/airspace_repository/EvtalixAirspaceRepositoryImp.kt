/*
 * Keeps the map's current airspace advisory state and its coordinates as state flows, and
 * refreshes and caches advisories for the given point. A fetch cancels any earlier fetch job and
 * publishes Loading. It then takes data from the network when connected, or from the cached
 * bookmark or search when offline. It writes the result to the advisory cache and publishes
 * Success or Error. Collectors started at construction re-fetch the stored bookmark on every
 * user-state emission, merge latitude and longitude into one location, and record connection
 * changes.
 */
package ai.evtalix.aircontrol2.feature.map.airspace_repository

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.map.advisory_cache.repository.AdvisoryCacheRepository
import ai.evtalix.aircontrol2.feature.map.bookmark.room.mappers.toEvtalixAdvisoriesData
import ai.evtalix.aircontrol2.feature.map.bookmark.room.mappers.toEvtalixAdvisoriesEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryError
import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryState
import ai.evtalix.aircontrol2.feature.map.model.UiEvtalixAdvisoryCard
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.EvtalixAuthenticatedService
import ai.evtalix.aircontrol2.services.api.advisories.model.EvtalixAdvisoriesData
import ai.evtalix.aircontrol2.services.api.advisories.model.toUiEvtalixAdvisory
import ai.evtalix.aircontrol2.services.location.LocationService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.common.models.Loc

import android.content.Context
import android.util.Log

import com.mapbox.geojson.Point

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

import retrofit2.awaitResponse

class EvtalixAirspaceRepositoryImp(private val context: Context,
                                 private val coroutineScope: CoroutineScope,
                                 private val service: EvtalixApiService,
                                 private val locationService: LocationService,
                                 private val authenticatedService: EvtalixAuthenticatedService,
                                 private val evtalixAccountRepository: EvtalixAccountRepository,
                                 private val networkConnection: NetworkConnection,
                                 private val advisoryCacheRepository: AdvisoryCacheRepository) : EvtalixAirspaceRepository {

    /**
     * The one in-flight fetch; replaced and cancelled by each new fetchAirspace call.
     */
    private var networkRequestJob: Job? = null

    /**
     * Last connection status seen by the init collector; null until the first emission.
     */
    private var previousNetworkStatus: Boolean? = null

    private val _location = MutableStateFlow<Loc?>(null)
    override val location: StateFlow<Loc?> = _location
    private val _latitude = MutableStateFlow<Double?>(null)
    override val latitude: StateFlow<Double?> =  _latitude
    private val _longitude = MutableStateFlow<Double?>(null)
    override val longitude: StateFlow<Double?> = _longitude

    /**
     * Starts as Loading, so observers see Loading before any fetch has run.
     */
    private val _advisory = MutableStateFlow<EvtalixAdvisoryState>(EvtalixAdvisoryState.Loading)
    override val advisory: StateFlow<EvtalixAdvisoryState> = _advisory

    companion object {
        private const val TAG = "EvtalixAirspaceRepository"
    }

    init {
        coroutineScope.launch {
            // Every user-state emission re-fetches the stored bookmark, including a null user; a
            // missing account or profile becomes id -1.
            evtalixAccountRepository.userState.collect {
                val accountId = it?.account?.id ?: -1
                val profileId = it?.profile?.id ?: -1
                refreshBookmark(accountId, profileId)
            }
        }

        coroutineScope.launch(Dispatchers.IO) {
            // Both flows start at null, so location stays null until both coordinates are set. Loc
            // takes longitude first. Because setAirspace emits latitude and longitude separately,
            // a move from (10, 20) to (30, 40) may briefly pair latitude 30 with longitude 20.
            combine(latitude, longitude, ::Pair).collect { (latitude, longitude) ->
                _location.value = if (latitude != null && longitude != null) Loc(longitude, latitude) else null
            }
        }

        coroutineScope.launch {
            networkConnection.connectionStatus.collect { status ->
                if (previousNetworkStatus != status) {
                    previousNetworkStatus = status
                }
            }
        }
    }

    /**
     * The stored bookmark is made current even when it is null. When one exists, its point is
     * re-fetched from the network and saved under the given ids. A failed request returns null and
     * leaves the cached bookmark as it was.
     */
    private suspend fun refreshBookmark(accountId: Int, profileId: Int) {
        val bookmark = advisoryCacheRepository.getBookmark()
        advisoryCacheRepository.setCurrentBookmark(bookmark)
        if (bookmark != null) {
            val data = getNetworkAirspace(bookmark.latitude, bookmark.longitude)
            if (data != null) {
                advisoryCacheRepository.setBookmark(data.toEvtalixAdvisoriesEntity(
                    accountId,
                    profileId,
                    bookmark.latitude,
                    bookmark.longitude
                ), true)
            }
        }
    }

    /**
     * Returns once the job is launched; the outcome arrives only through the advisory flow. The
     * catch publishes API_ERROR for exceptions thrown while starting the job.
     */
    override suspend fun fetchAirspace(latitude: Double, longitude: Double, cacheType: SystemMarkerType?, associatedAddress: String?) {
        try {
            // Cancelling first stops an earlier, slower request from overwriting the state for
            // this newer point.
            networkRequestJob?.cancel()
            networkRequestJob = coroutineScope.launch {
                _latitude.emit(latitude)
                _longitude.emit(longitude)
                // Loading is published with the new coordinates before the lookup, so the previous
                // result is cleared at once.
                setAirspace(EvtalixAdvisoryState.Loading, latitude, longitude)
                val airspace = getAirspace(latitude, longitude, cacheType, associatedAddress)
                if (airspace != null) {
                    val uiAirspace = airspace.toUiEvtalixAdvisory(context)
                    val uiRemarks = airspace.advisories.map { advisory ->
                        UiEvtalixAdvisoryCard(advisory)
                    }
                    val uiAirspaceState = EvtalixAdvisoryState.Success(uiAirspace, uiRemarks)
                    setAirspace(uiAirspaceState, latitude, longitude)
                } else if (networkConnection.connectionStatus.value) {
                    setAirspace(EvtalixAdvisoryState.Error(EvtalixAdvisoryError.API_ERROR), latitude, longitude)
                } else {
                    setAirspace(EvtalixAdvisoryState.Error(EvtalixAdvisoryError.NO_INTERNET), latitude, longitude)
                }
            }
        } catch (e: Exception) {
            setAirspace(EvtalixAdvisoryState.Error(EvtalixAdvisoryError.API_ERROR), latitude, longitude)
            Log.i(TAG, "fetchAirspace: " + e.stackTrace)
        }
    }

    /**
     * Coordinates are updated along with every state change, so they always describe the point of
     * the latest state.
     */
    private suspend fun setAirspace(
        advisory: EvtalixAdvisoryState,
        latitude: Double,
        longitude: Double
    ) {
        _latitude.emit(latitude)
        _longitude.emit(longitude)
        _advisory.value = advisory
    }

    /**
     * Flips the expanded flag of one card by copying it into a new list and emitting a copied
     * Success state. In a three-card list, position 1 flips the middle card. A position outside
     * the list, or any state other than Success, leaves the state unchanged.
     */
    override suspend fun toggleExpanded(position: Int) {
        var currentState = advisory.value
        val isSuccessState = currentState is EvtalixAdvisoryState.Success
        val mutableRemarks = if (isSuccessState) {
            val successState = currentState as EvtalixAdvisoryState.Success
            successState.advisoryList.toMutableList()
        } else {
            mutableListOf()
        }

        val remark = mutableRemarks.getOrNull(position)
        if (remark != null) {
            val newRemark = remark.copy(expanded = !remark.expanded)
            mutableRemarks[position] = newRemark
            if (isSuccessState) {
                currentState = (currentState as EvtalixAdvisoryState.Success).copy(advisoryList = mutableRemarks)
                _advisory.emit(currentState)
            }
        }
    }

    private suspend fun getAirspace(
        latitude: Double,
        longitude: Double,
        cacheType: SystemMarkerType?,
        associatedAddress: String?
    ): EvtalixAdvisoriesData? {
        val isNetworkConnected = networkConnection.connectionStatus.value
        // Offline: fall back to the cached advisory for the marker type
        val data = if (!isNetworkConnected) {
            val location = Point.fromLngLat(longitude, latitude)
            // A null or other marker type offline yields no data, so the method returns null.
            val advisory = when(cacheType) {
                SystemMarkerType.BOOKMARK -> advisoryCacheRepository.getBookmark()
                SystemMarkerType.SEARCH -> advisoryCacheRepository.retrieveSearch(location)
                else -> null
            }
            advisory?.toEvtalixAdvisoriesData()
        } else {
            getNetworkAirspace(latitude, longitude)
        } ?: return null

        // Reached only with data. Ids come from the current account, or -1 with no user.
        val currentAccount = evtalixAccountRepository.userState.value.toAccountData()
        val accountId = currentAccount?.accountId ?: -1
        val profileId = currentAccount?.profileId ?: -1
        val entity = data.toEvtalixAdvisoriesEntity(accountId, profileId, latitude, longitude)
        // Search and bookmark entries are saved only while online, so data just read from the
        // offline cache is not written back. A search is saved only when it has an address.
        if (networkConnection.connectionStatus.value) {
            if (cacheType == SystemMarkerType.SEARCH && associatedAddress != null) {
                entity.searchAddress = associatedAddress
                advisoryCacheRepository.saveSearch(entity)
            }
            if (cacheType == SystemMarkerType.BOOKMARK) {
                advisoryCacheRepository.setBookmark(entity, true)
            }
        }
        // The latest advisory is recorded whether the data came from the network or from the
        // cache.
        advisoryCacheRepository.setLatestAdvisory(entity)
        return data
    }

    /**
     * Uses the authenticated endpoint, with the id token as a Bearer header, only when the
     * account, the authenticated flag and the tokens are all present. Otherwise it uses the public
     * endpoint. A null call, a non-success status or a missing body or data all throw and end as
     * null.
     */
    private suspend fun getNetworkAirspace(
        latitude: Double,
        longitude: Double
    ): EvtalixAdvisoriesData? {
        try {
            val userState = evtalixAccountRepository.userState.value
            val account = userState?.account
            val isAuthenticated = evtalixAccountRepository.authenticated.value
            val tokens = userState?.tokens
            val call = if (account != null && isAuthenticated && tokens != null) {
                authenticatedService.getAuthenticatedAdvisories(
                    account.id,
                    latitude,
                    longitude,
                    "Bearer ${tokens.id_token}"
                ) ?: throw Exception("Could not retrieve authenticated advisories.")
            } else {
                service.getAdvisories(
                    latitude,
                    longitude
                ) ?: throw Exception("Could not retrieve advisories.")
            }

            val response = call.awaitResponse()

            // For example, a 401 response throws here and is swallowed below.
            if (!response.isSuccessful) {
                throw Exception("Could not retrieve advisories. status=${response.code()}")
            }

            val body = response.body()
            return body?.data ?: throw Exception("Could not retrieve advisories. status=${response.code()} body=${response.body()}")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {}
        Log.d(TAG, "getNetworkAirspace: Failed to get network airspace")
        return null
    }
}
