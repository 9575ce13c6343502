package ai.evtalix.aircontrol2.services.api.login.model

/**
 * An account as the API returns it. The snake_case property names are the JSON keys. settings and
 * features are null when the reply leaves them out.
 */
data class EvtalixAccount(
    val id: Int,
    val account_name: String,
    val region: String,
    val created_at: Long,
    val updated_at: Long,
    val locale: String,
    val settings: EvtalixAccountSettings?,
    val features: EvtalixAccountFeatures?,
    val subscription_trial_ends_at: Long?,
    val subscription_ends_at: Long?,
    val subscription_status: String?
)
