package ai.evtalix.aircontrol2.services.map.model

/**
 * Which way the camera is shifted off the target in landscape, to clear the side panel.
 */
enum class CameraHorizontalOffsetType {
    NONE,
    LEFT
}

/**
 * Which way the camera is shifted off the target in portrait, to clear the bottom sheet.
 */
enum class CameraVerticalOffsetType {
    NONE,
    UP
}
