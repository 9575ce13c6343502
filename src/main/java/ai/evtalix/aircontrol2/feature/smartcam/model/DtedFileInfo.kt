/*
 * Pairs a latitude and a longitude, both kept as strings rather than numbers.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model

data class DtedFileInfo(
    val latitude: String,
    val longitude: String,
)
