package ai.evtalix.aircontrol2.util

import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfile
import android.util.Log
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.identity.Registration

object IntercomUtils {
    private const val TAG = "IntercomUtils"

    /**
     * Logs the signed-in user into Intercom, identified by their Cognito sub, so support
     * conversations follow the person across accounts and devices.
     */
    fun registerUser(profile: EvtalixProfile) {
        var registration = Registration.create().withUserId(profile.cognitoSub)
        profile.email?.let { registration = registration.withEmail(it) }
        Intercom.client().loginIdentifiedUser(registration, object : IntercomStatusCallback {
            override fun onSuccess() {
                Log.d(TAG, "registerUser: logged in")
            }

            override fun onFailure(intercomError: IntercomError) {
                Log.d(TAG, "registerUser: ${intercomError.errorMessage}")
            }
        })
    }

    /**
     * Ends the Intercom session of the signed-in user.
     */
    fun logoutUser() {
        Intercom.client().logout()
    }
}
