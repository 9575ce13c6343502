/*
 * Base maps and modifiers shown together as one expandable group.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model

data class UiMapStyleGroup(
    val baseMaps: List<UiMapStyleStatus>,
    val modifiers: List<UiMapModifierStatus>,
    val isExpanded: Boolean
)
