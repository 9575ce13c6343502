/*
 * Bundles a signed-in profile's account, profile, login tokens and passcode parameters into one
 * value.
 */
package ai.evtalix.aircontrol2.feature.account.model

import ai.evtalix.aircontrol2.services.api.login.model.EvtalixLoginToken
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfile

data class ProfileState(
	val account: Account,
	val profile: EvtalixProfile,
	val tokens: EvtalixLoginToken,
	val profilePasscodeParams: ProfilePasscodeParams,
)
