/*
 * Pairs a nullable Mapbox point with a nullable address; either may be absent.
 */
package ai.evtalix.aircontrol2.feature.incidents.model.navigation

import com.mapbox.geojson.Point

data class MapLocationResponse(
    val point: Point?,
    val address: String?
)
