// Stand-in for com.mapbox.common.TileRegionLoadOptions of the Mapbox Common SDK, which no registry
// here serves: the area and tilesets of a tile region download.
package com.mapbox.common

import com.mapbox.geojson.Geometry

class TileRegionLoadOptions private constructor(
    val geometry: Geometry?,
    val descriptors: List<TilesetDescriptor>,
    val acceptExpired: Boolean,
    val networkRestriction: NetworkRestriction,
) {
    class Builder {
        private var geometry: Geometry? = null
        private var descriptors: List<TilesetDescriptor> = emptyList()
        private var acceptExpired = false
        private var networkRestriction = NetworkRestriction.NONE

        fun geometry(geometry: Geometry) = apply { this.geometry = geometry }
        fun descriptors(descriptors: List<TilesetDescriptor>) = apply { this.descriptors = descriptors }
        fun acceptExpired(acceptExpired: Boolean) = apply { this.acceptExpired = acceptExpired }
        fun networkRestriction(networkRestriction: NetworkRestriction) = apply { this.networkRestriction = networkRestriction }

        fun build() = TileRegionLoadOptions(geometry, descriptors, acceptExpired, networkRestriction)
    }
}
