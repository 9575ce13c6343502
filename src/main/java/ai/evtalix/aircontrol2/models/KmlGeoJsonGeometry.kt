/*
 * Wraps Mapbox GeoJSON geometry objects in a sealed hierarchy, one subclass per geometry kind, so
 * a when over KmlGeoJsonGeometry can be exhaustive without an else branch.
 */
package ai.evtalix.aircontrol2.models

import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

/**
 * Adding a geometry kind means adding a subclass here, and every exhaustive when on this type must
 * then handle it.
 */
sealed class KmlGeoJsonGeometry {
    data class KmlGeoJsonPoint(
        val coordinates: Point
    ): KmlGeoJsonGeometry()
    data class KmlGeoJsonLineString(
        val coordinates: LineString
    ): KmlGeoJsonGeometry()
    data class KmlGeoJsonMultiLineString(
        val coordinates: MultiLineString
    ): KmlGeoJsonGeometry()
    data class KmlGeoJsonPolygon(
        val coordinates: Polygon
    ): KmlGeoJsonGeometry()
    data class KmlGeoJsonMultiPolygon(
        val coordinates: MultiPolygon
    ): KmlGeoJsonGeometry()
    data class KmlGeoJsonMultiPoint(
        val coordinates: MultiPoint
    ): KmlGeoJsonGeometry()
}
