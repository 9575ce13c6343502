/*
 * Shows saved-search addresses as plain list rows. The sources list is the adapter's only state,
 * read by both getItemCount and onBindViewHolder, so those two always agree on one list.
 */
package ai.evtalix.aircontrol2.feature.search.recycler

import ai.evtalix.aircontrol2.feature.search.ui.UiEvtalixSavedSearchItem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One text row per recent search, showing its address; every row shares the given click
 * listener, which finds the row by its layout position.
 */
class SavedSearchRecyclerAdapter(
    private var sources: List<UiEvtalixSavedSearchItem>,
    private val onClickListener: View.OnClickListener
) : RecyclerView.Adapter<SavedSearchRecyclerAdapter.ViewHolder>() {

    /**
     * Replaces the list without notifying the adapter. Rows on screen change only after the caller
     * calls a notify method.
     */
    fun setSources(sources: List<UiEvtalixSavedSearchItem>) {
        this.sources = sources
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        // Every row gets the same listener, which receives the clicked view rather than the item.
        view.setOnClickListener(onClickListener)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position indexes sources directly, so it must stay below the size of the current list.
        holder.text.text = sources[position].address
    }

    override fun getItemCount(): Int = sources.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because the root view of simple_list_item_1 is a TextView.
         */
        val text: TextView = view as TextView
    }
}
