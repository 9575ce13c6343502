/*
 * Sets up a warranty listener and exposes flight readiness as a nullable StateFlow.
 */
package ai.evtalix.aircontrol2.feature.warranty

import kotlinx.coroutines.flow.StateFlow

interface WarrantyChecker {
    fun setupWarrantyListener()
    val isDroneFlightReady: StateFlow<Boolean?>
}
