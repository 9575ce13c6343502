// Stand-in for com.mapbox.search.result.SearchResult of the Mapbox Search SDK, which no registry
// here serves: a found place with its coordinate.
package com.mapbox.search.result

import com.mapbox.geojson.Point

class SearchResult(
    val coordinate: Point,
    val fullAddress: String?,
    val address: SearchAddress?,
)
