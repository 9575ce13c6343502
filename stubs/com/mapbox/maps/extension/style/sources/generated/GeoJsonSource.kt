// Stand-in for GeoJsonSource and its geoJsonSource builder of the Mapbox Maps SDK style extension,
// which no registry here serves. It keeps the URL or the feature it is given as its data.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(id: String) : Source(id) {

    /**
     * The URL, or the feature, the source was last given.
     */
    var data: Any? = null
        private set

    fun url(value: String): GeoJsonSource = apply { data = value }

    fun feature(value: Feature): GeoJsonSource = apply { data = value }

    class Builder(private val sourceId: String) {
        private var url: String? = null

        fun url(value: String) = apply { url = value }

        fun build() = GeoJsonSource(sourceId).also { source -> url?.let { source.url(it) } }
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
