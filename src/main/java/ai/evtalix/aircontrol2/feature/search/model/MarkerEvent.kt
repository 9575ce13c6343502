package ai.evtalix.aircontrol2.feature.search.model

import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import ai.evtalix.aircontrol2.services.map.model.LocationType

import com.mapbox.geojson.Point

/**
 * A pin to place on the map. An event without a type is ignored; overrideCamera, when set, is
 * where the camera goes instead of the pin's own point.
 */
data class MarkerEvent(
    val type: SystemMarkerType?,
    val point: Point,
    val associatedAddress: String? = null,
    val overrideCamera: LocationType? = null,
)
