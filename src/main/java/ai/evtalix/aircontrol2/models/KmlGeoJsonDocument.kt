/*
 * Holds the list of KML-derived features as a single document value.
 */
package ai.evtalix.aircontrol2.models

data class KmlGeoJsonDocument(
    val features: List<KmlGeoJsonFeature>
)
