/*
 * Contract for app location: the latest location and a GPS-obtained flag as state flows, started
 * with an Activity and ended by onCleared.
 */
package ai.evtalix.aircontrol2.services.location

import android.app.Activity
import android.location.Location

import kotlinx.coroutines.flow.StateFlow

interface LocationService {
    val location: StateFlow<Location?>
    val gpsObtained: StateFlow<Boolean>

    fun start(activity: Activity)
    suspend fun getLastLocation(): Location?
    suspend fun updateLocation()
    fun onCleared()

}
