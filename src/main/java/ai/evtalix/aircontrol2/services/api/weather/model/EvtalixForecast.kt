package ai.evtalix.aircontrol2.services.api.weather.model

import com.google.gson.annotations.SerializedName

/**
 * The weather at one place. A missing reading holds the sentinel -999999999.0, so check for it
 * before showing a value. Daylight timestamps are Unix seconds.
 */
data class EvtalixForecast(
    val icon: String?,
    val overview: String?,
    val daylight: Daylight,
    val temperature: Temperature,
    val wind: Wind,
    val visibility: Visibility,
    val clouds: Clouds,
    val humidity: Double = -999999999.0,
    val planetary: Planetary,
    val weatherProviders: List<WeatherProviders>,
) {
    data class Daylight(
        val current: Day,
        val next: Day
    ) {
        /**
         * Either time may be missing.
         */
        data class Day(
            val sunrise_timestamp: Long?,
            val sunset_timestamp: Long?
        )
    }

    data class Temperature(
        val actual: Double = -999999999.0
    )

    data class Wind(
        val speed: Double = -999999999.0,
        val gust: Double = -999999999.0,
        val direction: String? = null
    )

    data class Visibility(
        val distance: Double = -999999999.0
    )

    data class Clouds(
        val cover: Double = -999999999.0,
        val altitude: Double = -999999999.0
    )

    /**
     * Gson maps kpIndex to the JSON key "kp-index", which can't be a Kotlin identifier.
     */
    data class Planetary(
        @SerializedName("kp-index") val kpIndex: Double = -999999999.0
    )

    /**
     * The sources a forecast was built from; the annotation strings are the wire values.
     */
    enum class WeatherProviders(val providerName: String) {
        @SerializedName("apple")
        APPLE("apple"),

        @SerializedName("truweather")
        TRU_WEATHER("truweather");

        companion object {
            /**
             * Matches the wire value regardless of case; an unknown value gives null.
             */
            fun fromString(value: String): WeatherProviders? {
                return entries.find { it.providerName == value.lowercase() }
            }
        }
    }
}
