/*
 * Shared constants: two load sizes and four names listed in APPENDS.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.util

object LaancLogDefaults {
    const val PAGING_SIZE_LIMIT = 15
    const val INITIAL_LOAD_SIZE = 50
    val APPENDS = listOf(
        "pilot",
        "requester",
        "context",
        "logs"
    )
}
