/*
 * Hosts the XML weather-attribution layout inside Compose; tapping its attribution row shows a
 * popup listing the given weather providers.
 */
package ai.evtalix.aircontrol2.feature.mission

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.map.tabs.weather.attribution.WeatherAttrHelper
import ai.evtalix.aircontrol2.services.api.weather.model.EvtalixForecast
import android.widget.LinearLayout
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WeatherAttributionView(modifier: Modifier = Modifier, sources: List<EvtalixForecast.WeatherProviders>) {
    AndroidView(
        factory = { context ->
            LayoutInflater.from(context).inflate(R.layout.layout_weather_attribution, null)
                .apply {
                    // The ?. skips the listener if the inflated layout has no view with this id,
                    // and because the factory runs once per AndroidView instance, the click keeps
                    // the sources list from that first composition.
                    findViewById<LinearLayout>(R.id.weatherAttributionLayout)?.setOnClickListener {
                        WeatherAttrHelper.showPopupWindow(it, sources)
                    }
                }
        },
        modifier = modifier
    )
}
