// Stand-in for the logo plugin of the Mapbox Maps SDK (com.mapbox.maps.plugin.logo), which no
// registry here serves. It keeps its settings; no logo is drawn.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView
import com.mapbox.maps.pluginOf

class LogoSettings {
    var marginBottom: Float = 0f
}

class LogoPlugin internal constructor() {
    val settings = LogoSettings()

    fun updateSettings(block: LogoSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.logo: LogoPlugin
    get() = pluginOf(LogoPlugin::class.java) { LogoPlugin() }
