// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk), a client of Intercom's outside
// support-chat service: no version served here resolves (its POM imports a Compose BOM that is not served).
// Only the members this app calls; there is no server, so nothing is sent or shown.
package io.intercom.android.sdk

import android.app.Application

import io.intercom.android.sdk.identity.Registration

class Intercom private constructor() {

    /** Identifying a user needs Intercom's server, which this stand-in has not: it reports a failure. */
    fun loginIdentifiedUser(registration: Registration, callback: IntercomStatusCallback) {
        callback.onFailure(IntercomError(errorCode = 0, errorMessage = "Intercom is not available"))
    }

    fun logout() = Unit

    /** The messenger is Intercom's own screen, served by its server: nothing opens. */
    fun present() = Unit

    companion object {
        private val client = Intercom()

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) = Unit

        @JvmStatic
        fun client(): Intercom = client
    }
}
