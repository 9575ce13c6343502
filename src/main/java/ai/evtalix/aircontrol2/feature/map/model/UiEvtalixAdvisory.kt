package ai.evtalix.aircontrol2.feature.map.model

import ai.evtalix.aircontrol2.models.EvtalixColor

/**
 * The summary of an airspace shown above its advisories: how many there are, the airspace color,
 * the nearest airport and the LAANC class label. Airport and class are null when unknown.
 */
data class UiEvtalixAdvisory(
    val count: Int,
    val color: EvtalixColor?,
    val airportId: String?,
    val laancClass: String?
)
