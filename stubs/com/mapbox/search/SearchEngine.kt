// Stand-in for the search engine of the Mapbox Search SDK (com.mapbox.search: SearchEngine, its
// settings, options and callbacks), which no registry here serves. It reaches no server and holds
// no place data: every search answers at once with no suggestions or results, and a selection
// answers with an error.
package com.mapbox.search

import com.mapbox.geojson.Point
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion

enum class ApiType {
    GEOCODING,
}

class SearchEngineSettings

class SearchOptions(
    val proximity: Point? = null,
    val types: List<QueryType>? = null,
    val limit: Int? = null,
)

class ReverseGeoOptions(
    val center: Point,
    val limit: Int? = null,
)

class ResponseInfo

interface SearchSuggestionsCallback {
    fun onSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo)
    fun onError(e: Exception)
}

interface SearchSelectionCallback : SearchSuggestionsCallback {
    fun onResult(suggestion: SearchSuggestion, result: SearchResult, responseInfo: ResponseInfo)
    fun onResults(suggestion: SearchSuggestion, results: List<SearchResult>, responseInfo: ResponseInfo)
}

interface SearchCallback {
    fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo)
    fun onError(e: Exception)
}

class SearchEngine private constructor() {

    fun search(query: String, options: SearchOptions, callback: SearchSuggestionsCallback): AsyncOperationTask {
        callback.onSuggestions(emptyList(), ResponseInfo())
        return DoneTask
    }

    fun search(options: ReverseGeoOptions, callback: SearchCallback): AsyncOperationTask {
        callback.onResults(emptyList(), ResponseInfo())
        return DoneTask
    }

    fun select(suggestion: SearchSuggestion, callback: SearchSelectionCallback): AsyncOperationTask {
        callback.onError(IllegalStateException("No search data to resolve the suggestion"))
        return DoneTask
    }

    /**
     * A task that has already finished, so there is nothing to cancel.
     */
    private object DoneTask : AsyncOperationTask {
        override fun cancel() = Unit
    }

    companion object {
        @JvmStatic
        fun createSearchEngineWithBuiltInDataProviders(
            apiType: ApiType,
            settings: SearchEngineSettings,
        ): SearchEngine = SearchEngine()
    }
}
