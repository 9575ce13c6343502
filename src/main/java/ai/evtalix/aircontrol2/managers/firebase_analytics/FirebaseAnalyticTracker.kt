/*
 * Sends AnalyticEvent values to Firebase Analytics. log uses the event's key as the event name and
 * builds a Bundle holding this instance's session id plus the fields of that event subtype. Enum
 * fields are sent as constant names.
 */
package ai.evtalix.aircontrol2.managers.firebase_analytics

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.UUID

class FirebaseAnalyticTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
) : AnalyticTracker {
    // Random ID generated once per tracker instance and attached to every logged event.
    private val sessionId = UUID.randomUUID().toString()

    override fun log(event: AnalyticEvent) {
        val name = event.eventKey
        // Every bundle gets session_id first; the when then adds only the keys that belong to the
        // event's subtype.
        val bundle = Bundle().apply {
            putString("session_id", sessionId)

            // A new AnalyticEvent subtype needs a branch here, or its fields are not sent.
            when (event) {
                is AnalyticEvent.MapboxError -> {
                    putString(AnalyticSubKey.MAPBOX_ERROR_TYPE, event.errorType.name)
                    // putString accepts a null message, so the key is still present in the bundle.
                    putString(AnalyticSubKey.MAPBOX_ERROR_MESSAGE, event.message)
                }
                is AnalyticEvent.UserLoggedOut -> {
                    putString(AnalyticSubKey.USER_LOGOUT_REASON, event.logoutReason.name)
                    putBoolean(AnalyticSubKey.USER_LOGOUT_IS_CURRENT_USER, event.isCurrentUser)
                    putString(AnalyticSubKey.USER_LOGOUT_ACTION, event.logoutAction.name)
                }
                is AnalyticEvent.CreateEncryptedSharedPreferences -> {
                    putString(
                        AnalyticSubKey.SHARED_PREFERENCES_ENCRYPTION_FAILURE_REASON,
                        event.failureReason.name
                    )
                }
            }
        }
        firebaseAnalytics.logEvent(name, bundle)
    }

    companion object {
        private const val TAG = "FirebaseAnalyticTracker"
    }
}
