/*
 * Token check origins; each maps to an analytics logout action.
 */
package ai.evtalix.aircontrol2.feature.login.model

enum class TokenCheckSource {
    APP_START,
    LOGIN,
    SWITCH_PROFILE,
    API_REQUEST,
    LOGOUT_BUTTON,
    ;
}
