package ai.evtalix.aircontrol2.ui.compose.form

import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItem

/**
 * Content type for search items
 */
class SearchItemContentType(
    private val contentType: (item: FieldItem) -> Any?,
    private val items: List<FieldItem>,
): Function1<Int, Any?> {

    /**
     * p1 must be a valid index into items; returns that item's content type.
     */
    override fun invoke(p1: Int): Any? {
        val item = items[p1]
        return contentType(item)
    }
}
