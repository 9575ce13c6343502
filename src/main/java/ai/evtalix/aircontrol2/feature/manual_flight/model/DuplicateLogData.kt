/*
 * Pairs a flight log with the duplicate classification it received.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

data class DuplicateLogData(
    val log: FlightLog,
    val type: DuplicateLogType,
)
