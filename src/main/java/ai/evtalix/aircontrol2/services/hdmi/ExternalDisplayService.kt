/*
 * Tracks connected external displays as an observable list, where displays are added as Display
 * objects and removed by ID.
 */
package ai.evtalix.aircontrol2.services.hdmi

import android.view.Display

import kotlinx.coroutines.flow.StateFlow

interface ExternalDisplayService {
    val externalDisplays: StateFlow<List<Display>>
    fun addExternalDisplay(display: Display)
    fun removeExternalDisplay(id: Int)
}
