/*
 * Gson model for one preview property, with nullable label and field strings.
 */
package ai.evtalix.aircontrol2.services.api.mapbox.model

data class AirspaceMapPreviewPropertyDto(
    val label: String?,
    val field: String?
)
