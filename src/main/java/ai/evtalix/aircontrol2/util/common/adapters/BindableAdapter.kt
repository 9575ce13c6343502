package ai.evtalix.aircontrol2.util.common.adapters

/**
 * A RecyclerView adapter whose items the "items" binding adapter can set from a layout.
 */
interface BindableAdapter<T> {
    fun setItems(items: T?)
}
