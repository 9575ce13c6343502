/*
 * Holds one base map option: a required id plus optional text, image, Mapbox path and default
 * flag.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace

data class AirspaceBaseMap (
    val description: String?,
    val id: String,
    val imgUrl: String?,
    val mapboxPath: String?,
    val name: String?,
    val isDefault: Boolean?
)
