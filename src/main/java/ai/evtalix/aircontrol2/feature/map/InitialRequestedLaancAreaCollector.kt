/*
 * Passes the view model's initial requested LAANC area event back into the view model's
 * requested-area update.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.map.model.RequestedLaancArea
import kotlinx.coroutines.flow.FlowCollector

internal class InitialRequestedLaancAreaCollector(
    private val fragment: AirspaceMapFragment
) : FlowCollector<SingleEvent<RequestedLaancArea>?> {

    override suspend fun emit(value: SingleEvent<RequestedLaancArea>?) {
        // A null event, or a null contentIfNotHandled, returns early without updating anything.
        val requestedLaancArea = value?.contentIfNotHandled ?: return

        fragment.viewModel.updateLaancRequestedArea(requestedLaancArea)
    }
}
