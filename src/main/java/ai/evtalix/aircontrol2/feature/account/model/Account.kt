/*
 * Holds one account as an immutable value; its settings, feature flags and subscription fields may
 * be null, so readers must null-check them.
 */
package ai.evtalix.aircontrol2.feature.account.model

data class Account(
    val id: Int,
    val accountName: String,
    val region: String,
    val createdAt: Long,
    val updatedAt: Long,
    val settings: AccountSetting?,
    val locale: String,
    val subscriptionTrialEndsAt: Long?,
    val subscriptionEndsAt: Long?,
    val subscriptionStatus: String?,
    val features: AccountFeature?
)
