/*
 * Replaces NaN with 0f and leaves every other value unchanged.
 */
package ai.evtalix.aircontrol2.util.ext

fun Float.zeroIfNaN() = if (this.isNaN()) 0f else this
