/*
 * Forwards every gimbal attitude value from a flow to the repository's gimbal attitude handler,
 * one call per emitted value.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.common.model.EvtalixAttitude

import kotlinx.coroutines.flow.FlowCollector

internal class GimbalAttitudeCollector(
    private val repository: SmartcamRepositoryImp
) : FlowCollector<EvtalixAttitude> {
    override suspend fun emit(value: EvtalixAttitude) {
        repository.onGimbalAttitudeChange(value)
    }
}
