package ai.evtalix.aircontrol2.feature.manual_flight.model

/**
 * The manual flight timer: not started, running with the elapsed milliseconds, or stopped with
 * the flight's duration in milliseconds.
 */
sealed class ManualDurationState {
    data object Idle : ManualDurationState()
    data class InProgress(val progress: Long = 0L) : ManualDurationState()
    data class Complete(val duration: Long = 0L) : ManualDurationState()
}
