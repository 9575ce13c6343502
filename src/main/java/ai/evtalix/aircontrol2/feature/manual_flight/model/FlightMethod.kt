/*
 * Lists the ways a flight can be carried out or recorded.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

enum class FlightMethod {
    AIR_CONTROL,
    MANUAL_FLIGHT,
    LOG_UPLOAD,
    EXTERNAL_FLIGHT
}
