/*
 * Declares suspend file storage for EncryptedProfileData. Saving under a cognitoSub returns a path
 * string, which later reads and deletes take, and every outcome is wrapped in Result.
 */
package ai.evtalix.aircontrol2.feature.account.repository

import ai.evtalix.aircontrol2.feature.account.model.EncryptedProfileData

interface ProfileEncryptedFileRepository {
    suspend fun saveEncryptedProfile(
        cognitoSub: String,
        encryptedProfileData: EncryptedProfileData
    ): Result<String> // Return file path

    suspend fun getEncryptedProfile(
        path: String,
    ): Result<EncryptedProfileData>

    suspend fun deleteEncryptedProfile(path: String): Result<Unit>
}
