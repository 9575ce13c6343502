/*
 * Wraps a feature module list flow as a Boolean flow saying whether MSDK is present, collecting
 * the source anew for each collector.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AirspaceViewModelMsdkFeatureFlow(
    private val source: Flow<List<FeatureModule>>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AirspaceViewModelMsdkFeatureCollector(collector))
    }
}
