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
     * index must be a position in items; returns that item's content type.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
