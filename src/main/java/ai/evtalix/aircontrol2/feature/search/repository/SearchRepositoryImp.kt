/*
 * Turns the search engine's callbacks into suspend calls. Each lookup starts a task, resumes the
 * coroutine from its callback, and cancels the task if the coroutine is cancelled. Forward search
 * returns suggestions, and selection resolves one suggestion into a result. Both point-to-address
 * calls go through a single reverse-geocode helper. Two state flows carry the search-button and
 * polygon events, and each send replaces the flow's value.
 */
package ai.evtalix.aircontrol2.feature.search.repository

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon

import android.content.Context
import android.util.Log

import com.mapbox.geojson.Point
import com.mapbox.search.ApiType
import com.mapbox.search.QueryType
import com.mapbox.search.ResponseInfo
import com.mapbox.search.ReverseGeoOptions
import com.mapbox.search.SearchCallback
import com.mapbox.search.SearchEngine
import com.mapbox.search.SearchEngineSettings
import com.mapbox.search.SearchOptions
import com.mapbox.search.SearchSelectionCallback
import com.mapbox.search.SearchSuggestionsCallback
import com.mapbox.search.result.SearchAddress
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * [SearchRepository] on the Mapbox Search SDK's geocoding engine. A failed suggestion or reverse
 * lookup gives an empty result; a failed selection throws.
 */
class SearchRepositoryImp(
    private val context: Context
) : SearchRepository {

    companion object {
        private const val TAG = "SearchRepository"
    }

    /**
     * One engine serves every search and select call made through this repository.
     */
    private val searchEngine: SearchEngine =
        SearchEngine.createSearchEngineWithBuiltInDataProviders(ApiType.GEOCODING, SearchEngineSettings())

    // Both start with an event that counts as handled, so collectors act only on later sends.
    private val _searchButtonEvent = MutableStateFlow(handled(SingleEvent(Unit)))
    override val searchButtonEvent: StateFlow<SingleEvent<Unit>> = _searchButtonEvent

    private val _polygonMapEvent = MutableStateFlow(handled(SingleEvent(GeoPolygon("", null))))
    override val polygonMapEvent: StateFlow<SingleEvent<GeoPolygon>> = _polygonMapEvent

    /**
     * currentLocation goes in as proximity, and a null types or limit is handed to SearchOptions
     * unchanged.
     */
    override suspend fun getAddressSuggestions(
        text: String,
        currentLocation: Point?,
        types: List<QueryType>?,
        limit: Int
    ): List<SearchSuggestion> = suspendCancellableCoroutine { continuation ->
        val options = SearchOptions(proximity = currentLocation, types = types, limit = limit)
        val task = searchEngine.search(text, options, object : SearchSuggestionsCallback {
            override fun onSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo) {
                continuation.resume(suggestions)
            }

            override fun onError(e: Exception) {
                Log.d(TAG, "getAddressSuggestions: ${e.localizedMessage}")
                continuation.resume(emptyList())
            }
        })
        // Cancelling the caller's coroutine cancels the engine request, so a superseded query
        // stops.
        continuation.invokeOnCancellation { task.cancel() }
    }

    override suspend fun selectAddressSuggestion(
        selection: SearchSuggestion
    ): SearchResult = suspendCancellableCoroutine { continuation ->
        val task = searchEngine.select(selection, object : SearchSelectionCallback {
            // Further suggestions are not followed; the caller gets an IllegalStateException
            // instead.
            override fun onSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo) {
                continuation.resumeWithException(IllegalStateException("The suggestion resolved to further suggestions"))
            }

            override fun onResult(suggestion: SearchSuggestion, result: SearchResult, responseInfo: ResponseInfo) {
                continuation.resume(result)
            }

            override fun onResults(suggestion: SearchSuggestion, results: List<SearchResult>, responseInfo: ResponseInfo) {
                // With several results, only the first is returned; for three results, results[0]
                // wins. An empty list throws instead.
                val result = results.firstOrNull()
                if (result != null) {
                    continuation.resume(result)
                } else {
                    continuation.resumeWithException(IllegalStateException("The suggestion resolved to no result"))
                }
            }

            // The engine's exception reaches the caller unchanged.
            override fun onError(e: Exception) {
                continuation.resumeWithException(e)
            }
        })
        // Cancellation is tied to the select task in the same way as a search.
        continuation.invokeOnCancellation { task.cancel() }
    }

    /**
     * Asks for one result and returns its address. The result is null when the lookup failed or
     * matched nothing, because the helper turns errors into an empty list.
     */
    override suspend fun getAddressFromPoint(point: Point): SearchAddress? =
        reverseGeocode(point, limit = 1).firstOrNull()?.address

    /**
     * A null limit leaves the result count to the engine's default.
     */
    override suspend fun getLatLongSuggestions(location: Point): List<SearchResult> =
        reverseGeocode(location, limit = null)

    /**
     * A StateFlow keeps only its latest value, so a slow collector may see only the last of two
     * quick sends.
     */
    override fun sendSearchButtonEvent() {
        _searchButtonEvent.value = SingleEvent(Unit)
    }

    /**
     * Conflates like the search-button flow: only the newest polygon is kept.
     */
    override fun sendPolygonMapEvent(polygon: GeoPolygon) {
        _polygonMapEvent.value = SingleEvent(polygon)
    }

    /**
     * The limit goes straight into ReverseGeoOptions, as 1 for a single address or null for the
     * full list.
     */
    private suspend fun reverseGeocode(point: Point, limit: Int?): List<SearchResult> =
        suspendCancellableCoroutine { continuation ->
            val task = searchEngine.search(ReverseGeoOptions(center = point, limit = limit), object : SearchCallback {
                override fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo) {
                    continuation.resume(results)
                }

                override fun onError(e: Exception) {
                    Log.d(TAG, "reverseGeocode: ${e.localizedMessage}")
                    continuation.resume(emptyList())
                }
            })
            // Cancelling the coroutine also cancels the reverse lookup task.
            continuation.invokeOnCancellation { task.cancel() }
        }

    /**
     * Reads contentIfNotHandled once and discards the content, then returns the same instance.
     */
    private fun <T> handled(event: SingleEvent<T>): SingleEvent<T> = event.also { it.contentIfNotHandled }
}
