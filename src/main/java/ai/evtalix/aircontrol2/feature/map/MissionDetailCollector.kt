/*
 * Collects mission detail from the view model and sends it to a MissionDetailLaancCollector, which
 * looks up LAANC data for that mission.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.services.api.mapbox.model.EvtalixMapStyle
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce

class MissionDetailCollector(
    private val fragment: AirspaceMapFragment,
    private val evtalixMapStyle: EvtalixMapStyle
) {
    @OptIn(FlowPreview::class)
    suspend operator fun invoke() {
        // debounce takes milliseconds, so a value is passed on only after 250 ms with no newer
        // emission, and quick successive changes cause just one map query.
        fragment.viewModel.missionDetail.debounce(250)
            .collect(MissionDetailLaancCollector(evtalixMapStyle, fragment))
    }
}
