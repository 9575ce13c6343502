package ai.evtalix.aircontrol2.feature.manual_flight.view.components.map

/**
 * What the manual flight map calls when its back button is pressed; onBack runs the action it was
 * built with.
 */
class MapBackListener(private val onBackAction: () -> Unit) {
    fun onBack() = onBackAction()
}
