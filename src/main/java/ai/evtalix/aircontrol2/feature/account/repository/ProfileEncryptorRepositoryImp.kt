package ai.evtalix.aircontrol2.feature.account.repository

import ai.evtalix.aircontrol2.managers.security.AesGcmEncryptor
import ai.evtalix.aircontrol2.managers.security.DeviceKeyManager
import ai.evtalix.aircontrol2.managers.security.PasscodeKdf
import ai.evtalix.aircontrol2.managers.security.model.CipherResult
import ai.evtalix.aircontrol2.managers.security.model.EncryptionData
import ai.evtalix.aircontrol2.managers.security.model.StoredAccountKey
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * Implementation of [ProfileEncryptorRepository] that provides encryption and decryption operations.
 *
 * This implementation uses a hierarchical key management system:
 * 1. Device-specific keys are managed by [DeviceKeyManager]
 * 2. Account keys are generated and wrapped with device keys for storage
 * 3. Content encryption uses AES-GCM with the account key
 * 4. Passcode key derivation is delegated to [PasscodeKdf]
 *
 * ## Security Features
 *
 * - Automatic device key initialization
 * - Hierarchical key encryption (account key wrapped with device key)
 * - AES-GCM authenticated encryption
 * - Secure random number generation for account keys
 */
class ProfileEncryptorRepositoryImp : ProfileEncryptorRepository {

    /**
     * The device key is set up before any getKey call below can run. This happens once for each
     * instance created.
     */
    init {
        DeviceKeyManager.initializeKey()
    }

    /**
     * Every call generates a fresh account key, wrap IV and salt. Encrypting the same content
     * twice gives unrelated results, and the whole EncryptionData must be kept to decrypt.
     */
    override suspend fun encryptContent (content: String): Result<EncryptionData> = try {
            // Generate the storage object (wrapped account key + salt)
            val storedAccountKey = createNewAccountEntry()

            // Encrypt the content with the unwrapped account key
            val accountKey = unlockAccount(
                storedAccountKey
            )
            // The key used here comes from unwrapping the stored entry, so a wrap that cannot be
            // undone fails now, before any data is returned.
            val encryptedContent = encrypt(content, accountKey)
            Result.success(
                EncryptionData(
                    storedAccountKey = storedAccountKey,
                    encryptedTokens = encryptedContent.cipherText,
                    iv = encryptedContent.iv
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }


    /**
     * Fails if the device key differs from the one that wrapped the account key, or if any
     * ciphertext or IV was altered, because GCM tag checks throw on mismatch.
     */
    override suspend fun decryptContent(encryptionData: EncryptionData): Result<String> {
        return try {
            val accountKey = unlockAccount(
                encryptionData.storedAccountKey
            )
            val decryptContent = decryptToken(
                encryptionData.encryptedTokens,
                encryptionData.iv,
                accountKey
            )
            Result.success(decryptContent)
        }catch(e: Exception){
            Result.failure(e)
        }
    }

    private fun unlockAccount(account: StoredAccountKey): ByteArray =
        unwrapWithDeviceKey(account.wrappedByDevice, account.wrappedByDeviceIv)


    private fun createNewAccountEntry(): StoredAccountKey {
        val accountKey = generateAccountKey()
        val wrappedByDevice = wrapKeyWithDeviceKey(accountKey)
        // The salt is only stored here for passcode derivation. Nothing in this class derives a
        // key from it.
        val salt = PasscodeKdf.generateSalt()
        return StoredAccountKey(
            wrappedByDevice = wrappedByDevice.cipherText,
            wrappedByDeviceIv = wrappedByDevice.iv,
            salt = salt
        )
    }

    // Generate a random 32-byte account key
    private fun generateAccountKey(): ByteArray =
        ByteArray(32).also { SecureRandom().nextBytes(it) }


    // Wrap (encrypt) an account key using the device-scoped key
    private fun wrapKeyWithDeviceKey(accountKey: ByteArray): CipherResult {
        val secret = DeviceKeyManager.getKey()
        // No IV is supplied, so the cipher generates one during init. It is read back afterwards
        // and must be stored with the ciphertext.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secret)
        val wrapped = cipher.doFinal(accountKey)
        val iv = cipher.iv
        return CipherResult(cipherText = wrapped, iv = iv)
    }

    // Unwrap (decrypt) an account key using the device-scoped key
    private fun unwrapWithDeviceKey(wrappedAccountKey: ByteArray, iv: ByteArray): ByteArray {
        val secret = DeviceKeyManager.getKey()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The 128-bit tag length must match the tag length used when the key was wrapped.
        cipher.init(Cipher.DECRYPT_MODE, secret, GCMParameterSpec(128, iv))
        return cipher.doFinal(wrappedAccountKey)
    }

    // Encrypt content with the account key
    private fun encrypt(content: String, accountKey: ByteArray): CipherResult {
        // Kotlin's toByteArray encodes UTF-8, which matches the String decoding in decryptToken.
        return AesGcmEncryptor.encrypt(content.toByteArray(), appEncryptionKey = accountKey)
    }

    private fun decryptToken(
        encryptedToken: ByteArray,
        iv: ByteArray,
        accountKey: ByteArray
    ): String {
        return String(
            AesGcmEncryptor.decrypt(
                cipherText = encryptedToken,
                iv = iv,
                appEncryptionKey = accountKey
            )
        )
    }

    /**
     * When this is called through the interface type and iterations is omitted, the interface
     * default of 200,000 applies.
     */
    override fun hashPasscode(passcode: String, salt: ByteArray, iterations: Int): ByteArray {
        return PasscodeKdf.deriveKey(passcode, salt, iterations)
    }

    override fun generateSalt(): ByteArray {
        return PasscodeKdf.generateSalt()
    }
}
