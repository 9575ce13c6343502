/*
 * Defines log date filters, each naming a string resource for its label; only Custom carries
 * bounds, as Long start and end values.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer.model

import ai.evtalix.aircontrol2.R

sealed class LogFilterRange(val displayId: Int) {
    data object Today : LogFilterRange(displayId = R.string.today)
    data object Week : LogFilterRange(displayId = R.string.week)
    data object Month : LogFilterRange(displayId = R.string.month)
    data object CustomPicking : LogFilterRange(displayId = R.string.custom)
    data class Custom(val start: Long, val end: Long) : LogFilterRange(displayId = R.string.custom_range)
}
