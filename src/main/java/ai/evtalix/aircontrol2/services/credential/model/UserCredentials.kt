package ai.evtalix.aircontrol2.services.credential.model

/**
 * A saved sign-in, stored as JSON by the credential service.
 */
data class UserCredentials(
    val email: String,
    val password: String
)
