/*
 * Lists search suggestions as single-line text rows drawn from one replaceable sources list.
 * getItemCount and onBindViewHolder both read that list, so a new list must be followed by a
 * notify call.
 */
package ai.evtalix.aircontrol2.feature.search.recycler

import ai.evtalix.aircontrol2.feature.search.ui.UiEvtalixSearchSuggestion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One text row per suggestion; every row shares the given click listener, which finds the row
 * by its layout position.
 */
class SearchSuggestionRecyclerAdapter(
    private var sources: List<UiEvtalixSearchSuggestion>,
    private val onClickListener: View.OnClickListener
) : RecyclerView.Adapter<SearchSuggestionRecyclerAdapter.ViewHolder>() {

    /**
     * Swaps the list only; it triggers no redraw, so callers must notify the adapter afterwards.
     */
    fun setSources(sources: List<UiEvtalixSearchSuggestion>) {
        this.sources = sources
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        // All rows share the listener, so it works out the tapped item from the view.
        view.setOnClickListener(onClickListener)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position must be valid for the current list, or indexing throws.
        holder.text.text = sources[position].address
    }

    override fun getItemCount(): Int = sources.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast relies on simple_list_item_1 inflating a bare TextView.
         */
        val text: TextView = view as TextView
    }
}
