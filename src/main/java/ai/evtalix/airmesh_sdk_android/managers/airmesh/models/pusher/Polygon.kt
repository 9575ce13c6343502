/*
 * Turns a list of Points into a polygon with one ring, where each point's coordinate pair becomes
 * one vertex in input order.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher

data class Polygon(
    val type: String = "Polygon",
    val coordinates: List<List<List<Double>>>
) {
    companion object {
        fun fromLngLats(points: List<Point>?): Polygon? {
            // Null or empty input yields null, so callers get no polygon instead of an empty ring.
            if (points.isNullOrEmpty()) return null
            return Polygon(
                coordinates = listOf(
                    points.map { point ->
                        point.coordinates
                    }
                )
            )
        }
    }
}
