/*
 * Turns each login action into its matching global login step, stamping every step except
 * Unauthenticated with the current time.
 */
@file:JvmName("LoginActionKt")

package ai.evtalix.aircontrol2.feature.login.model.login

import ai.evtalix.aircontrol2.feature.login.model.GlobalLoginStep

internal fun LoginAction.toGlobalLoginStep(): GlobalLoginStep = when (this) {
    LoginAction.Login -> GlobalLoginStep.Unauthenticated
    // The stamp is wall-clock milliseconds since the epoch, read when this mapping runs rather
    // than when the action occurred.
    LoginAction.AuthenticatedAirspace -> GlobalLoginStep.Authenticated(System.currentTimeMillis())
    is LoginAction.AuthenticatedWithoutAccount -> GlobalLoginStep.AuthenticatedNoAccount(System.currentTimeMillis())
    LoginAction.UnauthenticatedAirspace -> GlobalLoginStep.Guest(System.currentTimeMillis())
}
