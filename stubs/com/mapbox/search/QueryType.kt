// Stand-in for com.mapbox.search.QueryType of the Mapbox Search SDK, which no registry here serves:
// the kinds of place a search may be limited to.
package com.mapbox.search

enum class QueryType {
    ADDRESS,
}
