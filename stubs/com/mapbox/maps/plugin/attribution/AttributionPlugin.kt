// Stand-in for the attribution plugin of the Mapbox Maps SDK (com.mapbox.maps.plugin.attribution),
// which no registry here serves. It keeps its settings; no attribution is drawn.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView
import com.mapbox.maps.pluginOf

class AttributionSettings {
    var marginBottom: Float = 0f
    var marginLeft: Float = 0f
}

class AttributionPlugin internal constructor() {
    val settings = AttributionSettings()

    fun updateSettings(block: AttributionSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.attribution: AttributionPlugin
    get() = pluginOf(AttributionPlugin::class.java) { AttributionPlugin() }
