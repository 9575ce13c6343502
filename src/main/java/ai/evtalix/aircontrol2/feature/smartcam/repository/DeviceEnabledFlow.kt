/*
 * Adapts a flow of SmartcamPOIState into a flow of only its deviceEnabled flag, re-collecting
 * upstream for each collector.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.smartcam.model.settings.SmartcamPOIState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceEnabledFlow(private val flow: Flow<SmartcamPOIState?>): Flow<Boolean?> {

	override suspend fun collect(collector: FlowCollector<Boolean?>) {
		// A null state emits null.
		flow.collect { collector.emit(it?.deviceEnabled) }
	}
}
