/*
 * Event that carries the timestamp at which a timer stopped.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

data class TimerStopEvent(val stopTimestamp: Long)
