package ai.evtalix.aircontrol2.feature.account.repository

import ai.evtalix.aircontrol2.managers.security.model.EncryptionData
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

/**
 * Repository for encrypting and decrypting profile content using AES-GCM with key wrapping.
 *
 * This repository implements a dual-layer encryption system:
 * 1. **Device-level encryption**: Content is encrypted with an app key, which is then wrapped with a device-specific key
 * 2. **Passcode-based encryption**: A salt is generated for passcode-based key derivation
 *
 * ## Encryption Flow
 *
 * ```
 * Plain Content → AES-GCM Encrypt → Encrypted Content
 *                 ↓ (app key)
 *                 App Key → Wrapped with Device Key → StoredAccountKey
 *                          ↓
 *                          Salt for passcode → PasscodeKdf
 * ```
 *
 * ## Security Features
 *
 * - Content uses AES-GCM with authenticated encryption
 * - Passcode derivation uses a key derivation function with configurable iterations
 *
 * @see [EncryptionData]
 * @see [StoredAccountKey]
 */
interface ProfileEncryptorRepository {

    /**
     * Encrypts plain text content using a multi-layer approach.
     *
     * The process involves:
     * 1. Generating a random app encryption key
     * 2. Wrapping the app key with a device-specific key
     * 3. Generating a salt for future passcode-based encryption
     * 4. Encrypting the content with the app key using AES-GCM
     *
     * @param content The plain text content to encrypt
     * @return [Result] containing [EncryptionData] with encrypted content and key information, or exception on failure
     *
     * @see decryptContent
     */
    suspend fun encryptContent(content: String): Result<EncryptionData>

    /**
     * Decrypts encrypted content using the provided encryption data.
     *
     * The process involves:
     * 1. Unwrapping the app key using the device key
     * 2. Decrypting the content with the unwrapped app key
     *
     * **Note:** This method requires access to the original device key that was used during encryption.
     * If the device key is invalid or missing, decryption will fail.
     *
     * @param encryptionData The encryption data containing encrypted content and wrapped keys
     * @return [Result] containing the decrypted content string, or exception on failure
     *
     * @see encryptContent
     */
    suspend fun decryptContent(encryptionData: EncryptionData): Result<String>

    /**
     * Derives an encryption key from a user-provided passcode.
     *
     * @param passcode The user-provided passcode
     * @param salt The salt to use for key derivation (should be unique per user)
     * @param iterations The number of key derivation iterations (default: 200,000)
     * @return The derived encryption key as a byte array
     * @throws NoSuchAlgorithmException If the key derivation algorithm is not available
     * @throws InvalidKeySpecException If the key specification is invalid
     *
     * @see [generateSalt]
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun hashPasscode(passcode: String, salt: ByteArray, iterations: Int = 200_000): ByteArray

    /**
     * Generates a salt for use with passcode key derivation.
     *
     * The salt is used to ensure that the same passcode produces different
     * derived keys for different users, preventing rainbow table attacks.
     *
     * @return A random salt as a byte array
     *
     * @see hashPasscode
     */
    fun generateSalt(): ByteArray
}
