// Stand-in for com.mapbox.maps.OfflineManager and TilesetDescriptorOptions of the Mapbox Maps SDK,
// which no registry here serves: they describe which style and zoom levels a tile region holds.
package com.mapbox.maps

import com.mapbox.common.TilesetDescriptor

class TilesetDescriptorOptions private constructor(val styleURI: String?, val minZoom: Byte, val maxZoom: Byte) {
    class Builder {
        private var styleURI: String? = null
        private var minZoom: Byte = 0
        private var maxZoom: Byte = 16

        fun styleURI(styleURI: String) = apply { this.styleURI = styleURI }
        fun minZoom(minZoom: Byte) = apply { this.minZoom = minZoom }
        fun maxZoom(maxZoom: Byte) = apply { this.maxZoom = maxZoom }

        fun build() = TilesetDescriptorOptions(styleURI, minZoom, maxZoom)
    }
}

class OfflineManager {
    fun createTilesetDescriptor(options: TilesetDescriptorOptions): TilesetDescriptor =
        TilesetDescriptor(options.styleURI, options.minZoom, options.maxZoom)
}
