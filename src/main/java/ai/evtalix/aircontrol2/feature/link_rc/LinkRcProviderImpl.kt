/*
 * Keeps the active AircraftDialogProvider in a StateFlow that always holds a provider, because it
 * starts with a generic instance and uses one again whenever null is set.
 */
package ai.evtalix.aircontrol2.feature.link_rc

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LinkRcProviderImpl : LinkRcProvider {
    private val _aircraftProvider =
        MutableStateFlow<AircraftDialogProvider>(GenericAircraftDialogProvider())
    override fun getAircraftProvider(): StateFlow<AircraftDialogProvider> {
        return _aircraftProvider
    }

    /**
     * A null argument stores a new generic instance, which differs from the previous object, so
     * collectors receive it as a change.
     */
    override fun setAircraftProvider(provider: AircraftDialogProvider?) {
        if (provider != null) {
            _aircraftProvider.value = provider
        } else {
            _aircraftProvider.value = GenericAircraftDialogProvider()
        }
    }
}
