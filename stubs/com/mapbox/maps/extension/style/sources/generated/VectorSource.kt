// Stand-in for VectorSource and its vectorSource builder of the Mapbox Maps SDK style extension,
// which no registry here serves. It keeps the tile URL; no tiles are fetched.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.maps.extension.style.sources.Source

class VectorSource private constructor(id: String, val url: String?) : Source(id) {

    class Builder(private val sourceId: String) {
        private var url: String? = null

        fun url(value: String) = apply { url = value }

        fun build() = VectorSource(sourceId, url)
    }
}

fun vectorSource(id: String, block: VectorSource.Builder.() -> Unit): VectorSource =
    VectorSource.Builder(id).apply(block).build()
