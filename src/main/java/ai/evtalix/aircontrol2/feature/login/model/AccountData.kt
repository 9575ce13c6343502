package ai.evtalix.aircontrol2.feature.login.model

/**
 * The ids and token a signed-in profile's requests need.
 */
data class AccountData(
    val accountId: Int,
    val profileId: Int,
    val idToken: String,
)
