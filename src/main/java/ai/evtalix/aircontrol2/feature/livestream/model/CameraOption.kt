/*
 * Two camera choices, front and back, as a plain enum.
 */
package ai.evtalix.aircontrol2.feature.livestream.model

enum class CameraOption {
    FRONT, BACK
}
