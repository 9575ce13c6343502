/*
 * Delivers raw GPS fixes from Android's LocationManager to a LocationListener. setup fetches the
 * system service, and start registers for updates only when the GPS provider is enabled. stop
 * unregisters the same listener object that start registered. getLastLocation returns the cached
 * GPS fix without waiting for a new one.
 */
package ai.evtalix.aircontrol2.services.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class GPSLocationProvider(
    private val locationListener: LocationListener
) : BaseLocationProvider(locationListener) {

    val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private var locationManager: LocationManager? = null

    override fun setup(activity: Activity) {
        locationManager =
            activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        // When GPS is disabled at start, no updates are requested, and the empty provider
        // callbacks below do not request them later.
        if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
            // The arguments set at least 10,000 ms between fixes and a 0 m minimum distance, so
            // only time limits how often updates arrive.
            locationManager?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                10000,
                0f,
                locationUpdateListener
            )
        }
    }

    private val locationUpdateListener = object : android.location.LocationListener {
        override fun onLocationChanged(location: Location) {
            locationListener.onLocationChanged(location)
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): Location? {
        return locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
    }

    override fun stop() {
        locationManager?.removeUpdates(locationUpdateListener)
    }
}
