/*
 * Fixed and indexed ids for map sources and layers.
 */
package ai.evtalix.aircontrol2.feature.map.model

object MapLayerConstants {
    const val CROPPED_LAANC_SOURCE = "croppedLaancSource"
    /**
     * Appends the index to the base id, so index "2" gives croppedLaancSource-2; the fill and line
     * helpers follow the same pattern.
     */
    fun getLaancSource(index: String) = "croppedLaancSource-$index"
    const val CROPPED_LAANC_FILL_LAYER = "croppedLaancFillLayer"
    fun getLaancFill(index: String) = "croppedLaancFillLayer-$index"
    const val CROPPED_LAANC_LINE_LAYER = "croppedLaancLineLayer"
    fun getLaancLine(index: String) = "croppedLaancLineLayer-$index"
    const val AIRSPACE_PIN_LAYER = "airspacePinLayer"
}
