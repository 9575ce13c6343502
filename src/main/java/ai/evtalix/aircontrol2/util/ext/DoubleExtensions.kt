/*
 * Rounds doubles to a given number of digits, either as a Double or as a locale-formatted string.
 */
package ai.evtalix.aircontrol2.util.ext

import java.util.Locale

fun Double.trim(digits: Int): Double =
    "%.${digits}f".format(this).replace(",", ".").toDoubleOrNull() ?: this

fun Double.toPreciseString(digits: Int): String =
    String.format(Locale.getDefault(), "%.${digits}f", this)
