package ai.evtalix.aircontrol2.ui.compose.form

import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItem

/**
 * Key for search items
 */
class SearchItemKey(
    private val key: (item: FieldItem) -> Any?,
    private val items: List<FieldItem>,
) : Function1<Int, Any?> {

    /**
     * p1 must be a valid index into items, or the lookup throws.
     */
    override fun invoke(p1: Int): Any? {
        val item = items[p1]
        return key(item)
    }
}
