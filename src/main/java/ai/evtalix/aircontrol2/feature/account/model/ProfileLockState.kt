/*
 * Models whether a profile is passcode-locked; only the locked case carries hash and salt.
 */
package ai.evtalix.aircontrol2.feature.account.model

sealed class ProfileLockState {
	data class Locked(
		val passcodeHash: String,
		val passcodeSalt: String,
	) : ProfileLockState()

	data object Unlocked : ProfileLockState()
}
