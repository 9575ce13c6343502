/*
 * Enumerates the three modes a passcode screen can run in.
 */
package ai.evtalix.aircontrol2.feature.account.model

enum class PasscodeScreenType {
	SET_PASSCODE,
	UNLOCK_PROFILE,
	REMOVE_PASSCODE,
}
