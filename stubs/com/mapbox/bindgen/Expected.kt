// Stand-in for com.mapbox.bindgen.Expected of the Mapbox Maps SDK (bindgen runtime), which no
// registry here serves: a result that holds either an error or a value.
package com.mapbox.bindgen

class Expected<E, V> internal constructor(
    val error: E?,
    val value: V?,
) {
    val isError: Boolean
        get() = error != null

    val isValue: Boolean
        get() = error == null
}
