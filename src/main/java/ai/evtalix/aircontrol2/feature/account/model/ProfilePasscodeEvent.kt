/*
 * Lists the outcomes a passcode flow can emit to its screen.
 */
package ai.evtalix.aircontrol2.feature.account.model

sealed class ProfilePasscodeEvent {
	/**
	 * Identifies the profile to unlock by its Cognito sub.
	 */
	data class UnlockAccount(val cognitoSub: String) : ProfilePasscodeEvent()
	data class ToastError(val message: String) : ProfilePasscodeEvent()
	/**
	 * The close message is nullable, so a close may carry no text.
	 */
	data class CloseDialog(val closeMessage: String?) : ProfilePasscodeEvent()
	data object ShowForgotPasscode : ProfilePasscodeEvent()
}
