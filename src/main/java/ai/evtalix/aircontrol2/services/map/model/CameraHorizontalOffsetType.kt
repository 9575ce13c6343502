package ai.evtalix.aircontrol2.services.map.model

import android.content.Context
import android.content.res.Configuration

/**
 * Vertical camera offset for the current orientation, used when placing the camera.
 */
val Context.cameraVerticalOffsetType: CameraVerticalOffsetType
    get()  =
        when (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // Only landscape compares true; portrait and undefined orientations both fall through
            // to UP.
            true -> CameraVerticalOffsetType.NONE
            else -> CameraVerticalOffsetType.UP
        }

/**
 * Horizontal camera offset for the current orientation.
 */
val Context.cameraHorizontalOffsetType: CameraHorizontalOffsetType
    get()  =
        when (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // Landscape shifts the camera left instead of up, so the two offsets never both apply.
            true -> CameraHorizontalOffsetType.LEFT
            else -> CameraHorizontalOffsetType.NONE
        }
