/*
 * Builds a map point from latitude and longitude, returning null if either is missing; the point
 * takes longitude first.
 */
package ai.evtalix.aircontrol2.feature.map

import com.mapbox.geojson.Point

private class AirspaceViewModelAirspacePoint : (Double?, Double?) -> Point? {
    override fun invoke(lat: Double?, long: Double?): Point? {
        if(lat == null || long == null) return null
        return Point.fromLngLat(long, lat)
    }
}
