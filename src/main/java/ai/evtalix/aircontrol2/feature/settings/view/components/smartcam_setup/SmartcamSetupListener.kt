/*
 * Contract between the smartcam setup UI and its state holder: the UI observes the tile path and
 * setup state, and reports user actions as events.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_setup

import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamSetupEvent
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamSetupState
import kotlinx.coroutines.flow.StateFlow

interface SmartcamSetupListener {
	val osmTilePath: StateFlow<String?>
	val smartcamSetupState: StateFlow<SmartcamSetupState>
	
	fun onSetupEvent(event: SmartcamSetupEvent)
}
