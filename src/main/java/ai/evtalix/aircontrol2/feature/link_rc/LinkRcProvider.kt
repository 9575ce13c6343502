/*
 * Lets callers replace the aircraft dialog provider and watch the current one as state.
 */
package ai.evtalix.aircontrol2.feature.link_rc

import kotlinx.coroutines.flow.StateFlow

interface LinkRcProvider {
    fun setAircraftProvider(provider: AircraftDialogProvider?)
    fun getAircraftProvider(): StateFlow<AircraftDialogProvider>
}
