/*
 * Drives a RecyclerView from a mixed list of WeatherWidget rows, with one of two layouts per
 * position. getItemViewType maps each sealed subtype to 0 or 1, and onCreateViewHolder inflates
 * the matching binding for that number. ViewHolder.bind then casts the binding back by the
 * widget's subtype, so the type mapping and the inflation branch must stay in step. sources is a
 * public var, and nothing here tells the adapter when it is replaced.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.weather

import ai.evtalix.aircontrol2.databinding.ItemWeatherWidgetBinding
import ai.evtalix.aircontrol2.databinding.LayoutWeatherAttributionBinding
import ai.evtalix.aircontrol2.feature.map.tabs.weather.attribution.WeatherAttrHelper

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class WeatherWidgetAdapter(var sources: List<WeatherWidget>) :
    RecyclerView.Adapter<WeatherWidgetAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "WeatherRecyclerAdapter"
    }

    private var weatherItemType = 0
    private val attributionItemType = 1

    /**
     * Like every lookup here, it throws for a position outside sources.
     */
    fun isAttribution(position: Int) = (sources[position] is WeatherWidget.Attribution)

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so a new WeatherWidget subtype will not compile until it is
        // handled here and in bind.
        return when (sources[position]) {
            is WeatherWidget.WeatherItem -> {
                weatherItemType
            }
            is WeatherWidget.Attribution -> {
                attributionItemType
            }
        }
    }

    inner class ViewHolder(private val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(widget: WeatherWidget) {
            when (widget) {
                is WeatherWidget.WeatherItem -> {
                    // This cast holds only because type 0 inflated ItemWeatherWidgetBinding; a
                    // mismatch throws ClassCastException.
                    val typedBinding = binding as ItemWeatherWidgetBinding
                    // A null icon skips the call, so a recycled holder keeps the drawable from its
                    // earlier row.
                    widget.icon?.let { typedBinding.imgWidgetIcon.setImageResource(it) }
                    typedBinding.txtWidgetTitle.text = widget.title
                    typedBinding.txtWidgetStatus.text = widget.topText
                    typedBinding.txtWidgetInfo.text = widget.bottomText
                }
                is WeatherWidget.Attribution -> {
                    val typedBinding = binding as LayoutWeatherAttributionBinding
                    // Each bind replaces the listener. The tapped view is passed as the popup
                    // anchor, together with this row's providers.
                    typedBinding.weatherAttributionLayout.setOnClickListener {
                        WeatherAttrHelper.showPopupWindow(it, widget.providers)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any viewType other than 0 gets the attribution layout.
        val binding = if (viewType == weatherItemType) {
            ItemWeatherWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            LayoutWeatherAttributionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(sources[position])
    }

    override fun getItemCount() = sources.size
}
