/*
 * Keeps the current event in a MutableStateFlow seeded with None and exposes it read-only.
 */
package ai.evtalix.aircontrol2.services.app_lifecycle

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AppLifecycleServiceImp : AppLifecycleService {

    private val _appLifecycleEvent =
        MutableStateFlow<AppLifecycleEvent>(AppLifecycleEvent.None)
    override val appLifecycleEvent: StateFlow<AppLifecycleEvent> = _appLifecycleEvent


    override fun updateLifecycleEvent(event: AppLifecycleEvent) {
        // tryEmit on a StateFlow always succeeds; an event equal to the current value reaches no
        // collector.
        _appLifecycleEvent.tryEmit(event)
    }

}
