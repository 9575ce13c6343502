/*
 * A closed set of POI settings changes, each carrying one new value, so a when over it can be
 * exhaustive with no else branch.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model.settings

sealed class SmartcamPOIEvent {
    data class POIEnabled(val enabled: Boolean): SmartcamPOIEvent()
    data class DeviceEnabled(val enabled: Boolean): SmartcamPOIEvent()
    data class POIAlpha(val alpha: Double): SmartcamPOIEvent()
    data class POIScale(val scale: Double): SmartcamPOIEvent()
    data class ShopsEnabled(val enabled: Boolean): SmartcamPOIEvent()
    data class CitiesEnabled(val enabled: Boolean): SmartcamPOIEvent()
    data class CustomAirspace(val enabled: Boolean): SmartcamPOIEvent()
    /**
     * Text input events keep their own type and come in through this one wrapping case rather than
     * being flattened into this hierarchy.
     */
    data class OnTextEvent(val textEvent: SmartcamPOITextEvent): SmartcamPOIEvent()
}
