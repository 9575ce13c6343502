// Stand-in for com.mapbox.maps.extension.observable.model.MapLoadErrorType of the Mapbox Maps SDK,
// which no registry here serves: which part of a map failed to load.
package com.mapbox.maps.extension.observable.model

enum class MapLoadErrorType {
    STYLE,
    SPRITE,
    SOURCE,
    TILE,
    GLYPHS,
}
