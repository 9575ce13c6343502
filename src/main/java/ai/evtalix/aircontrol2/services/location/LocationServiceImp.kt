/*
 * Picks and runs a location provider for an activity, mirrors its fixes into a state flow, and
 * sends the current fix to the account API. start checks permissions, then on an IO coroutine
 * chooses a fused provider when Play services are available or a GPS provider otherwise, sets it
 * up and posts its start to the UI thread. The listener pushes each fix into _location, from which
 * gpsObtained derives whether a fix exists. initializationComplete holds getLastLocation back
 * until start has created a provider or given up. updateLocation reads the current fix, account
 * and network state, sends one update request and logs rather than throws on failure.
 */
package ai.evtalix.aircontrol2.services.location

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.location.UpdateUserLocationDto
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class LocationServiceImp(
    private val evtalixApiService: EvtalixApiService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val networkConnection: NetworkConnection
) : LocationService {
    companion object {
        private const val TAG = "LocationServiceImp"
    }

    /**
     * Null until launchLocationProvider assigns it; stays null when permissions are missing, so
     * getLastLocation returns null and onCleared does nothing.
     */
    private var locationProvider: BaseLocationProvider? = null

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so the gpsObtained sharing
     * and the provider launch do not take each other down.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Latest fix from the listener; null until the first callback arrives.
     */
    private val _location = MutableStateFlow<Location?>(null)

    /**
     * Completed by start on every path; a second start call's complete returns false and changes
     * nothing.
     */
    private val initializationComplete = CompletableDeferred<Unit>()

    override val location: StateFlow<Location?>
        get() = _location
    /**
     * Lazily starts collecting at the first subscriber and keeps running in coroutineScope; the
     * initial null location yields false, and any later fix turns it true.
     */
    override val gpsObtained: StateFlow<Boolean> = LocationGpsFlow(location).stateIn(
        coroutineScope, SharingStarted.Lazily, false
    )

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(newLocation: Location) {
            // tryEmit on a MutableStateFlow always succeeds and replaces the previous value, so
            // this never drops a fix.
            _location.tryEmit(newLocation)
        }
    }

    override fun start(activity: Activity) {
        // Both fine and coarse permission must be granted. Otherwise no provider is created and
        // initializationComplete is completed without one.
        if (ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            initializationComplete.complete(Unit)
            return
        }

        // Provider choice and setup run off the calling thread; only the provider's start is
        // posted back to the UI thread.
        coroutineScope.launch(Dispatchers.IO) {
            launchLocationProvider(activity)
        }
    }

    private fun launchLocationProvider(activity: Activity) {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // A SUCCESS result selects the fused provider; any other result falls back to the GPS
        // provider.
        val playServices = googleApiAvailability.isGooglePlayServicesAvailable(activity)
        try {
            locationProvider = if (playServices == ConnectionResult.SUCCESS) {
                FusedLocationProvider(locationListener)
            } else {
                GPSLocationProvider(locationListener)
            }
            // setup runs on the IO thread before start; if it throws, the UI-thread start is
            // skipped and control goes to the catch.
            locationProvider?.setup(activity)

            // start the provider on the UI thread
            activity.runOnUiThread {
                // Posted from the IO thread, so the completion below can run before this start,
                // and getLastLocation may reach a provider that is set up but not yet started.
                locationProvider?.start()
            }

            // if we get here, the location provider is ready for last location to be fetched
            initializationComplete.complete(Unit)
        } catch (e: Exception) {
            // If setup throws, the failure is logged and initializationComplete is still
            // completed so waiting callers resume.
            Log.d(TAG, "start: Unable to get GPS: ${e.localizedMessage}")
            initializationComplete.complete(Unit)
        }
    }

    override suspend fun getLastLocation(): Location? {
        // Suspends until start finishes its permission check or provider setup; if start is never
        // called this does not resume.
        initializationComplete.await()
        // Returns null when no provider exists, e.g. after a permission denial.
        return locationProvider?.getLastLocation()
    }

    override fun onCleared() {
        // Only stops the provider; the reference and coroutineScope are left as they are.
        locationProvider?.stop()
    }

    override suspend fun updateLocation() {
        try {
            // The fix, account and network state are each read once, so a fix arriving later is
            // not used by this call.
            val location = this.location.value
            val profile =
                evtalixAccountRepository.userState.value
            val accountData = profile?.toAccountData()

            val networkAvailable = networkConnection.connectionStatus.value

            // information isn't available to update location
            if (!networkAvailable) {
                Log.d(TAG, "updateLocation: Network not available to update")
                return
            } else if (location == null) {
                Log.d(TAG, "updateLocation: GPS data not available to update")
                return
            } else if (accountData == null) {
                Log.d(TAG, "updateLocation: Account data not available to update")
                return
            }

            // Only latitude and longitude are sent; the fix's other fields are dropped.
            val userLocationDto = UpdateUserLocationDto(
                latitude = location.latitude,
                longitude = location.longitude
            )
            val accountId = accountData.accountId
            val profileId = accountData.profileId
            // Builds the Bearer authorization value from the id token, e.g. token x becomes
            // "Bearer x".
            val bearerToken = "Bearer ${accountData.idToken}"
            // Suspends for the request; profileId is passed as the userId argument.
            val response = evtalixApiService.updateUserLocation(
                accountId = accountId,
                userId = profileId,
                token = bearerToken,
                body = userLocationDto
            )

            // A non-successful status is only logged; the caller gets no signal either way.
            if (response.isSuccessful) {
                Log.d(TAG, "updateLocation: Location updated successfully")
            } else {
                Log.d(TAG, "updateLocation: Location update failed")
            }

        } catch (e: Exception) {
            // Exceptions from the reads or the request are logged and kept from reaching the
            // caller.
            Log.d(TAG, "updateLocation: unable to update user location: ${e.localizedMessage}")
        }
    }
}
