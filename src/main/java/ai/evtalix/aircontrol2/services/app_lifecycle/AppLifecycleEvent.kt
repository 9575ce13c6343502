/*
 * Sealed lifecycle events: None as initial state, AppForegrounded carrying a timestamp.
 */
package ai.evtalix.aircontrol2.services.app_lifecycle

sealed class AppLifecycleEvent {
    data object None : AppLifecycleEvent()
    data class AppForegrounded(val timestamp: Long) : AppLifecycleEvent()
}
