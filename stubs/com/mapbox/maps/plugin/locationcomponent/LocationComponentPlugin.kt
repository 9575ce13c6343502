// Stand-in for the location component plugin of the Mapbox Maps SDK
// (com.mapbox.maps.plugin.locationcomponent), which no registry here serves. It keeps its settings;
// no puck is drawn.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView
import com.mapbox.maps.pluginOf

class LocationComponentSettings {
    var enabled: Boolean = false
    var pulsingEnabled: Boolean = false
}

class LocationComponentPlugin internal constructor() {
    val settings = LocationComponentSettings()

    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.location: LocationComponentPlugin
    get() = pluginOf(LocationComponentPlugin::class.java) { LocationComponentPlugin() }
