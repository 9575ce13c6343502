/*
 * An immutable snapshot of the POI display settings, with every flag on by default and scale and
 * alpha taken from SmartcamDefaults.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model.settings

import ai.evtalix.aircontrol2.feature.smartcam.SmartcamDefaults

/**
 * Each field matches one SmartcamPOIEvent case in name and value type, and OnTextEvent has no
 * matching field here.
 */
data class SmartcamPOIState(
                            val allPOIEnabled: Boolean = true,
                            val poiScale: Double = SmartcamDefaults.DEFAULT_SCALE_VALUE,
                            val poiAlpha: Double = SmartcamDefaults.DEFAULT_ALPHA_VALUE,
                            val customAirspace: Boolean = true,
                            val citiesEnabled: Boolean = true,
                            val shopsEnabled: Boolean = true,
                            val deviceEnabled: Boolean = true)
