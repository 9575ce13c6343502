/*
 * Wraps a modifier item and a toggle callback as a no-argument action that requests the opposite
 * of the item's enabled state.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.feature.map.map_settings.model.UiMapModifierStatus

internal class ModifierToggleAction(
    private val onModifierToggle: (String, Boolean) -> Unit,
    private val item: UiMapModifierStatus,
) : () -> Unit {
    override fun invoke() {
        // The state captured at construction is used, so if the item is enabled the action
        // requests false.
        onModifierToggle(item.modifier.id, !item.isEnabled)
    }
}
