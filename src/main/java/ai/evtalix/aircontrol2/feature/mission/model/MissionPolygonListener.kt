/*
 * Callback contract that receives a mission polygon's feature after its points change.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import com.mapbox.geojson.Feature

interface MissionPolygonListener {
    fun onPointsUpdated(updatedFeature: Feature)
}
