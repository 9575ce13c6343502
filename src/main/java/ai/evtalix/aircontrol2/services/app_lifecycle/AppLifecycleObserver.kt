/*
 * Turns lifecycle start/stop callbacks into one foreground notification: onStop sets a background
 * flag, and the next onStart clears it and notifies.
 */
package ai.evtalix.aircontrol2.services.app_lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver(private val listener: AppLifecycleListener) :
    DefaultLifecycleObserver {

    /**
     * Starts true so the very first onStart also reports a foreground.
     */
    private var wasInBackground = true
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (wasInBackground) {
            wasInBackground = false
            listener.onAppForegrounded()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        wasInBackground = true
    }


}
