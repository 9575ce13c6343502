package ai.evtalix.aircontrol2.feature.smartcam.model.settings

/**
 * Defaults turn every toggle on and leave scale and alpha at 1.0.
 */
data class SmartcamPOIState(
                            val allPOIEnabled: Boolean = true,
                            val poiScale: Double = 1.0,
                            val poiAlpha: Double = 1.0,
                            val customAirspace: Boolean = true,
                            val citiesEnabled: Boolean = true,
                            val shopsEnabled: Boolean = true,
                            val deviceEnabled: Boolean = true)
