/*
 * Inert setup listener for previews, holding a null tile path and an Idle state that nothing ever
 * changes.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_setup

import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamSetupEvent
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamSetupState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SmartcamSetupPreviewListener : SmartcamSetupListener {
	
	override val osmTilePath: StateFlow<String?> =
		MutableStateFlow<String?>(null)
	
	override val smartcamSetupState: StateFlow<SmartcamSetupState> =
		MutableStateFlow(SmartcamSetupState.Idle)
	
	/**
	 * Every event is ignored, so the preview state stays Idle.
	 */
	override fun onSetupEvent(event: SmartcamSetupEvent) = Unit
}
