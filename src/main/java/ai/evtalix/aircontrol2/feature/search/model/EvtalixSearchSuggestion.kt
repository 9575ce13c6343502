package ai.evtalix.aircontrol2.feature.search.model

import com.mapbox.geojson.Point
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion

/**
 * One row of the location search: an address still to be resolved, a typed coordinate, or an
 * address found for that coordinate.
 */
sealed class EvtalixSearchSuggestion {
    data class Address(val searchSuggestion: SearchSuggestion) : EvtalixSearchSuggestion()
    data class Coordinate(val point: Point) : EvtalixSearchSuggestion()
    data class CoordinateAddress(val searchResult: SearchResult) : EvtalixSearchSuggestion()
}
