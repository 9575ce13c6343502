/*
 * Holds the manual log data, possibly null, for the end-session display.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

data class DisplayEndSessionUI(
    val manualLogData: ManualLogData?,
)
