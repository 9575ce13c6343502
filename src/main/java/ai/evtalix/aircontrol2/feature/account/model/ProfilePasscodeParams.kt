/*
 * Carries a profile's encrypted file path with its optional passcode hash and salt.
 */
package ai.evtalix.aircontrol2.feature.account.model

data class ProfilePasscodeParams(
	val encryptedFilePath: String,
	val saltedHash: String?,
	val salt: String?,
) {
	/**
	 * True only when both hash and salt are non-empty; a missing one means no passcode.
	 */
	val hasPasscode: Boolean
		get() = !(saltedHash.isNullOrEmpty() || salt.isNullOrEmpty())
}
