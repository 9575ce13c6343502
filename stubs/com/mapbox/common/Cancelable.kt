// Stand-in for com.mapbox.common.Cancelable of the Mapbox Common SDK, which no registry here
// serves: a handle that stops a running operation.
package com.mapbox.common

fun interface Cancelable {
    fun cancel()
}
