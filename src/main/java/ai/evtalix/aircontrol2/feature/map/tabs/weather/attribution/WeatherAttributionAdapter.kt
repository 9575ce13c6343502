/*
 * Shows the weather providers as a list, one row per entry in the given list. getItemViewType
 * turns each provider into a view-type code, and onCreateViewHolder uses that code to pick which
 * row binding to inflate. bind then casts the binding back to that provider's binding type, so the
 * two mappings must stay in step. An APPLE row's icon opens an external attribution page when
 * tapped, while a TRU_WEATHER row gets no listener.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.weather.attribution

import ai.evtalix.aircontrol2.databinding.ItemWeatherAttributionAppleBinding
import ai.evtalix.aircontrol2.databinding.ItemWeatherAttributionEmptyBinding
import ai.evtalix.aircontrol2.databinding.ItemWeatherAttributionTruweatherBinding
import ai.evtalix.aircontrol2.services.api.weather.model.EvtalixForecast
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class WeatherAttributionAdapter(private val providers: List<EvtalixForecast.WeatherProviders>): RecyclerView.Adapter<WeatherAttributionAdapter.ViewHolder>() {

    /**
     * These view-type codes are shared by getItemViewType and onCreateViewHolder, so they must
     * stay distinct or both providers would get the same layout.
     */
    private var APPLE_ATTRIBUTION = 0
    private val TRU_WEATHER_ATTRIBUTION = 1

    inner class ViewHolder(private val binding : ViewBinding):
            RecyclerView.ViewHolder(binding.root){


        fun bind(provider: EvtalixForecast.WeatherProviders) {

            // Each cast is only valid because the holder was inflated for this provider's view
            // type, and a mismatch would throw ClassCastException.
            when (provider) {
                EvtalixForecast.WeatherProviders.APPLE -> {
                    (binding as ItemWeatherAttributionAppleBinding).appleAttributionIcon.setOnClickListener {
                        launchAppleAttribution(binding.root.context)
                    }

                }
                EvtalixForecast.WeatherProviders.TRU_WEATHER -> {
                    (binding as ItemWeatherAttributionTruweatherBinding)

                }
            }
        }


    }


    /**
     * Any code other than 0 or 1 falls back to the empty layout, but getItemViewType as written
     * only returns those two codes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = if (viewType == APPLE_ATTRIBUTION) {
            ItemWeatherAttributionAppleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else if(viewType == TRU_WEATHER_ATTRIBUTION) {
            ItemWeatherAttributionTruweatherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            ItemWeatherAttributionEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(providers[position])
    }

    override fun getItemViewType(position: Int): Int {
        val weatherProvider = providers[position]
        // This is a when expression with no else branch, so it compiles only while it covers every
        // provider case.
        return when (weatherProvider) {
            EvtalixForecast.WeatherProviders.APPLE -> {
                APPLE_ATTRIBUTION
            }
            EvtalixForecast.WeatherProviders.TRU_WEATHER -> {
                TRU_WEATHER_ATTRIBUTION
            }
        }
    }

    override fun getItemCount(): Int = providers.size

    /**
     * The page opens in whatever app handles ACTION_VIEW for the URL, and an empty Bundle is
     * passed as the start options.
     */
    private fun launchAppleAttribution(context: Context) {
        val url = "https://developer.apple.com/weatherkit/data-source-attribution/"

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        ContextCompat.startActivity(context, intent, Bundle())
    }
}
