package ai.evtalix.aircontrol2.ui

import ai.evtalix.aircontrol2.theme.TextDefault
import androidx.compose.ui.graphics.Color
import com.mapbox.geojson.Point

object Constants {
    /**
     * The default text color, for text drawn on light status colors.
     */
    val textDefault: Color = TextDefault

    /**
     * Kitty Hawk, North Carolina: the fallback position when the device location is unknown.
     */
    private const val KITTY_HAWK_LATITUDE = 36.0710395
    private const val KITTY_HAWK_LONGITUDE = -75.7127009

    /**
     * Returns the given location as a point, or Kitty Hawk when either coordinate is missing.
     */
    fun getLocationOrKittyHawk(latitude: Double?, longitude: Double?): Point {
        if (latitude == null || longitude == null) {
            return Point.fromLngLat(KITTY_HAWK_LONGITUDE, KITTY_HAWK_LATITUDE)
        }
        return Point.fromLngLat(longitude, latitude)
    }
}
