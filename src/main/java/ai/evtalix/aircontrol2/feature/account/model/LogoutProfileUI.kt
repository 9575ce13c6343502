/*
 * Pairs a profile id with its email address.
 */
package ai.evtalix.aircontrol2.feature.account.model

data class LogoutProfileUI(
    val profileId: Long,
    val email: String
)
