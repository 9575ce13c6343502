/*
 * Base for location sources: call setup with an Activity before start, and call stop to end
 * updates.
 */
package ai.evtalix.aircontrol2.services.location

import android.app.Activity
import android.location.Location

abstract class BaseLocationProvider(locationListener: LocationListener) {
    abstract fun setup(activity: Activity)
    abstract fun start()
    abstract suspend fun getLastLocation(): Location?
    abstract fun stop()
}
