/*
 * Holds one coordinate pair in GeoJSON-style Point form, longitude first when built through
 * fromLngLat.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher

data class Point(
    val type: String = "Point",
    val coordinates: List<Double>
) {
    init {
        // Any other count throws IllegalArgumentException at construction.
        require(coordinates.size == 2) {
            "Coordinates must contain exactly two values."
        }
    }

    companion object {
        fun fromLngLat(lng: Double, lat: Double): Point {
            val coords = listOf(lng, lat)
            return Point(coordinates = coords)
        }
    }
}
