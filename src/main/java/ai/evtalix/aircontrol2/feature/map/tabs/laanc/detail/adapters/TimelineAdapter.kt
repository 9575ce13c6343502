/*
 * Binds a list of LAANC timeline entries into a RecyclerView. Each holder inflates one row layout
 * and fills its date, title, subtitle and message views from the entry at the bound position.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.adapters

import ai.evtalix.aircontrol2.databinding.LaancTimelineItemBinding
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.UITimelineItem
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Reassigning this list does not redraw rows by itself; the adapter only reads it when the
 * RecyclerView asks for a count or binds a row.
 */
class TimelineAdapter(
    var sources: List<UITimelineItem>
) : RecyclerView.Adapter<TimelineAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LaancTimelineItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = sources.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(sources[position], position)
    }

    inner class ViewHolder(private val binding: LaancTimelineItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: UITimelineItem, position: Int) {
            // (timestamp * 1000) is milliseconds
            item.timestamp?.let {
                // A null timestamp clears the date, so a recycled row never keeps the previous
                // entry's date.
                binding.itemDateTime.text = DateUtils.formatTimelineDate(it * 1000)
            } ?: run { binding.itemDateTime.text = "" }

            // Null texts become empty for the same reason: each bind overwrites every view in the
            // row.
            binding.itemTitle.text = item.title ?: ""
            binding.itemSubTitle.text = item.subtitle ?: ""
            binding.itemMessage.text = item.body ?: ""
        }
    }

    companion object {
        private const val TAG = "ChecklistSelectionAdapter"
    }
}
