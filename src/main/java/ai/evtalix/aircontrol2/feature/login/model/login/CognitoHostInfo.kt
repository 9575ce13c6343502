package ai.evtalix.aircontrol2.feature.login.model.login

import kotlinx.serialization.Serializable

/**
 * The information needed to create a new Cognito account configuration.
 */
@Serializable
data class CognitoHostInfo(
    val clientId: String,
    val host: String,
    val isSSO: Boolean,
    val idpHost: String,
    val pool: String?,
)
