/*
 * Map geometry helpers: parse free-text search input into a coordinate or an address query, build
 * a circle polygon around a point, turn an advisory state into a colored polygon, and test drawn
 * shapes for crossing edges. Functions keep no state, and the edge tests run Turf line
 * intersection on two-point line strings built from consecutive vertices.
 */
package ai.evtalix.aircontrol2.util

import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import ai.evtalix.aircontrol2.models.LocationParseResult
import android.content.Context
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfMisc
import com.mapbox.turf.TurfTransformation
import kotlin.math.abs

object MapUtils {
    /**
     * Radius is in miles, and Turf approximates the circle with its default number of vertices.
     */
    fun getCircleAroundPoint(center: Point, radius: Double): Polygon {
        return TurfTransformation.circle(center, radius, "miles")
    }

    /**
     * Tries signed decimal degrees first, then degrees followed by uppercase N/S and E/W letters;
     * anything else, or values beyond latitude ±90 or longitude ±180, comes back as an address
     * query.
     */
    fun parseLocationSearch(input: String): LocationParseResult {
        // Both numbers need a fractional part, so "40.7, -74.0" parses but "40, -74" stays an
        // address.
        val decimalRegex = Regex("""^\s*\(?\s*([-+]?\d{1,2}\.\d+)[,\s]+([-+]?\d{1,3}\.\d+)\s*\)?\s*$""")
        val dmsRegex = Regex("""^\s*\(?\s*([0-9]{1,2}\.\d+)[°]?\s*(N|S)[,\s]+([0-9]{1,3}\.\d+)[°]?\s*(E|W)\s*\)?\s*$""")

        if (decimalRegex.matches(input)) {
            val (latStr, lngStr) = decimalRegex.find(input)?.destructured ?: return LocationParseResult.Address(input)
            val lat = latStr.toDouble()
            val lng = lngStr.toDouble()
            if (lat in -90.0..90.0 && lng in -180.0..180.0) {
                return LocationParseResult.Coordinate(Point.fromLngLat(lng, lat))
            }
        }

        if (dmsRegex.matches(input)) {
            val (latStr, latDir, lngStr, lngDir) = dmsRegex.find(input)?.destructured ?: return LocationParseResult.Address(input)
            // "40.7N 74.0W" gives latitude 40.7 and longitude -74.0, and Point takes longitude
            // first.
            val lat = latStr.toDouble() * if (latDir == "S") -1 else 1
            val lng = lngStr.toDouble() * if (lngDir == "W") -1 else 1
            if (lat in -90.0..90.0 && lng in -180.0..180.0) {
                return LocationParseResult.Coordinate(Point.fromLngLat(lng, lat))
            }
        }

        return LocationParseResult.Address(input)
    }

    fun getGeoPolygon(context: Context, state: String, feature: Feature): GeoPolygon? {
        val color = ColorUtils.getHexColorForAdvisory(context, state, true)
        // Masks off the alpha byte to print #RRGGBB, so 0x80FF0000 becomes "#FF0000"; with no
        // background color, no polygon is made.
        return color.backgroundColor?.let {
            GeoPolygon(
                color = String.format("#%06X", 0xFFFFFF and it),
                feature = feature
            )
        }
    }

    fun isQuadValid(polygonPoints: List<Point>): Boolean {
        if (polygonPoints.size != 4) return false
        val lines = listOf(
            LineString.fromLngLats(listOf(polygonPoints[0], polygonPoints[1])),
            LineString.fromLngLats(listOf(polygonPoints[1], polygonPoints[2])),
            LineString.fromLngLats(listOf(polygonPoints[2], polygonPoints[3])),
            LineString.fromLngLats(listOf(polygonPoints[3], polygonPoints[0]))
        )

        // Adjacent edges share a vertex, so only the two pairs of opposite edges are tested; a
        // crossing in either means the points are ordered as a bow tie.
        val intersect1 = TurfMisc.lineIntersect(lines[0], lines[2])
        val intersect2 = TurfMisc.lineIntersect(lines[1], lines[3])

        return intersect1.isEmpty() && intersect2.isEmpty()
    }

    /**
     * No closing segment is added, so a closed ring must repeat its first point; five points give
     * segments 0 to 3, and only pairs 0–2 and 1–3 are compared.
     */
    fun hasSelfIntersections(polygon: List<Point>): Boolean {
        // Need at least 5 points (4 edges) to have self-intersection
        if(polygon.size < 5) return false

        // Create line segments from consecutive points
        val lines = polygon.zipWithNext { a, b ->
            LineString.fromLngLats(listOf(a, b))
        }

        // Compare each line with all other lines
        for(i in lines.indices) {
            for(j in lines.indices) {
                // Skip adjacent lines and lines that share vertices
                if(abs(i - j) <= 1 ||
                    (i == 0 && j == lines.lastIndex) ||
                    (j == 0 && i == lines.lastIndex)) continue

                // Check for intersection
                if(TurfMisc.lineIntersect(lines[i], lines[j]).isNotEmpty())
                    return true
            }
        }
        return false
    }
}
