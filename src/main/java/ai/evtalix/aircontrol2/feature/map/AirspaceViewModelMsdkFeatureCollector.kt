/*
 * Emits true to the wrapped collector for each feature module list that contains the MSDK module,
 * and false otherwise; an empty list gives false.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule
import kotlinx.coroutines.flow.FlowCollector

internal class AirspaceViewModelMsdkFeatureCollector (
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<List<FeatureModule>> {
    override suspend fun emit(state: List<FeatureModule>) {
        collector.emit(state.contains(FeatureModule.MSDK))
    }
}
