/*
 * Turns an (index, item) key function into an index-only key lookup over a fixed item list; an
 * index outside the list throws.
 */
package ai.evtalix.aircontrol2.ui.compose

internal class MapStyleSectionItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
