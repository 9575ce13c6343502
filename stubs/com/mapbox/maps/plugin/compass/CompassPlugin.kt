// Stand-in for the compass plugin of the Mapbox Maps SDK (com.mapbox.maps.plugin.compass), which no
// registry here serves. It keeps its settings; no compass is drawn.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView
import com.mapbox.maps.pluginOf

class CompassSettings {
    var marginTop: Float = 0f
    var marginRight: Float = 0f
}

class CompassPlugin internal constructor() {
    val settings = CompassSettings()

    fun updateSettings(block: CompassSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.compass: CompassPlugin
    get() = pluginOf(CompassPlugin::class.java) { CompassPlugin() }
