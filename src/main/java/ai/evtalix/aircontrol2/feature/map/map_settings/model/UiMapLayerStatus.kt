/*
 * Pairs a map layer with a flag telling whether it is enabled.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model

data class UiMapLayerStatus (
    val layer: UiMapLayer,
    val isEnabled: Boolean,
)
