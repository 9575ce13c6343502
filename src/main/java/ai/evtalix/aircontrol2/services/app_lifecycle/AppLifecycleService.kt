/*
 * Read-only StateFlow of the latest lifecycle event, plus a method to replace it.
 */
package ai.evtalix.aircontrol2.services.app_lifecycle

import kotlinx.coroutines.flow.StateFlow

interface AppLifecycleService {

    val appLifecycleEvent: StateFlow<AppLifecycleEvent>

    fun updateLifecycleEvent(event: AppLifecycleEvent)
}
