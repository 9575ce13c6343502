/*
 * Names the four corners of a rectangle, one enum constant each.
 */
package ai.evtalix.aircontrol2.ui.compose.controls

enum class CornerPosition {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
