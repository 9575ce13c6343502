/*
 * Describes the two kinds of row in the weather list: a weather reading with optional icon, texts,
 * image and alert colour, or an attribution row holding the forecast providers.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.weather

import ai.evtalix.aircontrol2.services.api.weather.model.EvtalixForecast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

sealed class WeatherWidget {
    /**
     * Only tag and title are fixed; the other fields are var, so an item's texts, icon and colour
     * can be changed in place after it is built.
     */
    data class WeatherItem(
        val tag: String,
        val title: CharSequence? = "",
        var topText: CharSequence? = "",
        @DrawableRes var icon: Int? = -1,
        var image: Int? = -1,
        var bottomText: CharSequence? = "",
        @ColorRes var alertColor: Int? = -1
    ) : WeatherWidget()

    data class Attribution(val providers: List<EvtalixForecast.WeatherProviders>) : WeatherWidget()
}
