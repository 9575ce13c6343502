// Stand-in for com.mapbox.search.result.SearchSuggestion of the Mapbox Search SDK, which no
// registry here serves: a suggested place that still has to be selected to get its coordinate.
package com.mapbox.search.result

class SearchSuggestion(
    val fullAddress: String?,
)
