package ai.evtalix.aircontrol2.managers.security.model

/**
 * AES-GCM output: the ciphertext with its tag, and the IV needed to decrypt it.
 */
class CipherResult(
    val cipherText: ByteArray,
    val iv: ByteArray
)
