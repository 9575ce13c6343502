/*
 * Converts an optional profile state into login account data.
 */
@file:JvmName("ProfileStateKt")

package ai.evtalix.aircontrol2.feature.account.model

import ai.evtalix.aircontrol2.feature.login.model.AccountData

/**
 * Null in gives null out; otherwise it takes the account id, profile id and id token, in that
 * order.
 */
fun ProfileState?.toAccountData(): AccountData? {
	return this?.let { profileState ->
		AccountData(
			profileState.account.id,
			profileState.profile.id,
			profileState.tokens.id_token,
		)
	}
}
