/*
 * Holds display data for one profile row, including lock state and re-authentication need.
 */
package ai.evtalix.aircontrol2.feature.account.model

data class ProfileItemUI(
	val cognitoSub: String,
	val profileId: Long,
	val email: String,
	val isCurrent: Boolean,
	val initials: String,
	val lockState: ProfileLockState,
	val reauthenticationRequired: Boolean,
)
