/*
 * Turns a per-log content-type function into a lookup by list index over a fixed list.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer

import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerLog

private class ContentTypeAt(
    private val contentType: (ExplorerLog) -> Any?,
    private val items: List<ExplorerLog>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // items.get throws IndexOutOfBoundsException when index is outside 0 until items.size.
        val item: ExplorerLog = items.get(index)
        return contentType(item)
    }
}
