/*
 * Stores each byte array of an encrypted profile as a Base64 string.
 */
package ai.evtalix.aircontrol2.feature.account.model

data class EncryptedProfileData(
    val wrappedByDevice: String,
    val wrappedByDeviceIv: String,
    val salt: String,
    val encryptedContent: String,
    val encryptedContentIv: String
)
