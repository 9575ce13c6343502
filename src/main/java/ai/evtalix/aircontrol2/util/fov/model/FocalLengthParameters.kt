package ai.evtalix.aircontrol2.util.fov.model

sealed class FocalLengthParameters {
    /**
     * Fixed focal length lens with a known diagonal FOV. Zoom is applied digitally,
     * so the resulting FOV is scaled by the zoom level.
     */
    data class StaticFocalLength(
        val diagonalFOV: Double,
    ) : FocalLengthParameters()

    /**
     * Variable length camera lens, zooming by changing focal length
     */
    data class VariableFocalLength(
        val sensorSizeWidth: Double,
        val sensorSizeHeight: Double,
    ) : FocalLengthParameters()
}
