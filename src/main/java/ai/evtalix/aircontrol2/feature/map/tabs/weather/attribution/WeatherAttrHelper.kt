package ai.evtalix.aircontrol2.feature.map.tabs.weather.attribution

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.services.api.weather.model.EvtalixForecast
import ai.evtalix.aircontrol2.util.v1_utils.UIUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Builds and shows the provider attribution popup above the given anchor view.
 */
object WeatherAttrHelper {
    fun showPopupWindow(anchor: View, providers : List<EvtalixForecast.WeatherProviders>) {
        val popupWindow = PopupWindow(
            anchor,
            UIUtils.convertDpToPixel(200f),
            UIUtils.convertDpToPixel(130f))
        popupWindow.isOutsideTouchable = true

        val contentView = LayoutInflater.from(anchor.context).inflate(R.layout.layout_weather_attribution_popup, null)
        // Measuring with UNSPECIFIED specs gives the content its natural size before the popup
        // is laid out.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        popupWindow.contentView = contentView

        val weatherProviderRecycler = popupWindow.contentView.findViewById<RecyclerView>(R.id.weatherProviderRecycler)!!
        val noSourceText = popupWindow.contentView.findViewById<View>(R.id.noSourceText)!!
        // An empty provider list shows the no-source text instead of the list.
        if (providers.isEmpty()) {
            noSourceText.visibility = View.VISIBLE
            weatherProviderRecycler.visibility = View.GONE
        }else{
            noSourceText.visibility = View.GONE
            weatherProviderRecycler.visibility = View.VISIBLE
        }
        val layoutManager = LinearLayoutManager(anchor.context, LinearLayoutManager.VERTICAL, false)
        weatherProviderRecycler.layoutManager = layoutManager

        val adapter = WeatherAttributionAdapter(providers)
        weatherProviderRecycler.adapter = adapter
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        popupWindow.elevation = 8f
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        // Center the popup horizontally on the anchor, then shift it by fixed offsets above it
        val size = Size(popupWindow.width, popupWindow.height)
        // For example, an anchor at x=100 and 40 px wide with a 200 px wide popup gives 100 - 80
        // = 20, plus 78dp. The popup's bottom sits 96dp above the anchor's top.
        popupWindow.showAtLocation(anchor, Gravity.START or Gravity.TOP,
            location[0] -(size.width - anchor.width)/2 + UIUtils.convertDpToPixel(78f),
            location[1] - size.height - UIUtils.convertDpToPixel(96f))
    }
}
