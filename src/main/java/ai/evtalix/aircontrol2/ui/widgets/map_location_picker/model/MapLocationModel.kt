/*
 * Holds a single map position as a Mapbox Point, which may be null.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.model

import com.mapbox.geojson.Point

data class MapLocationModel(
    val point: Point?
)
