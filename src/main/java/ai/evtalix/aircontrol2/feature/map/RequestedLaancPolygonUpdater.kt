/*
 * Redraws the requested LAANC polygon once from the view model's current requestedLaancArea value
 * and does not follow later changes.
 */
package ai.evtalix.aircontrol2.feature.map

class RequestedLaancPolygonUpdater(
    private val fragment: AirspaceMapFragment
) {

    suspend operator fun invoke() {
        val laancArea = fragment.viewModel.requestedLaancArea.value
        fragment.updateRequestedLaancPolygon(laancArea)
    }
}
