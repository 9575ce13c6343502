/*
 * Lists the errors a flight selector can report.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

enum class FlightSelectorError() {
    NO_APP_SELECTED,
    DISABLE_BACKGROUND_UPLOAD,
}
