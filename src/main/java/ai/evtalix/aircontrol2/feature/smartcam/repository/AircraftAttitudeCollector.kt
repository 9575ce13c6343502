/*
 * Forwards every aircraft attitude value from a flow to the repository's attitude handler, one
 * call per emitted value.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.common.model.EvtalixAttitude

import kotlinx.coroutines.flow.FlowCollector

internal class AircraftAttitudeCollector(
    private val repository: SmartcamRepositoryImp
) : FlowCollector<EvtalixAttitude> {
    override suspend fun emit(value: EvtalixAttitude) {
        repository.onAircraftAttitudeChange(value)
    }
}
