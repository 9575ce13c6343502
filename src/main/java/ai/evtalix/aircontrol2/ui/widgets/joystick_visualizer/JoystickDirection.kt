package ai.evtalix.aircontrol2.ui.widgets.joystick_visualizer

/**
 * The four stick directions the visualizer labels: up, down, right and left.
 */
enum class JoystickDirection {
    NORTH,
    SOUTH,
    EAST,
    WEST
}
