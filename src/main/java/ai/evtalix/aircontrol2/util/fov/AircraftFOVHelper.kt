package ai.evtalix.aircontrol2.util.fov

import ai.evtalix.aircontrol2.util.fov.model.AircraftFOV
import ai.evtalix.aircontrol2.util.fov.model.FOVAspectRatio
import ai.evtalix.aircontrol2.util.fov.model.FOVCameraInput
import ai.evtalix.aircontrol2.util.fov.model.FocalLengthParameters
import ai.evtalix.aircontrol2.util.fov.model.SupportedAircraftFOV
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.tan

object AircraftFOVHelper {
    fun calculateAircraftFOV(
        fovCameraInput: FOVCameraInput,
        currentAspectRatio: FOVAspectRatio?,
    ): AircraftFOV? {
        // Returns null when no entry matches the camera and lens pair, including NOT_SUPPORTED.
        val aircraftFOVConfig =
            SupportedAircraftFOV
                .fromAircraft(fovCameraInput.cameraType, fovCameraInput.lensType) ?: return null

        val diagonalLegFOV =
            when (val fovCalculationParameters = aircraftFOVConfig.focalLengthParameters) {
                is FocalLengthParameters.StaticFocalLength -> fovCalculationParameters.diagonalFOV
                is FocalLengthParameters.VariableFocalLength -> {
                    // A variable lens cannot be sized without a focal length, so a null focal
                    // length yields no FOV.
                    val focalLength = fovCameraInput.focalLength ?: return null
                    val diagonalFOV =
                        calculateDiagonalFOV(
                            currentFocalLength = focalLength,
                            sensorWidth = fovCalculationParameters.sensorSizeWidth,
                            sensorHeight = fovCalculationParameters.sensorSizeHeight,
                        )
                    // calculateDiagonalFOV works in radians, but every caller below expects
                    // degrees.
                    Math.toDegrees(diagonalFOV)
                }
            }
        // A null aspect ratio falls back to the lens's own ratio, which takes the unresized branch
        // in calculateFOVLegs.
        val newFov =
            currentAspectRatio?.let { newAspectRatio ->
                calculateFOVLegs(
                    diagonalFOVInDegrees = diagonalLegFOV,
                    aspectRatio = aircraftFOVConfig.aspectRatio,
                    newAspectRatio = newAspectRatio,
                )
            } ?: calculateFOVLegs(
                diagonalFOVInDegrees = diagonalLegFOV,
                aspectRatio = aircraftFOVConfig.aspectRatio,
                newAspectRatio = aircraftFOVConfig.aspectRatio,
            )
        /*
         * We want to include zoom magnification in our FOV calculations for
         * wide and thermal lenses as the device magnifies whatever the lens is looking at
         * based on the chosen zoom factor.  E.g. if the wide is looking at a 60 degree FOV
         * scene, and the zoom input is at 2x, then the resultant legs FOV should be 30 degrees.
         *
         * The general assumption is that this zoom effect is done digitally so we can
         * alter the size of the specific compass leg to match the digital zoom scaling.
         * We should also consider how the aspect ratio of actual video output is impacted
         * by the digital zoom as well, in certain zoom levels its possible the digital zoom method
         * will alter the aspect ratio of the video output
         */
        return when (aircraftFOVConfig.focalLengthParameters) {
            is FocalLengthParameters.StaticFocalLength ->
                newFov.copy(
                    verticalFOV = (newFov.verticalFOV / fovCameraInput.zoomLevel),
                    horizontalFOV = (newFov.horizontalFOV / fovCameraInput.zoomLevel),
                    diagonalFOV = newFov.diagonalFOV / fovCameraInput.zoomLevel,
                )

            // the zoom magnification is already baked into the FOV calcs
            is FocalLengthParameters.VariableFocalLength -> newFov
        }
    }

    /**
     * Calculate the respective legs of a rectangular FOV based on the known diagonal FOV.
     * The ratio of the diagonal leg per width/height is what drives the proportion of each individual leg in relation to the diagonal leg:
     * - 16/9, for example, has a width to diagonal ratio of roughly 0.8716
     */
    fun calculateFOVLegs(
        diagonalFOVInDegrees: Double,
        aspectRatio: FOVAspectRatio,
        newAspectRatio: FOVAspectRatio,
    ): AircraftFOV {
        val diagonalFOVInRadians = Math.toRadians(diagonalFOVInDegrees)
        val horizontalFOVInRadians =
            calculateLegFOV(
                diagonalFOVInRadians,
                aspectRatio.width,
                aspectRatio.diagonal,
            )
        // Data class equality compares width and height, so 8:6 counts as different from 4:3 and
        // goes through the resize. It gives the same legs.
        val newHorizontalFOVInRadians =
            if (newAspectRatio != aspectRatio) {
                // Example: 71.5° horizontal at 16:9 (diagonal about 18.36) widens to about 79.1°,
                // and the vertical leg then comes out at about 44.1°.
                val newHorizontalFOV =
                    calculateResizedFov(
                        horizontalFOV = horizontalFOVInRadians,
                        newAspectRatio = newAspectRatio,
                    )
                calculateLegFOV(
                    newHorizontalFOV,
                    newAspectRatio.height,
                    newAspectRatio.diagonal,
                )
            } else {
                // Example: an 84° diagonal at 4:3 gives tan(42°) × 3/5, so about 56.8° vertical;
                // horizontal uses 4/5, so about 71.5°.
                calculateLegFOV(
                    diagonalFOVInRadians,
                    aspectRatio.height,
                    aspectRatio.diagonal,
                )
            }

        // The horizontal leg always keeps the lens's native ratio, and the diagonal is returned
        // exactly as given.
        return AircraftFOV(
            verticalFOV = Math.toDegrees(newHorizontalFOVInRadians),
            horizontalFOV = Math.toDegrees(horizontalFOVInRadians),
            diagonalFOV = diagonalFOVInDegrees,
        )
    }

    /**
     * Calculate the FOV Leg of a rectangular FOV based on the known diagonal FOV (in radians), the known leg length of the aspect ratio (16 for 16/9 for example),
     * the diagonal leg of the aspect ratio (how long is the diagonal if the ratio is 16/9)
     * and the angle in radians, being the aperture view angle, for example, the actual horizontal (or vertical) leg measurement
     */
    private fun calculateLegFOV(
        diagonalFOVInRadians: Double,
        aspectRatioLeg: Double,
        aspectRatioDiagonal: Double,
    ): Double = 2 * atan(tan(diagonalFOVInRadians / 2) * (aspectRatioLeg / aspectRatioDiagonal))

    /**
     * The aspect ratio is dependent on the size of the video/ar data we wish to show.
     * The field of view is, however, dependent on the actual full frame capability of the optics of the sensor,
     * and thus is independent of how the actual video or AR layer that is presented in relation to this FOV.
     * To calculate the actual resultant (post aspect change leg) we get the aspect ratio change impact to the resultant leg
     * and extrapolate the real FOV leg measurement from the newAspectRatio perspective
     */
    private fun calculateResizedFov(
        horizontalFOV: Double,
        newAspectRatio: FOVAspectRatio,
    ): Double = 2 * atan(tan(horizontalFOV / 2) * (newAspectRatio.diagonal / newAspectRatio.width))

    /**
     * Calculate the diagonal FOV per given focal length and image sensor size.
     */
    private fun calculateDiagonalFOV(
        currentFocalLength: Double,
        sensorWidth: Double,
        sensorHeight: Double,
    ): Double =
        2 *
            kotlin.math.atan(
                kotlin.math.sqrt(sensorWidth.pow(2) + sensorHeight.pow(2)) / (currentFocalLength * 2),
            )

    /**
     * Get a full frame (36x24) based crop factor.
     */
    fun getCropFactor(
        sensorWidth: Double,
        sensorHeight: Double,
    ): Double {
        // Example: a 6.4 × 4.8 sensor has an 8.0 diagonal. 43.27 / 8.0 gives a crop factor of
        // about 5.41. A zero-size sensor returns Infinity.
        val sensorDiagonal = sqrt(sensorWidth.pow(2) + sensorHeight.pow(2))
        return sqrt(36.0.pow(2) + 24.0.pow(2)) / sensorDiagonal
    }
}
