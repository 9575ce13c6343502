/*
 * Single-layout RecyclerView adapter driven by lambdas: each row inflates layoutId, the bind
 * extension fills the row view from its item and position, and a tap on the row passes that item
 * to onClick.
 */
package ai.evtalix.aircontrol2.util.common.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class GenericAdapter<T>(
    var items: List<T>,
    private val layoutId: Int,
    private val bind: View.(T, Int) -> Unit,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<GenericAdapter<T>.GenericViewHolder<T>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(layoutId, parent, false)
        return GenericViewHolder(view)
    }

    override fun onBindViewHolder(holder: GenericViewHolder<T>, position: Int) {
        val item = items[position]
        holder.itemView.bind(item, position)
        // The listener is set again on every bind, so a recycled view reports the item it now
        // shows instead of an earlier one.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size

    inner class GenericViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
}
