/*
 * Enumerates why a sign-out happened: user choice, expiry, or enforced limits.
 */
package ai.evtalix.aircontrol2.feature.account.model

enum class LogoutSource {
	USER_INITIATED,
	SESSION_EXPIRED,
	TOO_MANY_SIGNED_IN_USERS,
	TOO_MANY_UNAUTHORIZED_REQUESTS,
	FORGOT_PROFILE_PASSCODE,
}
