/*
 * Renders advisory cards in a RecyclerView. Each card shows a color bar, name, description and
 * distance, and an expanded card also shows one row per supported detail. The adapter only reads
 * the card list and distance unit while binding. Expansion state lives on each card, so the host
 * toggles it in response to onMoreClicked and rebinds. Tapping the additional-details button reads
 * an id from the advisory's properties JSON, loads the LAANC request on the view model's scope,
 * and passes it to onAdditionalDetailsClicked.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.adapters

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.databinding.ItemAdvisoryBinding
import ai.evtalix.aircontrol2.databinding.ItemAdvisoryDetailBinding
import ai.evtalix.aircontrol2.feature.map.model.UiEvtalixAdvisoryCard
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel
import ai.evtalix.aircontrol2.services.api.advisories.model.EvtalixDetailType
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancRequestData
import ai.evtalix.aircontrol2.util.DynamicLocalization
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.getUnitSuffix
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * sources and distanceUnit are public vars read on every bind. Nothing here notifies the adapter
 * when they are replaced, so the caller must trigger the rebind.
 */
class AdvisoryRecyclerAdapter(
    var sources: List<UiEvtalixAdvisoryCard>,
    var distanceUnit: MeasurementUnit.Distance,
    private val authDetailViewModel: AuthDetailViewModel
) : RecyclerView.Adapter<AdvisoryRecyclerAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "AdvisoryRecyclerAdapter"
    }


    /**
     * Receives the bound position of the tapped card. The adapter itself never flips the card's
     * expanded flag.
     */
    var onMoreClicked: ((Int) -> Unit)? = null
    /**
     * Called only after fetchAdditionalDetails has loaded a non-null request.
     */
    var onAdditionalDetailsClicked: ((EvtalixLaancRequestData) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemAdvisoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Loads the LAANC request behind an advisory and hands it to onAdditionalDetailsClicked. A
     * request that can't be loaded is dropped.
     */
    private suspend fun fetchAdditionalDetails(viewModel: AuthDetailViewModel, id: Int) {
        viewModel.getLaancRequest(id)?.let { onAdditionalDetailsClicked?.invoke(it) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = sources[position]
        // The position is captured by the more button's listener, so the listener reports the
        // index from the last bind, not the holder's current position.
        holder.bind(data, position)
    }

    override fun getItemCount(): Int = sources.size

    inner class ViewHolder(private val binding: ItemAdvisoryBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(card: UiEvtalixAdvisoryCard, position: Int) {
            val item = card.advisory
            val isExpanded = card.expanded
            val ctx = binding.root.context

            binding.itemColor.setBackgroundColor(Color.parseColor(item.color.hex))
            binding.itemName.text = item.name
            binding.itemDescription.text = item.description
            // A zero or negative distance hides the icon and text with INVISIBLE, which keeps
            // their space in the row, and the text is still filled in.
            binding.itemDistanceIcon.visibility = if (item.distance.value > 0) View.VISIBLE else View.INVISIBLE
            binding.itemDistance.visibility = if (item.distance.value > 0) View.VISIBLE else View.INVISIBLE
            // The raw value is treated as meters, converted to distanceUnit and shown with two
            // decimals in the default locale, followed by the unit suffix.
            binding.itemDistance.text = String.format(Locale.getDefault(),
                "%.2f%s",
                Measurement(MeasurementUnit.Distance.ShortDistance.Meters, item.distance.value).getValue(distanceUnit),
                ctx.getString(distanceUnit.getUnitSuffix())
            )

            // This is a substring match on the localized laanc string, so any advisory whose name
            // contains it gets the button.
            binding.btnAddtDetails.visibility = if (item.name.contains(ctx.getString(R.string.laanc))) View.VISIBLE else View.INVISIBLE

            val text = if (isExpanded) { R.string.less } else { R.string.more }
            // The button is hidden when there are no details, but its label is still set from the
            // expanded state.
            binding.btnMoreCollapse.visibility = if (item.details.isEmpty()) { View.INVISIBLE } else { View.VISIBLE }
            binding.btnMoreCollapse.text = ctx.getString(text)


            // details view, remove old
            binding.itemDetails.removeAllViewsInLayout()
            // Holders are recycled, so old detail rows must be cleared on every bind or they would
            // pile up. removeAllViewsInLayout does not request a layout itself, which is why one
            // is requested here.
            binding.itemDetails.requestLayout()
            binding.itemDetails.invalidate()

            binding.btnMoreCollapse.setOnClickListener { onMoreClicked?.invoke(position) }
            binding.btnAddtDetails.setOnClickListener {
                val json = Gson().fromJson(card.advisory.properties, JsonObject::class.java)
                // If advisory has additional details to be fetched

                val id = json.get("id")?.asInt

                id?.let {
                    // The load runs on the view model's scope, so it continues after this holder
                    // is recycled and stops only when that scope is cancelled.
                    authDetailViewModel.viewModelScope.launch {
                        fetchAdditionalDetails(authDetailViewModel, id)
                    }
                }
            }

            if (isExpanded) {
                // Details of any type other than string, link or timestamp produce no row.
                item.details.forEach { detail ->
                    when (detail.type) {
                        EvtalixDetailType.string -> {
                            with(ItemAdvisoryDetailBinding.inflate(LayoutInflater.from(ctx))) {
                                detailsKey.text = DynamicLocalization.getAdvisoryString(ctx, detail.key)
                                detailsValue.text = detail.value as String
                                binding.itemDetails.addView(root)
                            }
                        }
                        EvtalixDetailType.link -> {
                            with(ItemAdvisoryDetailBinding.inflate(LayoutInflater.from(ctx))) {
                                detailsKey.text = DynamicLocalization.getAdvisoryString(ctx, detail.key)
                                detailsValue.text = detail.value as String
                                // This lets clickable spans in the value text respond to taps.
                                detailsValue.movementMethod = LinkMovementMethod.getInstance()
                                binding.itemDetails.addView(root)
                            }
                        }
                        EvtalixDetailType.timestamp -> {
                            with(ItemAdvisoryDetailBinding.inflate(LayoutInflater.from(ctx))) {
                                val itemCal = Calendar.getInstance()
                                // The value is epoch seconds held as a Double. For example,
                                // 1700000000.5 becomes 1700000000500 milliseconds, and the
                                // fraction below a millisecond is truncated.
                                itemCal.timeInMillis = (detail.value as Double * 1000).toLong()
                                val date = DateUtils.formatAdvisoryItemDate(itemCal.time.time)
                                val time = DateUtils.formatAdvisoryItemTime(itemCal.time.time)
                                detailsKey.text = DynamicLocalization.getAdvisoryString(ctx, detail.key)
                                detailsValue.text = ctx.getString(R.string.timestamp_formatted, date, time)
                                binding.itemDetails.addView(root)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
