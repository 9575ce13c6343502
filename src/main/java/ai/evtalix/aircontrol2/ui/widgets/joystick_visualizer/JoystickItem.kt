/*
 * Bundles one joystick direction with its label string resource, a color and an image resource.
 */
package ai.evtalix.aircontrol2.ui.widgets.joystick_visualizer

data class JoystickItem(
    val direction: JoystickDirection,
    val displayNameId: Int,
    val color: Int,
    val imageRes: Int
)
