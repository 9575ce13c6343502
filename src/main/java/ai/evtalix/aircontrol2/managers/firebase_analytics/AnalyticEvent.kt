/*
 * Defines the closed set of analytics events, each carrying a fixed event key that the tracker
 * logs as the event name, plus typed fields that FirebaseAnalyticTracker copies into event
 * parameters. The nested enums hold the allowed values for those fields. The tracker sends each
 * constant's name, such as SESSION_EXPIRED, rather than its lowercase string.
 */
package ai.evtalix.aircontrol2.managers.firebase_analytics

/**
 * Because the class is sealed, every subtype is declared here, so the tracker's when can list them
 * all without an else branch.
 */
sealed class AnalyticEvent(
    val eventKey: String,
) {
    /**
     * message may be null; the tracker still writes the message parameter, with a null value.
     */
    data class MapboxError(
        val errorType: MapboxErrorType,
        val message: String?,
    ) : AnalyticEvent(eventKey = "mapbox_error")

    enum class MapboxErrorType(val error: String) {
        STYLE_LOAD_ERROR(error = "style_load_error"),
        ADD_LAYER_ERROR(error = "add_layer_error"),
        SPRITE_ERROR(error = "sprite_error"),
        SOURCE_ERROR(error = "source_error"),
        TILE_ERROR(error = "tile_error"),
        GLYPHS_ERROR(error = "glyphs_error"),
        UNKNOWN(error = "unknown"),
    }

    /**
     * isCurrentUser is sent as a boolean parameter, and the other two fields as enum constant
     * names.
     */
    data class UserLoggedOut(
        val logoutReason: LogoutReason,
        val isCurrentUser: Boolean,
        val logoutAction: LogoutAction,
    ) : AnalyticEvent(eventKey = "user_logged_out")

    data class CreateEncryptedSharedPreferences(
        val failureReason: SharedPrefsFailureReason,
    ) : AnalyticEvent(eventKey = "create_encrypted_shared_preferences")

    enum class LogoutAction(val location: String) {
        APP_START(location = "app_start"),
        LOGIN(location = "after_login"),
        SWITCHING_USER(location = "switching_user"),
        API_REQUEST(location = "api_request"),
        LOGOUT_BUTTON(location = "logout_button"),
    }

    enum class LogoutReason(val reason: String) {
        USER_INITIATED("user_initiated"),
        SESSION_EXPIRED("session_expired"),
        TOO_MANY_SIGNED_IN_USERS("too_many_signed_in_users"),
        TOO_MANY_UNAUTHORIZED_REQUESTS("too_many_unauthorized_requests"),
        FORGOT_PROFILE_PASSCODE("forgot_profile_passcode"),
        FETCH_TOKENS_FAILED("fetch_tokens_failed"),
        NO_ACTIVE_USER("no_active_user"),
    }

    enum class SharedPrefsFailureReason(val reason: String) {
        KEYSTORE_UNAVAILABLE("keystore_unavailable"),
        GENERAL_SECURITY_EXCEPTION("general_security_exception"),
        IO_EXCEPTION("io_exception"),
        NO_SUCH_ALGORITHM("no_such_algorithm"),
        ALGORITHM_PARAMETER_INVALID("algorithm_parameter_invalid"),
        CERTIFICATE_EXCEPTION("certificate_exception"),
        UNKNOWN("unknown"),
    }
}
