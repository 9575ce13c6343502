/*
 * Sealed set of user actions sent into the flight selector: data classes carry the chosen value,
 * and objects are bare commands.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

sealed class FlightSelectorInputEvent {

    data class SelectFlightMethod(val method: FlightMethod): FlightSelectorInputEvent()

    data class SelectFlightApp(val app: FlightApp): FlightSelectorInputEvent()

    /**
     * Carries the target dropdown state rather than a toggle.
     */
    data class SetAppDropdownExpanded(val expanded: Boolean): FlightSelectorInputEvent()

    data object LaunchFlightMethod: FlightSelectorInputEvent()

    data object ClearLastApp: FlightSelectorInputEvent()

    data object DisableBackgroundUpload : FlightSelectorInputEvent()

}
