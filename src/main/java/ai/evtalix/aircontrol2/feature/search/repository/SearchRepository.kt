package ai.evtalix.aircontrol2.feature.search.repository

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import com.mapbox.geojson.Point
import com.mapbox.search.QueryType
import com.mapbox.search.result.SearchAddress
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import kotlinx.coroutines.flow.StateFlow

/**
 * `SearchRepository` interface that abstracts Mapbox Search SDK operations.
 */
interface SearchRepository  {

    /**
     * Used for sourcing address suggestions based on [text].
     * >**Note:** These are not yet actual address.
     *
     * @return a [List] of [SearchSuggestion] items.
     **/
    suspend fun getAddressSuggestions(
        text: String,
        currentLocation: Point?,
        types: List<QueryType>? = null,
        limit: Int = 10
    ): List<SearchSuggestion>

    /**
     * Used for when the user finally selects an address from the [getAddressSuggestions].
     *
     * @return an actual [SearchResult] item.
     **/
    suspend fun selectAddressSuggestion(
        selection: SearchSuggestion
    ): SearchResult

    /**
     * Used for translating a coordinate pair into an address.
     *
     * @return an actual [SearchAddress] item.
     **/
    suspend fun getAddressFromPoint(
        point: Point
    ): SearchAddress?

    /**
     * Used for sourcing search results for a [location].
     *
     * @return A [List] of [SearchResult] coordinate items.
     **/
    suspend fun getLatLongSuggestions(
        location: Point
    ): List<SearchResult>

    /**
    * Represents a stream of search button events.
    */
    val searchButtonEvent: StateFlow<SingleEvent<Unit>>

    /**
     * Represents a stream of polygon map events.
     */
    val polygonMapEvent: StateFlow<SingleEvent<GeoPolygon>>

    /**
     * Send a search button event.
     */
    fun sendSearchButtonEvent()

    /**
     * Send a polygon map event.
     */
    fun sendPolygonMapEvent(polygon: GeoPolygon)

}
