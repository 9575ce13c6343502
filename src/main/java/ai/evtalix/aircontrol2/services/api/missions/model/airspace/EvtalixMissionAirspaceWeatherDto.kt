/*
 * Carries a weather snapshot for a mission airspace as a flat record of optional readings.
 */
package ai.evtalix.aircontrol2.services.api.missions.model.airspace

/**
 * Every property defaults to null, so an instance can be built from only the readings at hand;
 * precipitation and kp_index are stored as text rather than numbers.
 */
data class EvtalixMissionAirspaceWeatherDto(
    val icon: String? = null,
    val sunrise: String? = null,
    val sunset: String? = null,
    val summary: String? = null,
    val temperature: Double? = null,
    val temperature_feels_like: Double? = null,
    val dewpoint: Double? = null,
    val humidity: Double? = null,
    val precipitation: String? = null,
    val precipitation_type: String? = null,
    val windspeed: Double? = null,
    val winddirection: String? = null,
    val visibility: Double? = null,
    val kp_index: String? = null,
    val density_altitude_meters: Double? = null,
    val windgust: Double? = null,
    val source: String? = null,
)
