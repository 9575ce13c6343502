/*
 * Uses a MaterialButton's icon slot to show a circular progress indicator, either indeterminate or
 * determinate. Both show functions build the same spec, with size 48, track thickness 4 and one
 * colour, then install the drawable as the icon. Hiding sets the icon to null, which removes
 * whatever icon the button had and not only the indicator, so callers must restore any original
 * icon themselves.
 */
package ai.evtalix.aircontrol2.util.ext

import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.DeterminateDrawable
import com.google.android.material.progressindicator.IndeterminateDrawable

/**
 * The default tint is read from the current icon tint before the icon is replaced.
 */
fun MaterialButton.showProgress(show: Boolean, tintColor: Int = iconTint.defaultColor) {
    if (!show) {
        icon = null
        return
    }
    val indicatorSpec = CircularProgressIndicatorSpec(context, null, 0, 0)
    indicatorSpec.indicatorSize = 48
    indicatorSpec.trackThickness = 4
    indicatorSpec.indicatorColors = intArrayOf(tintColor)
    val circularProgressDrawable =
        IndeterminateDrawable.createCircularDrawable(context, indicatorSpec)
    icon = circularProgressDrawable
}

/**
 * Returns the determinate drawable so the caller can set its progress, and returns null when
 * hiding.
 */
fun MaterialButton.showDeterminateProgress(
    show: Boolean,
    tintColor: Int = iconTint.defaultColor
): DeterminateDrawable<CircularProgressIndicatorSpec>? {
    if (!show) {
        icon = null
        return null
    }
    val indicatorSpec = CircularProgressIndicatorSpec(context, null, 0, 0)
    indicatorSpec.indicatorSize = 48
    indicatorSpec.trackThickness = 4
    indicatorSpec.indicatorColors = intArrayOf(tintColor)
    indicatorSpec.indicatorColors = intArrayOf(tintColor)
    val circularProgressDrawable =
        DeterminateDrawable.createCircularDrawable(context, indicatorSpec)
    icon = circularProgressDrawable
    return circularProgressDrawable
}

fun MaterialButton.clearProgressIndicator() {
    icon = null
}
