/*
 * Streams high-accuracy location fixes from the Google Play services fused provider to a
 * LocationListener. setup creates the client and a dedicated HandlerThread. start requests updates
 * at a 10,000 ms interval, delivered on that thread's looper, so the listener runs off the main
 * thread. stop removes the updates and ends the thread. getLastLocation wraps the asynchronous
 * last-location Task in a suspending call that returns null on any failure.
 */
package ai.evtalix.aircontrol2.services.location

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import android.os.HandlerThread
import android.util.Log

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class FusedLocationProvider(
    private val locationListener: LocationListener
) : BaseLocationProvider(locationListener) {

    companion object {
        private const val TAG = "FusedLocationProvider"
    }

    /**
     * Null until setup runs, so before setup, start requests nothing and getLastLocation returns
     * null.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            Log.d(TAG, "onLocationResult: Location Result: ${locationResult.locations}")
            // Only the first fix in a batch reaches the listener, and an empty batch calls
            // nothing.
            val location = locationResult.locations.firstOrNull()
            location?.let { locationListener.onLocationChanged(it) }
        }
    }

    private var handlerThread: HandlerThread? = null

    override fun setup(activity: Activity) {
        Log.d(TAG, "start: Getting provider")
        // Quitting the previous thread first means repeated setup calls do not leave extra running
        // threads behind.
        handlerThread?.quitSafely()
        handlerThread = HandlerThread("LocationThread").apply { start() }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            10000
        )

        // stop clears the thread, so this recreates it when start follows stop without a new
        // setup.
        if (handlerThread == null) {
            handlerThread = HandlerThread("LocationThread").apply { start() }
        }

        Log.d(TAG, "start: Requesting updates")
        fusedLocationClient?.requestLocationUpdates(
            locationRequest.build(),
            locationCallback,
            handlerThread?.looper
        )
    }

    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): Location? = suspendCancellableCoroutine { cont ->
        val lastLocationRequest = LastLocationRequest.Builder().build()
        val task = fusedLocationClient?.getLastLocation(lastLocationRequest)
        // Without a client no request can be made, so the caller gets null at once.
        if (task == null) {
            if (cont.isActive) cont.resume(null)
            return@suspendCancellableCoroutine
        }

        task
            .addOnCanceledListener {
                // Checking isActive keeps a callback that arrives after the caller was cancelled
                // or already resumed from resuming it again.
                if (cont.isActive) cont.resume(null)
            }
            .addOnFailureListener {
                if (cont.isActive) cont.resume(null)
            }
            .addOnSuccessListener { location: Location? ->
                if (cont.isActive) cont.resume(location)
            }
    }

    override fun stop() {
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        // quitSafely lets callbacks that are already due finish before the looper ends.
        handlerThread?.quitSafely()
        handlerThread = null
    }
}
