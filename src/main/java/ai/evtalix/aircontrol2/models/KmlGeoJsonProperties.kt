/*
 * Carries per-item properties, where only id and pointIcon must be supplied and every other field
 * defaults to null.
 */
package ai.evtalix.aircontrol2.models

data class KmlGeoJsonProperties(
    val id: String,
    val type: String? = null,
    val color: String? = null,
    val title: String? = null,
    val description: String? = null,
    val status: String? = null,
    val inPast: Boolean? = null,
    val stopsAt: Long? = null,
    val startAt: Long? = null,
    val accountId: Int? = null,
    val fillColor: KmlColor? = null,
    val strokeColor: KmlColor? = null,
    val pointIcon: KmlGeoJsonIconTypes
)
