/*
 * Immutable road settings snapshot whose three toggles start enabled and whose numeric fields
 * start at SmartcamDefaults values, so a no-argument instance is usable.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model.settings

import ai.evtalix.aircontrol2.feature.smartcam.SmartcamDefaults

data class SmartcamRoadState(
    val roadLinesEnabled: Boolean = true,
    val roadLabelScale: Double = SmartcamDefaults.DEFAULT_SCALE_VALUE,
    val roadLabelAlpha: Double = SmartcamDefaults.DEFAULT_ALPHA_VALUE,
    val roadLineAlpha: Double = SmartcamDefaults.DEFAULT_ALPHA_VALUE,
    val motorwaysEnabled: Boolean = true,
    val pathsEnabled: Boolean = true
)
