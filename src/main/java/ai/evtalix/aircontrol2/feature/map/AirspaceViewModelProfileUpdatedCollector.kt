/*
 * Logs each profile message state and, if it has an email, emits that email as a single event on
 * the view model's profile updated stream; null states are only logged.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.map.model.ProfileMessageState
import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

private class AirspaceViewModelProfileUpdatedCollector (
    private val model: AirspaceViewModel,
) : FlowCollector<ProfileMessageState?> {
    override suspend fun emit(state: ProfileMessageState?) {
        Log.d("AirspaceViewModel", "Sending Event: ${state.toString()}")
        state?.email?.let {
            model._profileUpdatedEvent.emit(SingleEvent(it))
        }
    }
}
