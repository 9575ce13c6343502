package ai.evtalix.aircontrol2.ui.widgets.duration_picker

/**
 * Returns the total as milliseconds, reading first, second and third as hours, minutes and
 * seconds, e.g. 1, 2, 3 gives 3,723,000.
 */
fun DurationData.toHoursMinutesSecondsMilliseconds(): Long =
    first * 3_600_000L + second * 60_000L + third * 1_000L
