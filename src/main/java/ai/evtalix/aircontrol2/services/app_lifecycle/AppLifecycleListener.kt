/*
 * Callback contract invoked by AppLifecycleObserver whenever the app returns to foreground.
 */
package ai.evtalix.aircontrol2.services.app_lifecycle

interface AppLifecycleListener {
    fun onAppForegrounded()
}
