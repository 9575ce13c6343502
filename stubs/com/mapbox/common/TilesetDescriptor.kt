// Stand-in for com.mapbox.common.TilesetDescriptor of the Mapbox Common SDK, which no registry here
// serves: which style and zoom levels a tile region holds.
package com.mapbox.common

class TilesetDescriptor(val styleURI: String?, val minZoom: Byte, val maxZoom: Byte)
