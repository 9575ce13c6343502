/*
 * Carries the chosen flight-log sort direction, which defaults to descending order.
 */
package ai.evtalix.aircontrol2.feature.log.view.flight_logs.model

data class FlightFilter(
    val orderDirection: FlightOrder = FlightOrder.Descending,
)
