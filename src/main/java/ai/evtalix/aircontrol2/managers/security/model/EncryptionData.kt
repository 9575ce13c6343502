package ai.evtalix.aircontrol2.managers.security.model

/**
 * Everything needed to decrypt one encrypted content: the stored account key, the ciphertext and
 * its IV.
 */
class EncryptionData(
    val storedAccountKey: StoredAccountKey,
    val encryptedTokens: ByteArray,
    val iv: ByteArray
)
