/*
 * Bundles account and profile ids, an identity token and an enterprise flag.
 */
package ai.evtalix.aircontrol2.services.auto_import.model

data class MinimumCredentials(
    val accountId: Int,
    val profileId: Int,
    val idToken: String,
    val isEnterprise: Boolean
)
