// Stand-in for the source functions of the Mapbox Maps SDK style extension
// (com.mapbox.maps.extension.style.sources), which no registry here serves.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

/**
 * A source whose id is already in the style is left as it is.
 */
fun Style.addSource(source: Source) {
    sources.putIfAbsent(source.sourceId, source)
}

fun Style.getSource(sourceId: String): Source? = sources[sourceId]

inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T
