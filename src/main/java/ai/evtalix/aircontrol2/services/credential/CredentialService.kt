/*
 * Declares suspending operations that save and read credentials for each Cognito subject using
 * ciphers the caller supplies, along with biometric status checks and removal. A cipher from
 * getCipher for the chosen biometric action is passed to saveCredentials or getCredentials, which
 * report their outcome as a Result.
 */
package ai.evtalix.aircontrol2.services.credential

import ai.evtalix.aircontrol2.services.credential.model.BiometricCipherAction
import ai.evtalix.aircontrol2.services.credential.model.UserCredentials
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableEntryException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

interface CredentialService {
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableEntryException::class,
        NoSuchPaddingException::class
    )
    suspend fun getCipher(biometricAction: BiometricCipherAction): Cipher

    suspend fun saveCredentials(
        cognitoSub: String,
        encryptCipher: Cipher,
        userCredentials: UserCredentials
    ): Result<Unit>

    suspend fun getCredentials(
        cognitoSub: String,
        decryptCipher: Cipher
    ): Result<UserCredentials>

    suspend fun deleteCognitoBiometricEntity(cognitoSub: String)

    /**
     * Takes no subject, so unlike deleteCognitoBiometricEntity it is not limited to one user.
     */
    suspend fun clearCredentials()

    suspend fun isBiometricsEnabled(): Boolean

    suspend fun isBiometricsEnabledForUser(cognitoSub: String): Boolean
}
