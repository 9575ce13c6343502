/*
 * Pairs each feature's KmlGeoJsonProperties with its KmlGeoJsonGeometry in one immutable value.
 */
package ai.evtalix.aircontrol2.models

data class KmlGeoJsonFeature(
    val properties: KmlGeoJsonProperties,
    val geometry: KmlGeoJsonGeometry
)
