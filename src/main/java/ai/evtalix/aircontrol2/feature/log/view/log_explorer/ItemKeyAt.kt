/*
 * Turns a per-log key function into a lookup by list index; unlike ContentTypeAt, the result is
 * non-null.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer

import ai.evtalix.aircontrol2.feature.log.view.log_explorer.model.ExplorerLog

private class ItemKeyAt(
    private val key: (ExplorerLog) -> Any,
    private val items: List<ExplorerLog>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item: ExplorerLog = items.get(index)
        return key(item)
    }
}
