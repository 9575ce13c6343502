/*
 * Translates a token check origin into the analytics logout action reported for it; JvmName fixes
 * the Java facade class name.
 */
@file:JvmName("TokenCheckSourceKt")

package ai.evtalix.aircontrol2.feature.login.model

import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticEvent

fun TokenCheckSource.toCheckTokenLocation(): AnalyticEvent.LogoutAction {
    // Exhaustive when with no else: a new source breaks compilation until mapped here.
    return when (this) {
        TokenCheckSource.APP_START -> AnalyticEvent.LogoutAction.APP_START
        TokenCheckSource.SWITCH_PROFILE -> AnalyticEvent.LogoutAction.SWITCHING_USER
        TokenCheckSource.API_REQUEST -> AnalyticEvent.LogoutAction.API_REQUEST
        TokenCheckSource.LOGOUT_BUTTON -> AnalyticEvent.LogoutAction.LOGOUT_BUTTON
        TokenCheckSource.LOGIN -> AnalyticEvent.LogoutAction.LOGIN
    }
}
