// Stand-in for com.mapbox.search.common.AsyncOperationTask of the Mapbox Search SDK, which no
// registry here serves: a handle on a running search.
package com.mapbox.search.common

interface AsyncOperationTask {
    fun cancel()
}
