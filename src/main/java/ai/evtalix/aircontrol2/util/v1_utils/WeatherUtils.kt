/*
 * Maps an icon keyword string to a bundled drawable resource id and returns null for a null or
 * unrecognized keyword, so callers must handle a missing icon.
 */
package ai.evtalix.aircontrol2.util.v1_utils

import ai.evtalix.aircontrol2.R

object WeatherUtils {
    fun getWeatherIconResID(icon: String?): Int? {
        return when (icon) {
            "partly-cloudy-night" -> R.drawable.ic_partly_cloudy_night
            "cloudy" -> R.drawable.ic_cloudy
            "clear-day" -> R.drawable.ic_clear_day
            "fog" -> R.drawable.ic_fog
            "rain" -> R.drawable.ic_rain
            "snow" -> R.drawable.ic_snow
            "wind" -> R.drawable.ic_wind
            "sleet" -> R.drawable.ic_sleet
            "clear-night" -> R.drawable.ic_clear_night
            "partly-cloudy-day" -> R.drawable.ic_partly_cloudy_day
            else -> null
        }
    }
}
