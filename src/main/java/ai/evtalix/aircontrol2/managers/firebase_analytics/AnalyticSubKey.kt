/*
 * Holds the parameter keys FirebaseAnalyticTracker uses when filling an event's bundle; each event
 * type writes only its own keys.
 */
package ai.evtalix.aircontrol2.managers.firebase_analytics

object AnalyticSubKey {
    const val USER_LOGOUT_REASON = "logout_reason"
    const val USER_LOGOUT_IS_CURRENT_USER = "is_current_user"
    const val USER_LOGOUT_ACTION = "logout_action"
    const val MAPBOX_ERROR_TYPE = "mapbox_error_type"
    const val MAPBOX_ERROR_MESSAGE = "mapbox_error_message"
    const val SHARED_PREFERENCES_ENCRYPTION_FAILURE_REASON = "failure_reason"
}
