/*
 * Sealed set of where post-flight data came from: manual entry, a connected aircraft, an external
 * app, or an uploaded log.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

sealed class PostFlightSource {
    object ManualFlight : PostFlightSource()
    object ConnectAircraft : PostFlightSource()
    data class ExternalFlight(val flightApp: SupportedFlightApp?) : PostFlightSource()
    data class ExternalLogUpload(val host: LogUploaderHost) : PostFlightSource()
}
