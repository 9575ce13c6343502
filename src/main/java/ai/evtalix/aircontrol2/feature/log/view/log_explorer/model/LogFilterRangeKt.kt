@file:JvmName("LogFilterRangeKt")

package ai.evtalix.aircontrol2.feature.log.view.log_explorer.model

import java.util.Calendar

/**
 * The first and last epoch millisecond a log may carry to pass the filter. Today, Week and Month
 * start at local midnight (today, six days back, one month back) and have no upper end; while a
 * custom range is being picked every log passes.
 */
fun LogFilterRange.getBounds(): Pair<Long, Long> {
    val startOfToday = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return when (this) {
        LogFilterRange.Today -> startOfToday.timeInMillis to Long.MAX_VALUE
        LogFilterRange.Week -> startOfToday.apply { add(Calendar.DAY_OF_YEAR, -6) }.timeInMillis to Long.MAX_VALUE
        LogFilterRange.Month -> startOfToday.apply { add(Calendar.MONTH, -1) }.timeInMillis to Long.MAX_VALUE
        LogFilterRange.CustomPicking -> 0L to Long.MAX_VALUE
        is LogFilterRange.Custom -> start to end
    }
}
