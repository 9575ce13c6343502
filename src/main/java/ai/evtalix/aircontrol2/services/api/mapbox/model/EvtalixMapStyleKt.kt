/*
 * Returns the style layer ids for the selected base map, taken from the first section layer with
 * id mapbox_faa_uasfms.
 */
@file:JvmName("EvtalixMapStyleKt")

package ai.evtalix.aircontrol2.services.api.mapbox.model

fun EvtalixMapStyle?.getLaancLayers(): List<String> {
    val faaUasFmsLayers = this?.airspaceMap?.sections?.flatMap { it.layers }?.find { it.id == "mapbox_faa_uasfms" }
    val style = this?.selectedStyle
    // A null receiver, a missing layer or missing styles give an empty list, and null style layer
    // ids are dropped.
    return faaUasFmsLayers?.styles?.get(style?.id)?.mapNotNull { baseMapStyleLayerDto ->
        baseMapStyleLayerDto.styleLayerId
    } ?: emptyList()
}
