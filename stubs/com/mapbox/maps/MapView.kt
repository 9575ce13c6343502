// Stand-in for com.mapbox.maps.MapView of the Mapbox Maps SDK, which no registry here serves. A
// plain FrameLayout that draws nothing; it owns its MapboxMap and plugins and passes its touches to
// the gestures plugin.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.maps.plugin.gestures.gestures

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val mapboxMap: MapboxMap = MapboxMap(this)

    /**
     * Plugins by class, made on first use.
     */
    internal val plugins = HashMap<Class<*>, Any>()

    @JvmName("getMapboxMapDeprecated")
    fun getMapboxMap(): MapboxMap = mapboxMap

    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestures.onTouchEvent(event) || super.onTouchEvent(event)
}

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> MapView.pluginOf(type: Class<T>, create: () -> T): T =
    plugins.getOrPut(type, create) as T
