/*
 * Bundles the chosen account with the login context passed on selection.
 */
package ai.evtalix.aircontrol2.feature.selector

import ai.evtalix.aircontrol2.feature.account.model.Account

data class AccountSelectParams(
        val cognitoSub: String,
        val account: Account,
        val fromLogin: Boolean,
        val idToken: String
)
