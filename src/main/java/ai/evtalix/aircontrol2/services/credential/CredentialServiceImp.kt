/*
 * Keeps per-user login credentials encrypted under one AES/CBC key in the Android Keystore, and
 * that key needs strong biometric or device-credential authentication for each use. Callers first
 * get a cipher from getCipher. The encrypt path wipes all stored credentials and returns a fresh
 * encrypt cipher, while the decrypt path rebuilds a cipher from the IV saved in the Room row for
 * that user. Once the caller has authenticated that cipher, saveCredentials records the IV and
 * file name through the DAO and writes the ciphertext to a per-user file under
 * filesDir/biometrics, and getCredentials reads it back. clearCredentials and
 * deleteCognitoBiometricEntity remove both rows and files, keeping the two in step.
 */
package ai.evtalix.aircontrol2.services.credential

import ai.evtalix.aircontrol2.feature.account.room.CognitoBiometricDao
import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoBiometricEntity
import ai.evtalix.aircontrol2.services.credential.model.BiometricCipherAction
import ai.evtalix.aircontrol2.services.credential.model.UserCredentials
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CredentialServiceImp(
    private val context: Context,
    private val biometricDao: CognitoBiometricDao,
    private val gson: Gson
) : CredentialService {

    /**
     * Dispatchers.IO keeps the cleanup launched at construction off the caller's thread, and
     * SupervisorJob stops a failure there from cancelling the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The legacy-file cleanup is launched asynchronously, then load(null) initialises the Android
     * Keystore, which takes no stream or password.
     */
    private val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
        coroutineScope.launch { deleteOldCredentialFile() }
        load(null)
    }

    /**
     * CBC needs the same IV used at encryption time, so it is passed in from the saved row rather
     * than generated.
     */
    private fun getDecryptCipherForIv(iv: ByteArray): Cipher {
        return Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.DECRYPT_MODE, getKey(), IvParameterSpec(iv))
        }
    }

    /**
     * A single alias serves every user; the key is created on first lookup, and the nullable cast
     * covers an absent entry.
     */
    private fun getKey(): SecretKey {
        val existingKey = keyStore.getEntry("BiometricKey", null) as KeyStore.SecretKeyEntry?
        return existingKey?.secretKey ?: createKey()
    }

    /**
     * Authentication timeout 0 means each cipher operation must be authorised by its own
     * authentication, so the cipher has to pass through a biometric prompt before doFinal
     * succeeds. Randomized encryption lets the keystore choose the IV, which encrypt then reads
     * back from the cipher.
     */
    private fun createKey(): SecretKey {
        return KeyGenerator.getInstance(ALGORITHM).apply {
            val purposes = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            val builder = KeyGenParameterSpec.Builder("BiometricKey", purposes)
                .setBlockModes(BLOCK_MODE).setEncryptionPaddings(PADDING).apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        setUserAuthenticationParameters(
                            0, KeyProperties.AUTH_BIOMETRIC_STRONG or KeyProperties.AUTH_DEVICE_CREDENTIAL
                        )
                    } else {
                        setUserAuthenticationValidityDurationSeconds(0)
                    }
                }.setUserAuthenticationRequired(true).setRandomizedEncryptionRequired(true)
            init(builder.build())
        }.generateKey()
    }

    /**
     * The payload is the credentials as JSON, Base64-encoded, then encrypted; the file holds one
     * length byte followed by the ciphertext, and the Base64 IV goes into the Room row.
     */
    private suspend fun encrypt(
        cognitoSub: String,
        filePath: String,
        encryptCipher: Cipher,
        userCredentials: UserCredentials,
        outputStream: OutputStream
    ) {
        val iv = encryptCipher.iv
        val encodedIv = Base64.encodeToString(iv, Base64.DEFAULT)
        val cognitoBiometricEntity = CognitoBiometricEntity(
            cognitoSub = cognitoSub, biometricIv = encodedIv, biometricCredentialFilePath = filePath
        )
        biometricDao.addCognitoBiometricEntity(cognitoBiometricEntity)
        // The row is already stored when doFinal runs, so an unauthenticated cipher leaves a row
        // behind that saveCredentials then deletes.
        val enc = encryptCipher.doFinal(
            Base64.encode(gson.toJson(userCredentials).encodeToByteArray(), Base64.DEFAULT)
        )
        outputStream.use { out ->
            out.write(enc.size)
            out.write(enc)
        }
    }

    /**
     * Reverses encrypt step by step and returns a new UserCredentials holding only email and
     * password from the parsed JSON.
     */
    private suspend fun decrypt(
        decryptCipher: Cipher, inputStream: InputStream
    ): UserCredentials {
        inputStream.use { input ->
            // The length byte holds only the low eight bits, so the rest of the file is read.
            input.read()
            val buffer = input.readBytes()

            val decrypted = decryptCipher.doFinal(buffer)
            val decoded = Base64.decode(decrypted.decodeToString(), Base64.DEFAULT)
            val decodedString = decoded.decodeToString()
            val userCredentials = gson.fromJson(decodedString, UserCredentials::class.java)
            return UserCredentials(
                email = userCredentials.email, password = userCredentials.password
            )
        }
    }

    /**
     * An existing file is reused and FileOutputStream truncates it; any exception during creation
     * yields null.
     */
    private fun getFileAndCreate(name: String): File? {
        return try {
            getFile(name)?.also {
                if (!it.exists()) it.createNewFile()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The directory is created on demand, but the returned File may not exist yet.
     */
    private fun getFile(name: String): File? {
        return try {
            val directoryPath = context.filesDir.absolutePath + File.separator + "biometrics"
            val directory = File(directoryPath)
            if (!directory.exists()) directory.mkdirs()
            File(directory, name)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The cipher must come from getCipher with a non-decrypt action and be authenticated. The row
     * stores only the file name, which getFile resolves inside the biometrics directory.
     */
    override suspend fun saveCredentials(
        cognitoSub: String,
        encryptCipher: Cipher,
        userCredentials: UserCredentials
    ): Result<Unit> {
        val fileName = getFileName(cognitoSub)
        val file = getFileAndCreate(fileName)
            ?: return Result.failure(Exception("Failed to create credential file"))
        return try {
            FileOutputStream(file).use { outputStream ->
                encrypt(cognitoSub, fileName, encryptCipher, userCredentials, outputStream)
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Log.d("CredentialService", "saveCredentials: failed to save credentials: ${e.localizedMessage}")
            try {
                // A partly written file and its row are removed so a later read fails instead of
                // parsing it.
                biometricDao.deleteCognitoBiometricEntity(cognitoSub)
                file.delete()
            } catch (e: Exception) {
                // ignore
            }
            Result.failure(e)
        }
    }

    override suspend fun getCredentials(
        cognitoSub: String, decryptCipher: Cipher
    ): Result<UserCredentials> {
        return try {
            val file = getFile(getFileName(cognitoSub))
                ?: return Result.failure(Exception("Failed to get credential files"))
            // A missing file throws FileNotFoundException here, which becomes a failure result;
            // decrypt closes the stream.
            val inputStream = FileInputStream(file)
            val result = decrypt(decryptCipher, inputStream)
            return Result.success(result)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Decrypt throws instead of returning a Result when the user has no row or IV. Any other
     * action discards every user's saved credentials before handing out an encrypt cipher.
     */
    override suspend fun getCipher(biometricAction: BiometricCipherAction): Cipher {
        return when (biometricAction) {
            is BiometricCipherAction.Decrypt -> {
                val cognitoSub = biometricAction.cognitoSub
                val entity = biometricDao.getCognitoBiometricEntity(cognitoSub)
                val iv = entity?.biometricIv ?: throw Exception("IV not found")
                val decodedIv = Base64.decode(iv, Base64.DEFAULT)
                getDecryptCipherForIv(decodedIv)
            }
            else -> {
                clearCredentials()
                getEncryptCipher()
            }
        }
    }

    private fun getEncryptCipher(): Cipher {
        return Cipher.getInstance(TRANSFORMATION).apply {
            // No IV is passed; the keystore generates a random one, readable afterwards through
            // cipher.iv.
            init(Cipher.ENCRYPT_MODE, getKey())
        }
    }

    /**
     * A row is deleted only when its file was deleted or it has no path; File.delete returns false
     * for a file that is already gone, so such a row stays. The first exception ends the loop and
     * is only logged.
     */
    override suspend fun clearCredentials() {
        try {
            val entities = biometricDao.getAllCognitoBiometricEntities()
            for (entity in entities) {
                val file = entity.biometricCredentialFilePath?.let { getFile(it) }
                val deleted = file?.delete() ?: true
                if (deleted) {
                    biometricDao.deleteCognitoBiometricEntity(entity.cognitoSub)
                }
            }
            keyStore.deleteEntry("secret")
        } catch (e: Exception) {
            Log.d("CredentialService", "clearCredentials: failed to clear credentials")
        }
    }

    override suspend fun isBiometricsEnabledForUser(cognitoSub: String): Boolean {
        return try {
            // Any DAO exception is reported as disabled.
            return biometricDao.isBiometricsActiveForUser(cognitoSub)
        } catch (e: Exception) {
            Log.d("CredentialService", "isBiometricsEnabledForUser: failed to check biometrics enabled")
            false
        }
    }

    /**
     * For sub "abc" this gives "credentials_abc.txt".
     */
    private fun getFileName(cognitoSub: String) = "credentials_${cognitoSub}.txt"

    private suspend fun deleteOldCredentialFile() {
        try {
            // The legacy file sits directly in filesDir, not in the biometrics directory, and
            // deleting an absent file simply returns false.
            val oldFile = File(context.filesDir, "credentials.txt")
            oldFile.delete()
        } catch (e: Exception) {
            Log.d("CredentialService", "deleteOldCredentialFile: failed to delete old credential file")
        }
    }

    override suspend fun deleteCognitoBiometricEntity(cognitoSub: String) {
        try {
            // The path is read before the row is deleted so the file can still be found; the row
            // goes even if the file deletion fails.
            val entity: CognitoBiometricEntity? = biometricDao.getCognitoBiometricEntity(cognitoSub)
            val path = entity?.biometricCredentialFilePath
            biometricDao.deleteCognitoBiometricEntity(cognitoSub)
            val file = path?.let { getFile(it) }
            file?.delete()
        } catch (e: Exception) {
            Log.d("CredentialService", "deleteCognitoBiometricEntity: failed to delete biometric entity")
        }
    }

    override suspend fun isBiometricsEnabled(): Boolean {
        return try {
            // As with the per-user check, a DAO exception yields false.
            return biometricDao.isBiometricsActive()
        } catch (e: Exception) {
            Log.d("CredentialService", "isBiometricsEnabled: failed to check biometrics enabled")
            false
        }
    }

    private companion object {
        const val ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
        const val BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC
        const val PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7
        /**
         * This yields "AES/CBC/PKCS7Padding", which must match the block mode and padding given to
         * the key, or cipher init fails.
         */
        const val TRANSFORMATION = "${ALGORITHM}/${BLOCK_MODE}/${PADDING}"
        const val TAG = "CredentialService"
    }
}
