/*
 * Address for a flight: timezone, coordinates and full text, all nullable.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session

data class GetAddressDto(
    val timezone: String?,
    val latitude: Double?,
    val longitude: Double?,
    val full: String?,
)
