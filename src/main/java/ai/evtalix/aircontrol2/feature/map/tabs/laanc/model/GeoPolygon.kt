package ai.evtalix.aircontrol2.feature.map.tabs.laanc.model

import com.mapbox.geojson.Feature

/**
 * Data class to hold a map feature with a drawable polygon or circle shape, its associated
 * color and whether it is editable.
 */
data class GeoPolygon(
    val color: String,
    val feature: Feature?,
    val editable: Boolean = false
)
