/*
 * Holds external displays in a state flow and emits a new list on each change, so collectors see
 * every update.
 */
package ai.evtalix.aircontrol2.services.hdmi

import android.view.Display

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ExternalDisplayServiceImp : ExternalDisplayService{

    private val _externalDisplays: MutableStateFlow<List<Display>> =
        MutableStateFlow(emptyList())

    override val externalDisplays: StateFlow<List<Display>> = _externalDisplays


    override fun addExternalDisplay(display: Display) {
        // Display equality decides what counts as a duplicate, so adding a display that is already
        // listed does nothing.
        if (!externalDisplays.value.contains(display)) {
            _externalDisplays.tryEmit(externalDisplays.value + display)
        }
    }

    override fun removeExternalDisplay(displayId: Int) {
        if (externalDisplays.value.isEmpty()) return
        // An unknown ID emits nothing; on the first match, filter removes every display with that
        // ID at once.
        externalDisplays.value.forEach { display ->
            if (display.displayId == displayId) {
                _externalDisplays.tryEmit(externalDisplays.value.filter { it.displayId != displayId })
                return
            }
        }
    }

}
