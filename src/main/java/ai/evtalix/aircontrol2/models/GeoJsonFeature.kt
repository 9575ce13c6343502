package ai.evtalix.aircontrol2.models

/**
 * Represents a single feature in GeoJSON format.
 * Used within GeoJsonFeatureCollection.
 */
data class GeoJsonFeature(
    val type: String,
    val geometry: Geometry,
    val properties: Properties?
)
