/*
 * Base RecyclerView adapter that keeps the current item list and a loadingMore flag, and leaves
 * replacing items and binding rows to subclasses.
 */
package ai.evtalix.aircontrol2.util.common.adapters

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<Type : RecyclerView.ViewHolder, Data> :
    RecyclerView.Adapter<Type>() {

    var data: List<Data> = ArrayList()
    val loadingMore = MutableLiveData(false)

    abstract fun setItems(items: List<Data>?)

    // One extra row for the loading indicator while more items are being loaded
    override fun getItemCount(): Int {
        // Example: 10 items with loadingMore true gives 11. An empty list gives 0 even while
        // loading, and a null flag counts as false.
        return if (data.isNotEmpty() && loadingMore.value == true) {
            data.size + 1
        } else {
            data.size
        }
    }

    fun typeError(tag: String): String {
        return "Invalid list item type in $tag data"
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
