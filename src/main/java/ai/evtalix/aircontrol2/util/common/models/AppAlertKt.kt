/*
 * Maps each alert Status to the text colours, background drawable and icon that AppAlert uses as
 * its constructor defaults. The JvmName annotation fixes the name of the generated JVM class.
 */
@file:JvmName("AppAlertKt")

package ai.evtalix.aircontrol2.util.common.models

import ai.evtalix.aircontrol2.R
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

@ColorRes
fun Status.textColor(): Int = when(this) {
    Status.INFO -> R.color.white
    Status.GOOD -> R.color.white
    Status.CAUTION -> R.color.kh_black
    Status.WARNING -> R.color.white
}

/**
 * Matches textColor except for CAUTION, which uses R.color.black instead of R.color.kh_black.
 */
@ColorRes
fun Status.textDetailsColor(): Int = when(this) {
    Status.INFO -> R.color.white
    Status.GOOD -> R.color.white
    Status.CAUTION -> R.color.black
    Status.WARNING -> R.color.white
}

@DrawableRes
fun Status.backgroundColor(): Int = when(this) {
    Status.INFO -> R.drawable.bg_in_flight_alert_gray
    Status.GOOD -> R.drawable.bg_in_flight_alert_green
    Status.CAUTION -> R.drawable.bg_in_flight_alert_yellow
    Status.WARNING -> R.drawable.bg_in_flight_alert_red
}

/**
 * INFO falls to the else branch, so info alerts get a null iconRes unless the caller passes one.
 */
@DrawableRes
fun Status.icon(): Int? = when(this) {
    Status.GOOD -> R.drawable.ic_check_with_shadow
    Status.CAUTION -> R.drawable.ic_alert_triangle_yellow
    Status.WARNING -> R.drawable.ic_alert_triangle_red
    else -> null
}
