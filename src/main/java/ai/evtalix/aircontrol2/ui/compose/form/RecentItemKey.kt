package ai.evtalix.aircontrol2.ui.compose.form

import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItem

/**
 * Key for recent items
 */
class RecentItemKey(
    private val key: (item: FieldItem) -> Any?,
    private val items: List<FieldItem>,
) : Function1<Int, Any?> {

    /**
     * index must be a position in items, or the lookup throws.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return key(item)
    }
}
