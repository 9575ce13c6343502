/*
 * Pairs a map modifier with a flag telling whether it is enabled.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model

data class UiMapModifierStatus(
    val modifier: UiMapModifier,
    val isEnabled: Boolean,
)
