/*
 * Sealed result with three cases: restricted airspace holding recreational and commercial
 * LaancEligibility, unrestricted airspace, or an error.
 */
package ai.evtalix.aircontrol2.feature.mission.model

sealed class MapLaancData {
    data class RestrictedAirspace(
        val recreational: LaancEligibility = LaancEligibility(),
        val commercial: LaancEligibility = LaancEligibility())
        : MapLaancData()

    data object UnrestrictedAirspace : MapLaancData()

    data object Error : MapLaancData()
}
