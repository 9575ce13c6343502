/*
 * Feeds each aircraft field-of-view value into the repository's smartcam view data, one update per
 * emitted value.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.common.model.EvtalixFov

import kotlinx.coroutines.flow.FlowCollector

internal class AircraftFovCollector(
    private val repository: SmartcamRepositoryImp
) : FlowCollector<EvtalixFov?> {
    override suspend fun emit(value: EvtalixFov?) {
        // A null FOV passes null for both the horizontal and the vertical angle.
        repository.updateSmartcamViewData(
            gimbalFovHorizontal = value?.horizontalFOV,
            gimbalFovVertical = value?.verticalFOV
        )
    }
}
