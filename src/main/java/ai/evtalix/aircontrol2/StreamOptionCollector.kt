/*
 * A flow collector that hands each event's stream option to the activity to start a stream.
 */
package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.livestream.model.StreamOption
import kotlinx.coroutines.flow.FlowCollector

internal class StreamOptionCollector(
    private val activity: MainActivity
) : FlowCollector<SingleEvent<StreamOption?>?> {
    override suspend fun emit(value: SingleEvent<StreamOption?>?) {
        // A null event or null content returns without starting anything.
        val option: StreamOption = value?.contentIfNotHandled ?: return
        activity.startStream(option)
    }
}
