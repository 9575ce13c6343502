package ai.evtalix.aircontrol2.managers.security

import ai.evtalix.aircontrol2.managers.security.model.CipherResult
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM with a raw key given as bytes, e.g. an unwrapped account key.
 */
object AesGcmEncryptor {
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val TAG_LENGTH_BITS = 128

    /**
     * The cipher makes a fresh random IV for every call; it is returned with the ciphertext.
     */
    fun encrypt(plainText: ByteArray, appEncryptionKey: ByteArray): CipherResult {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(appEncryptionKey, "AES"))
        val cipherText = cipher.doFinal(plainText)
        return CipherResult(cipherText = cipherText, iv = cipher.iv)
    }

    /**
     * Throws when the key, IV or ciphertext do not match, as the GCM tag check fails.
     */
    fun decrypt(cipherText: ByteArray, iv: ByteArray, appEncryptionKey: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(appEncryptionKey, "AES"),
            GCMParameterSpec(TAG_LENGTH_BITS, iv)
        )
        return cipher.doFinal(cipherText)
    }
}
