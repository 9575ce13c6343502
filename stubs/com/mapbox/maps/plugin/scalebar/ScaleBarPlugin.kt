// Stand-in for the scale bar plugin of the Mapbox Maps SDK (com.mapbox.maps.plugin.scalebar), which
// no registry here serves. It keeps its settings; no scale bar is drawn.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView
import com.mapbox.maps.pluginOf

class ScaleBarSettings {
    var metricUnits: Boolean = true
}

class ScaleBarPlugin internal constructor() {
    val settings = ScaleBarSettings()

    fun updateSettings(block: ScaleBarSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.scalebar: ScaleBarPlugin
    get() = pluginOf(ScaleBarPlugin::class.java) { ScaleBarPlugin() }
