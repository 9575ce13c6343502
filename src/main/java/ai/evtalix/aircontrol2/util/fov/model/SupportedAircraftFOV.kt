/*
 * Maps each supported camera and lens pairing to its native frame proportions and the lens data
 * its field of view is computed from. One entry can list several camera types, so a base model and
 * its thermal variant share it. The lookup returns the first entry, in declaration order, that
 * lists the camera type and has the same lens, or null.
 */
package ai.evtalix.aircontrol2.util.fov.model

import ai.evtalix.aircontrol2.util.fov.AircraftFOVConstants

/**
 * The lookup keeps only the first match, so a later entry with an overlapping camera and the same
 * lens would never be returned.
 */
enum class SupportedAircraftFOV(
    val cameraType: List<FOVCameraType>,
    val lensType: FOVLensType,
    val aspectRatio: FOVAspectRatio,
    val focalLengthParameters: FocalLengthParameters,
) {
    RAPTOR_WIDE_CAMERA(
        cameraType = listOf(FOVCameraType.RAPTOR),
        lensType = FOVLensType.WIDE,
        aspectRatio = FOVAspectRatio(4.0, 3.0),
        focalLengthParameters = FocalLengthParameters.StaticFocalLength(AircraftFOVConstants.RAPTOR_WIDE_DIAGONAL_FOV),
    ),
    RAPTOR_T_WIDE_CAMERA(
        cameraType = listOf(FOVCameraType.RAPTOR_T),
        lensType = FOVLensType.WIDE,
        aspectRatio = FOVAspectRatio(4.0, 3.0),
        focalLengthParameters = FocalLengthParameters.StaticFocalLength(AircraftFOVConstants.RAPTOR_WIDE_DIAGONAL_FOV),
    ),
    /**
     * Static, so a zoom level divides its FOV rather than changing focal length.
     */
    RAPTOR_ZOOM_CAMERA(
        cameraType = listOf(FOVCameraType.RAPTOR, FOVCameraType.RAPTOR_T),
        lensType = FOVLensType.ZOOM,
        aspectRatio = FOVAspectRatio(4.0, 3.0),
        focalLengthParameters = FocalLengthParameters.StaticFocalLength(AircraftFOVConstants.RAPTOR_ZOOM_DIAGONAL_FOV),
    ),
    RAPTOR_T_THERMAL_CAMERA(
        cameraType = listOf(FOVCameraType.RAPTOR_T),
        lensType = FOVLensType.THERMAL,
        aspectRatio = FOVAspectRatio(5.0, 4.0),
        focalLengthParameters = FocalLengthParameters.StaticFocalLength(AircraftFOVConstants.RAPTOR_THERMAL_DIAGONAL_FOV),
    ),
    /**
     * Diagonal comes from the 6.4 by 4.8 sensor, whose diagonal is 8, and the caller's focal
     * length, which must be given or the result is null; at focal length 8 the diagonal FOV is
     * 2·atan(8/16), about 53.1 degrees.
     */
    M30_ZOOM_CAMERA(
        cameraType = listOf(FOVCameraType.M30, FOVCameraType.M30T),
        lensType = FOVLensType.ZOOM,
        aspectRatio = FOVAspectRatio(4.0, 3.0),
        focalLengthParameters =
            FocalLengthParameters.VariableFocalLength(
                sensorSizeWidth = AircraftFOVConstants.M30_ZOOM_SENSOR_SIZE_WIDTH,
                sensorSizeHeight = AircraftFOVConstants.M30_ZOOM_SENSOR_SIZE_HEIGHT,
            ),
    ),
    M30_WIDE_CAMERA(
        cameraType = listOf(FOVCameraType.M30, FOVCameraType.M30T),
        lensType = FOVLensType.WIDE,
        aspectRatio = FOVAspectRatio(4.0, 3.0),
        focalLengthParameters = FocalLengthParameters.StaticFocalLength(AircraftFOVConstants.M30_WIDE_DIAGONAL),
    ),
    M30_THERMAL_CAMERA(
        cameraType = listOf(FOVCameraType.M30T),
        lensType = FOVLensType.THERMAL,
        aspectRatio = FOVAspectRatio(5.0, 4.0),
        focalLengthParameters = FocalLengthParameters.StaticFocalLength(AircraftFOVConstants.RAPTOR_THERMAL_DIAGONAL_FOV),
    ),
    ;

    companion object {
        fun fromAircraft(
            cameraType: FOVCameraType,
            lensType: FOVLensType,
        ): SupportedAircraftFOV? {
            return SupportedAircraftFOV.entries.find {
                // E.g. M30T with WIDE: M30_ZOOM_CAMERA fails on lens, then M30_WIDE_CAMERA
                // matches.
                it.cameraType.contains(cameraType) &&
                    it.lensType == lensType
            }
        }
    }
}
