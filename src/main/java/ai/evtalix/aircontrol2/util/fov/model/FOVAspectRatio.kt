/*
 * Describes frame proportions by width and height; the diagonal follows from them, so 4 by 3 gives
 * 5.
 */
package ai.evtalix.aircontrol2.util.fov.model

import kotlin.math.pow
import kotlin.math.sqrt

data class FOVAspectRatio(
    val width: Double,
    val height: Double,
) {
    val diagonal: Double
        get() = sqrt(width.pow(2) + height.pow(2))
}
