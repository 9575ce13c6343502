/*
 * Keeps each Cognito user's session split between a Room row and an encrypted file. The row holds
 * the sub, the file path, token expiry times and the passcode hash and salt. The tokens themselves
 * go through a chain: serialized to JSON with Gson, encrypted by the encryptor repository, then
 * written by the file repository. getCognitoUserTokens runs the same chain in reverse. The
 * passcode and fetch methods need an existing row for the sub, and updateCognitoUserTokens is what
 * creates one here; most methods report failure as a Result instead of throwing.
 */
package ai.evtalix.aircontrol2.feature.account.repository

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.account.model.CognitoUser
import ai.evtalix.aircontrol2.feature.account.model.ProfileTokenData
import ai.evtalix.aircontrol2.feature.account.model.toEncryptedProfileData
import ai.evtalix.aircontrol2.feature.account.model.toProfileEncryptionData
import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoUserEntity
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo

import android.util.Base64
import android.util.Log

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.google.gson.Gson

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

/**
 * The database and the file store are shared state: every row's encryptedDataPath must point at a
 * file the file repository can read back, or loading that user's tokens fails.
 */
class CognitoUserRepositoryImp(
    private val gson: Gson,
    private val appDatabase: AppDatabase,
    private val encryptorRepository: ProfileEncryptorRepository,
    private val fileRepository: ProfileEncryptedFileRepository
) : CognitoUserRepository {

    companion object {
        private const val ACTIVE_COGNITO_SUB_KEY = "active_cognito_sub"
        private const val TAG = "CognitoUserRepositoryImp"
    }

    /**
     * Each emission of the row triggers a fresh file read and decryption. The flow emits null both
     * when the row is missing and when loading its tokens fails, so subscribers cannot tell those
     * two cases apart.
     */
    override fun observeCognitoUser(cognitoSub: String): Flow<CognitoUser?> {
        return appDatabase.cognitoUserDao().observeCognitoUser(cognitoSub)
            .map { entity ->
                if (entity == null) return@map null

                // getOrNull drops the failure reason, so a decryption or parse error is only
                // visible as a null user.
                val profileTokenData = getCognitoUserTokens(entity.encryptedDataPath).getOrNull()
                return@map if (profileTokenData == null) {
                    null
                } else {
                    CognitoUser(
                        cognitoSub = entity.cognitoSub,
                        tokenData = profileTokenData,
                        encryptedDataPath = entity.encryptedDataPath,
                        passcodeHash = entity.passcodeHash,
                        passcodeSalt = entity.passcodeSalt
                    )
                }
            }
    }

    /**
     * The try only covers building the flow; exceptions thrown later while the flow is collected
     * reach the collector, not this catch.
     */
    override fun observeAllCognitoUsers(): Flow<List<CognitoUserEntity>> {
        return try {
            appDatabase.cognitoUserDao().observeAllCognitoUsers()
        } catch (e: Exception) {
            Log.d(TAG, "observeAllCognitoUsers: ${e.localizedMessage}")
            emptyFlow()
        }
    }

    /**
     * Decodes the token without checking its signature or expiry. The result is null for a
     * malformed token and also for a token with no "sub" claim.
     */
    override fun getCognitoSubFromJWT(token: String): String? {
        try {
            val jwtToken = JWT(token)
            val subClaim = jwtToken.getClaim("sub")
            return subClaim.asString()
        } catch (e: DecodeException) {
            Log.d(TAG, "getCognitoSubFromJWT: Failed to decode JWT: ${e.localizedMessage}")
            return null
        }
    }

    /**
     * The "exp" claim is seconds since the epoch; the result is null if the claim is absent or the
     * token cannot be decoded.
     */
    private fun getTokenExpirationFromJWT(token: String): Long? {
        try {
            val jwtToken = JWT(token)
            val expClaim = jwtToken.getClaim("exp")
            return expClaim.asLong()
        } catch (e: DecodeException) {
            Log.d(TAG, "getTokenExpirationFromJWT: Failed to decode JWT: ${e.localizedMessage}")
            return null
        }
    }

    /**
     * The "auth_time" claim is seconds since the epoch; updateCognitoUserTokens uses it as the
     * start of the refresh-token lifetime.
     */
    private fun getTokenAuthTimeFromJWT(token: String): Long? {
        return try {
            val jwtToken = JWT(token)
            val authTimeClaim = jwtToken.getClaim("auth_time")
            authTimeClaim.asLong()
        } catch (e: DecodeException) {
            Log.d(TAG, "getTokenAuthTimeFromJWT: Failed to decode JWT: ${e.localizedMessage}")
            null
        }
    }

    /**
     * Creates or updates the user's row and replaces their encrypted token file.
     * refreshTokenUpdated decides whether the refresh expiry is recomputed or carried over from
     * the existing row.
     */
    override suspend fun updateCognitoUserTokens(
        profileAccessToken: String,
        profileRefreshToken: String,
        profileIdToken: String,
        cognitoInfo: CognitoHostInfo,
        refreshTokenUpdated: Boolean
    ): Result<Unit> {
        try {
            // The ID token's sub is the key for both the row and the file, so an ID token without
            // it aborts the update before anything is written.
            val cognitoSub = getCognitoSubFromJWT(profileIdToken)
                ?: return Result.failure(Exception("Invalid ID token: missing sub claim"))

            // The existing row is read first so that its passcode fields and earlier refresh
            // expiry can be carried into the saved row.
            val cognitoUserEntity: CognitoUserEntity? =
                appDatabase.cognitoUserDao().getCognitoUser(cognitoSub)

            // encrypt tokens and save in the file
            val saveResult = encryptTokens(
                cognitoSub = cognitoSub,
                profileAccessToken = profileAccessToken,
                profileRefreshToken = profileRefreshToken,
                profileIdToken = profileIdToken,
                cognitoInfo = cognitoInfo
            )

            // Get file path
            val saveFilePath = saveResult.getOrElse {
                // The return inside getOrElse leaves updateCognitoUserTokens itself, so no row is
                // written when the file could not be saved.
                return Result.failure(
                    saveResult.exceptionOrNull() ?: Exception("Unknown error encrypting tokens")
                )
            }

            // Get token times
            val nowInSeconds = System.currentTimeMillis() / 1000
            // Falls back to the current time when auth_time is missing, which starts the 28-day
            // window now.
            val tokenAuthTime: Long = getTokenAuthTimeFromJWT(token = profileIdToken) ?: nowInSeconds
            // Stored as is, so the row's idTokenExpiration is null when the ID token has no exp
            // claim.
            val tokenExpiration: Long? = getTokenExpirationFromJWT(token = profileIdToken) // This is in seconds

            // Refresh token expiry, 28 days after authentication
            val defaultRefreshTokenExpiration = tokenAuthTime + 28.0.toDuration(DurationUnit.DAYS).inWholeSeconds
            // 28 days is 2,419,200 seconds, so auth_time 1,000,000 gives 3,419,200. A refresh that
            // did not issue a new refresh token keeps the stored value, unless the row has none.
            val refreshTokenExpiration: Long = if (refreshTokenUpdated || cognitoUserEntity?.refreshTokenExpiration == null) {
                // set the new refresh token expiration time.
                defaultRefreshTokenExpiration
            } else {
                // To preserve previous refresh token's expiration time instead of extending it with every refresh
                cognitoUserEntity.refreshTokenExpiration
            }

            // copy keeps the existing passcode hash and salt, while a first-time user starts with
            // no passcode.
            val dataToSave = cognitoUserEntity?.copy(
                encryptedDataPath = saveFilePath,
                idTokenExpiration = tokenExpiration,
                refreshTokenExpiration = refreshTokenExpiration,
                lastModified = System.currentTimeMillis()
            ) ?: CognitoUserEntity(
                cognitoSub = cognitoSub,
                encryptedDataPath = saveFilePath,
                passcodeHash = null,
                passcodeSalt = null,
                idTokenExpiration = tokenExpiration,
                refreshTokenExpiration = refreshTokenExpiration,
                lastModified = System.currentTimeMillis()
            )

            // The row is written only after the file save succeeded, so its path names a file that
            // was just written.
            appDatabase.cognitoUserDao().insertCognitoUser(dataToSave)

            return Result.success(Unit)

        } catch (e: Exception) {
            // Any exception from the DAO or the file and encryption calls becomes a failure here
            // rather than reaching the caller.
            return Result.failure(e)
        }
    }

    /**
     * Parse errors are rewrapped in a new Exception that carries only the original message.
     */
    private fun deserializeTokens(decryptedContent: String): Result<ProfileTokenData> {
        return try {
            val profileTokenData = gson.fromJson(decryptedContent, ProfileTokenData::class.java)
            Result.success(profileTokenData)
        } catch (e: Exception) {
            Result.failure(
                Exception("Failed to parse tokens: ${e.localizedMessage}")
            )
        }
    }

    /**
     * Mirror of deserializeTokens, producing the JSON that encryptTokens hands to the encryptor.
     */
    private fun serializeTokens(tokenData: ProfileTokenData): Result<String> {
        return try {
            val serializedData = gson.toJson(tokenData)
            Result.success(serializedData)
        } catch (e: Exception) {
            Result.failure(
                Exception("Failed to convert tokens: ${e.localizedMessage}")
            )
        }
    }

    /**
     * Runs serialize, encrypt and save in that order, stopping at the first failure. On success
     * the result holds the path that the caller stores in the row.
     */
    private suspend fun encryptTokens(
        cognitoSub: String,
        profileAccessToken: String,
        profileRefreshToken: String,
        profileIdToken: String,
        cognitoInfo: CognitoHostInfo
    ): Result<String> {
        // The arguments are positional and their order (access, ID, refresh) differs from this
        // function's parameter order, so they must follow ProfileTokenData's constructor.
        val serializeResult = serializeTokens(
            ProfileTokenData(
                profileAccessToken,
                profileIdToken,
                profileRefreshToken,
                cognitoInfo
            )
        )

        // A non-local return, as in updateCognitoUserTokens: a failed step ends encryptTokens with
        // that step's exception.
        val serializedData = serializeResult.getOrElse { error ->
            return Result.failure(
                serializeResult.exceptionOrNull() ?: Exception("Unknown serialization error")
            )
        }

        // Encrypt token data
        val encryptResult = encryptorRepository.encryptContent(serializedData)

        val encryptedConfiguration = encryptResult.getOrElse { error ->
            return Result.failure(
                encryptResult.exceptionOrNull() ?: Exception("Unknown encryption error")
            )
        }

        // The save result is passed through unchanged; its success value is what becomes
        // encryptedDataPath.
        val saveResult = fileRepository.saveEncryptedProfile(
            cognitoSub = cognitoSub,
            encryptedProfileData = encryptedConfiguration.toEncryptedProfileData()
        )

        return saveResult
    }

    /**
     * Looks up the row only to find the file path, then decrypts the tokens from that file.
     */
    override suspend fun fetchCognitoUserTokens(cognitoSub: String): Result<ProfileTokenData> {
        return try {
            val cognitoUser = appDatabase.cognitoUserDao().getCognitoUser(cognitoSub)
                ?: return Result.failure(Exception("Profile with ID $cognitoSub not found"))

            // keys are encrypted. Retrieve encrypted data and then decrypt
            getCognitoUserTokens(cognitoUser.encryptedDataPath)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Rehashes the given passcode with the stored salt and compares the result to the stored hash.
     * If either the hash or the salt is null, the result is the same "No passcode set" failure.
     */
    override suspend fun validateProfilePasscode(cognitoSub: String, passcode: String): Result<Unit> {
        return try {
            val profileData = appDatabase.cognitoUserDao().getCognitoUser(cognitoSub)
                ?: return Result.failure(Exception("Profile with ID $cognitoSub not found"))

            profileData.passcodeHash?.let { passcodeHash ->
                profileData.passcodeSalt?.let { passcodeSalt ->
                    val saltBytes = Base64.decode(passcodeSalt, Base64.NO_WRAP)
                    // Invalid Base64 in either stored field throws, which the outer catch turns
                    // into a failure.
                    val hashBytes = Base64.decode(passcodeHash, Base64.NO_WRAP)

                    val cognitoUserProvidedPasscodeHash = encryptorRepository.hashPasscode(passcode = passcode, salt = saltBytes)

                    // contentEquals compares the bytes themselves; == on arrays would only compare
                    // references.
                    if (hashBytes.contentEquals(cognitoUserProvidedPasscodeHash)) {
                        Result.success(Unit)
                    } else { // passcodeHash does not match user's provided hash
                        Result.failure(Exception("Invalid passcode for profile $cognitoSub"))
                    }
                } ?: Result.failure(Exception("No passcode set for profile $cognitoSub"))
            } ?: Result.failure(Exception("No passcode set for profile $cognitoSub"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun setProfilePasscode(cognitoSub: String, passcode: String): Result<Unit> {
        try {
            // Needs a row for the sub; a user whose tokens were never saved gets "not found".
            val profileData = appDatabase.cognitoUserDao().getCognitoUser(cognitoSub)
                ?: return Result.failure(Exception("Profile with ID $cognitoSub not found"))

            // we do not allow override existing passcode
            if (profileData.passcodeSalt != null || profileData.passcodeHash != null) {
                // Either field being non-null counts as a passcode being set, so changing a
                // passcode needs removeProfilePasscode first.
                return Result.failure(Exception("Passcode already set for profile $cognitoSub"))
            }

            // Generate salt and hash of user provided passcode
            val salt: ByteArray = encryptorRepository.generateSalt()
            // The salt is generated fresh per call. Both values are stored as NO_WRAP Base64, the
            // same flag validateProfilePasscode decodes with.
            val hash: ByteArray = encryptorRepository.hashPasscode(passcode, salt)

            val updatedProfileData = profileData.copy(
                passcodeHash = Base64.encodeToString(hash, Base64.NO_WRAP),
                passcodeSalt = Base64.encodeToString(salt, Base64.NO_WRAP),
            )

            appDatabase.cognitoUserDao().insertCognitoUser(updatedProfileData)
            return Result.success(Unit)
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    /**
     * Clears both fields without checking the current passcode; any check has to happen in the
     * caller.
     */
    override suspend fun removeProfilePasscode(cognitoSub: String): Result<Unit> {
        try {
            val profileData = appDatabase.cognitoUserDao().getCognitoUser(cognitoSub)
                ?: return Result.failure(Exception("Profile with ID $cognitoSub not found"))

            val updatedProfileData = profileData.copy(
                passcodeHash = null,
                passcodeSalt = null,
            )

            appDatabase.cognitoUserDao().insertCognitoUser(updatedProfileData)
            return Result.success(Unit)

        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    /**
     * A missing row is not an error here: the file step is skipped and the cleanup query still
     * runs for the sub.
     */
    override suspend fun deleteCognitoUser(cognitoSub: String): Result<Unit> {
        return try {
            // Get the user's info before deleting from the database.
            val cognitoUser = appDatabase.cognitoUserDao().getCognitoUser(cognitoSub)
            // The file is deleted before the database rows, so a later database failure can leave
            // a row whose path no longer resolves.
            cognitoUser?.encryptedDataPath?.let { encryptedDataPath ->
                // If the user has an encrypted key file, delete it from storage.
                fileRepository.deleteEncryptedProfile(encryptedDataPath)
            }

            // delete all accounts associated with the cognito user and then the cognito user itself.
            appDatabase.accountDao().removeUserAndCleanupAccounts(cognitoSub = cognitoSub)

            // Success means both the file call and the cleanup query returned without throwing.
            Result.success(Unit)
        } catch (e: Exception) {
            Log.d(TAG, "deleteCognitoUser: delete failed for cognito user: $cognitoSub")
            Result.failure(e)
        }
    }

    /**
     * The path is the one stored in the row. It is passed on unchanged to the file repository.
     */
    private suspend fun getCognitoUserTokens(filePath: String): Result<ProfileTokenData> {
        // The path is handed on as is. Each stage's failure is returned through the same non-local
        // return pattern, so the caller gets the first stage that failed.
        val encryptedProfileDataResult = fileRepository.getEncryptedProfile(filePath)
        val encryptedProfileData = encryptedProfileDataResult.getOrElse {
            return Result.failure(
                encryptedProfileDataResult.exceptionOrNull() ?: Exception("Unknown error retrieving encrypted profile data")
            )
        }

        // decrypt profile data
        val decryptedTokens =
            encryptorRepository.decryptContent(encryptionData = encryptedProfileData.toProfileEncryptionData())
        // The decrypted content is the JSON string written by serializeTokens.
        val decryptedTokensResult = decryptedTokens.getOrElse {
            return Result.failure(
                decryptedTokens.exceptionOrNull() ?: Exception("Unknown decryption error")
            )
        }

        // convert back to Access, Refresh, and ID tokens
        val profileTokenDataResult = deserializeTokens(decryptedContent = decryptedTokensResult)
        val profileTokenData = profileTokenDataResult.getOrElse {
            return Result.failure(
                profileTokenDataResult.exceptionOrNull() ?: Exception("Unknown deserialization error")
            )
        }

        // The result holds the same three tokens and host info that encryptTokens received.
        return Result.success(profileTokenData)
    }

    /**
     * limit is passed straight to the DAO query, which decides which subs are returned; any
     * exception yields an empty list, which looks the same as having nothing to remove.
     */
    override suspend fun getCognitoUsersToRemove(limit: Int): List<String> {
        return try {
            appDatabase.cognitoUserDao().getCognitoSubsToRemove(limit)
        } catch (e: Exception) {
            Log.d(TAG, "getCognitoUsersToRemove: unable to fetch users to remove: ${e.localizedMessage}")
            emptyList()
        }
    }

}
