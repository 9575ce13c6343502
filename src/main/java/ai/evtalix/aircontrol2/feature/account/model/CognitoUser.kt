/*
 * Holds cognitoSub, token data, encrypted data path, and a nullable passcode hash and salt.
 */
package ai.evtalix.aircontrol2.feature.account.model

data class CognitoUser(
    val cognitoSub: String,
    val tokenData: ProfileTokenData,
    val encryptedDataPath: String,
    val passcodeHash: String?,
    val passcodeSalt: String?,
)
