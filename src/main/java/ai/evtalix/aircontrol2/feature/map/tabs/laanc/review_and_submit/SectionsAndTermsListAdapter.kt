/*
 * Renders a mixed list of LAANC review rows (a profile header, section headers, sections, terms
 * and a footer) in a RecyclerView, choosing each row's layout from the runtime class of its item.
 * getItemViewType turns an item's class into a SectionAndTermOptions number. onCreateViewHolder
 * turns that number back into a binding and a matching holder, and onBindViewHolder casts the item
 * to the class that holder expects. setItems replaces the whole list, and the footer row's text
 * box reports every edit to the optional OnJustificationChangeListener.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.review_and_submit

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.databinding.ItemAuthSectionHeaderBinding
import ai.evtalix.aircontrol2.databinding.ItemAuthSubmitEmptyBinding
import ai.evtalix.aircontrol2.databinding.ItemAuthSubmitFooterBinding
import ai.evtalix.aircontrol2.databinding.ItemAuthSubmitHeaderBinding
import ai.evtalix.aircontrol2.databinding.ItemAuthSubmitSectionBinding
import ai.evtalix.aircontrol2.databinding.ItemAuthSubmitTermBinding
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancFooter
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancHeader
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancProfileHeader
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancTerm
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.OnJustificationChangeListener
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancSection
import ai.evtalix.aircontrol2.util.common.adapters.BindableAdapter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class SectionsAndTermsListAdapter(
    private val justificationChangeListener: OnJustificationChangeListener? = null
) :
    RecyclerView.Adapter<SectionsAndTermsListAdapter.ItemViewHolder>(),
    BindableAdapter<List<Any>> {

    /**
     * Cached from the first parent seen and reused for every later row, so all rows inflate with
     * that first context.
     */
    private var layoutInflater: LayoutInflater? = null

    /**
     * Read by position in every callback; assigning it directly, unlike setItems, does not tell
     * the RecyclerView to redraw.
     */
    var data: List<Any> = emptyList()

    /**
     * A null list is treated as empty, and every row is rebound because no per-item change is
     * computed.
     */
    override fun setItems(items: List<Any>?) {
        data = items ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: ViewDataBinding

        val inflater: LayoutInflater = layoutInflater ?:
            LayoutInflater.from(parent.context)

        layoutInflater = inflater

        // The view type came from getItemViewType, so an item of an unrecognised class arrives
        // here as -1 and ends in the thrown exception.
        return when(SectionAndTermOptions.getFrom(viewType)) {
            SectionAndTermOptions.UNKNOWN -> throw Exception("SectionsAndTermsListAdapter - Not a valid list type.")
            SectionAndTermOptions.TYPE_HEADER -> {
                binding = DataBindingUtil.inflate(inflater, R.layout.item_auth_submit_header, parent, false)
                HeaderItemViewHolder(binding as ItemAuthSubmitHeaderBinding)
            }
            SectionAndTermOptions.TYPE_SECTION -> {
                binding = DataBindingUtil.inflate(inflater, R.layout.item_auth_submit_section, parent, false)
                SectionItemViewHolder(binding as ItemAuthSubmitSectionBinding)
            }
            SectionAndTermOptions.TYPE_TERM -> {
                binding = DataBindingUtil.inflate(inflater, R.layout.item_auth_submit_term, parent, false)
                TermItemViewHolder(binding as ItemAuthSubmitTermBinding)
            }
            SectionAndTermOptions.TYPE_FOOTER -> {
                binding = DataBindingUtil.inflate(inflater, R.layout.item_auth_submit_footer, parent, false)
                FooterItemViewHolder(binding as ItemAuthSubmitFooterBinding)
            }
            SectionAndTermOptions.TYPE_SECTION_HEADER -> {
                binding = DataBindingUtil.inflate(inflater, R.layout.item_auth_section_header, parent, false)
                SectionHeaderItemViewHolder(binding as ItemAuthSectionHeaderBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        // Each branch casts data[position] to the class that getItemViewType mapped to this
        // holder's type, so the cast relies on data holding the same item at this position as when
        // the view type was chosen.
        if (holder is HeaderItemViewHolder) {
            (holder.binding as ItemAuthSubmitHeaderBinding).evtalixLaancProfileHeader = data[position] as EvtalixLaancProfileHeader
        } else if(holder is SectionItemViewHolder) {
            (holder.binding as ItemAuthSubmitSectionBinding).section = data[position] as EvtalixLaancSection
        } else if(holder is TermItemViewHolder) {
            (holder.binding as ItemAuthSubmitTermBinding).termBody.text = (data[position] as EvtalixLaancTerm).term
        } else if (holder is FooterItemViewHolder) {
            val footer = (data[position] as EvtalixLaancFooter)
            val binding = (holder.binding as ItemAuthSubmitFooterBinding)

            val context = binding.root.context

            binding.evtalixLaancFooter = footer
            // A recycled footer holder still carries the watcher from its last bind; removing it
            // first keeps watchers from piling up and stops the setText below from sending the
            // initial justification to the listener.
            holder.justificationWatcher?.let { binding.safetyJustification.removeTextChangedListener(it) }
            binding.safetyJustification.setText(footer.initialJustification)
            // The count starts from footer.initialCount rather than from the length of the text
            // just set.
            binding.justificationCount.text = context.getString(R.string.justification_count, footer.initialCount)

            // Keep the character count and the view model's justification in sync with the input
            holder.justificationWatcher = binding.safetyJustification.doOnTextChanged { text, _, _, _ ->
                binding.justificationCount.text = context.getString(R.string.justification_count, text?.length ?: 0)
                // For example, when the box holds "abc" the count shows 3 and "abc" is passed on;
                // a null text counts as 0 and is sent as an empty string.
                justificationChangeListener?.onChange(text?.toString() ?: "")
            }
        } else if(holder is SectionHeaderItemViewHolder) {
            (holder.binding as ItemAuthSectionHeaderBinding).section = data[position] as EvtalixLaancHeader
        }

        // Applies the binding variables set above immediately instead of on the next frame, so the
        // row is measured with its content.
        holder.binding.executePendingBindings()
    }

    override fun getItemViewType(position: Int): Int {
        // Kotlin checks these branches top to bottom, so an item matching more than one class gets
        // the first listed type; any other class yields UNKNOWN's -1.
        return when(data[position])
        {
            is EvtalixLaancProfileHeader -> SectionAndTermOptions.TYPE_HEADER.number
            is EvtalixLaancSection -> SectionAndTermOptions.TYPE_SECTION.number
            is EvtalixLaancHeader -> SectionAndTermOptions.TYPE_SECTION_HEADER.number
            is EvtalixLaancTerm -> SectionAndTermOptions.TYPE_TERM.number
            is EvtalixLaancFooter -> SectionAndTermOptions.TYPE_FOOTER.number
            else -> SectionAndTermOptions.UNKNOWN.number
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    companion object {

        private const val TAG = "SectionsAndTermsListAdapter"

    }

    /**
     * Holds the binding as the general ViewDataBinding; the subclasses let onBindViewHolder tell
     * row kinds apart with is-checks and know which binding class to cast to.
     */
    abstract class ItemViewHolder(
        val binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class HeaderItemViewHolder(
        binding: ItemAuthSubmitHeaderBinding
    ) : ItemViewHolder(binding)

    class SectionHeaderItemViewHolder(
        binding: ItemAuthSectionHeaderBinding
    ) : ItemViewHolder(binding)

    class SectionItemViewHolder(
        binding: ItemAuthSubmitSectionBinding
    ) : ItemViewHolder(binding)

    class TermItemViewHolder(
        binding: ItemAuthSubmitTermBinding
    ) : ItemViewHolder(binding)

    class FooterItemViewHolder(
        binding: ItemAuthSubmitFooterBinding
    ) : ItemViewHolder(binding) {
        /**
         * The listener added by the latest bind, kept so the next bind of this holder can remove
         * it.
         */
        var justificationWatcher: TextWatcher? = null
    }

    class EmptyItemViewHolder(
        binding: ItemAuthSubmitEmptyBinding
    ) : ItemViewHolder(binding)
}
