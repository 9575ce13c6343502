/*
 * Holds the last flight app and method, which default to none and AIR_CONTROL.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

data class SwitchAppConfig(
    val lastUsedApp: SupportedFlightApp? = null,
    val lastUsedMethod: FlightMethod = FlightMethod.AIR_CONTROL,
)
