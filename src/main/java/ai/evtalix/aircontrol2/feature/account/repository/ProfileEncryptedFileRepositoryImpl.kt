package ai.evtalix.aircontrol2.feature.account.repository

import ai.evtalix.aircontrol2.feature.account.model.EncryptedProfileData
import ai.evtalix.aircontrol2.services.file_service.InternalStorageService
import android.content.Context
import com.google.gson.Gson

/**
 * Implementation of [ProfileEncryptedFileRepository] for managing encrypted profile files.
 *
 * This repository provides storage for encrypted user profiles using file-based storage.
 * It uses the `/users/` directory within the app's files location to organize encrypted profiles.
 *
 * Profiles are saved with filename format: "encrypted-{cognitoSub}.json"
 * This allows for unique identification and retrieval of user profiles based on their Cognito sub.
 *
 * ## Error Handling
 *
 * All operations return [Result] types to explicitly indicate success or failure.
 * Common failure scenarios include:
 * - File not found at specified path
 * - File system I/O errors
 * - Invalid JSON serialization
 */
class ProfileEncryptedFileRepositoryImpl(
    private val context: Context,
    private val gson: Gson,
    private val internalStorageService: InternalStorageService,
) : ProfileEncryptedFileRepository {

    companion object {
        private const val TAG = "ProfileEncryptedFileRep"
    }

    /**
     * Resolved once, when the repository is built. Saved files go under this absolute path plus
     * the "users" folder, so getEncryptedProfile expects the full path that saveEncryptedProfile
     * returns.
     */
    private val FILE_DOWNLOAD_LOCATION = context.filesDir.absolutePath


    /**
     * Retrieves an encrypted profile from the specified file path.
     *
     * This method reads the encrypted profile content from the given path and deserializes it
     * into an [EncryptedProfileData] object.
     *
     * **Note:** This method returns the encrypted profile data but does NOT decrypt it.
     * Decryption must be handled separately by the caller.
     *
     * @param path The file path where the encrypted profile is stored
     * @return [Result] containing [EncryptedProfileData] on success, or exception on failure
     *
     * @see [saveEncryptedProfile]
     * @see [deleteEncryptedProfile]
     */
    override suspend fun getEncryptedProfile (
        path: String
    ): Result<EncryptedProfileData> =
        try {
            // A missing file comes back as null and is turned into a failure here. Callers
            // therefore get one failure path, whether the file is absent or reading it throws.
            val inputStream = internalStorageService.getFile(path)
            if (inputStream == null) {
                Result.failure(Exception("File not found at path: $path"))
            } else {
                // use closes the stream even when the read or the parse throws. The exception then
                // reaches the catch below.
                inputStream.use { stream ->
                    val content = stream.readBytes().toString(Charsets.UTF_8)
                    val encryptedProfileData = gson.fromJson(content, EncryptedProfileData::class.java)
                    Result.success(encryptedProfileData)
                }
            }
        } catch (e: Exception) {
            // This also catches Gson parse errors, since they are runtime exceptions, so malformed
            // JSON becomes a failure and is not thrown.
            Result.failure(e)
        }

    /**
     * Saves an encrypted profile to a file using the Cognito sub as the unique identifier.
     *
     * The file is created in the `/users/` directory within the app's files location with the
     * filename format: "encrypted-{cognitoSub}.json".
     *
     * **Storage Details:**
     * - Location: `{app_files}/users/encrypted-{cognitoSub}.json`
     * - MIME Type: `application/json`
     * - Content: JSON-serialized [EncryptedProfileData]
     *
     * @param cognitoSub The unique Cognito subject identifier for the user
     * @param encryptedProfileData The encrypted profile data to save
     * @return [Result] containing the file path on success, or exception on failure
     *
     * @see [getEncryptedProfile]
     * @see [deleteEncryptedProfile]
     */
    override suspend fun saveEncryptedProfile (
        cognitoSub: String,
        encryptedProfileData: EncryptedProfileData
    ): Result<String> =
        try {
            val json = gson.toJson(encryptedProfileData)

            // The file name comes from cognitoSub, so each subject maps to one file. For example,
            // sub "abc" gives users/encrypted-abc.json under the files directory.
            val result = internalStorageService.createFile(
                rootDirectory = FILE_DOWNLOAD_LOCATION,
                subDirectories = listOf("users"),
                fileName = "encrypted-$cognitoSub.json",
                mimeType = "application/json",
                append = false
            )

            val outputStream = result?.second
            if (result == null || outputStream == null) {
                Result.failure(Exception("Failed to create file for saving encrypted profile"))
            } else {
                val filePath = result.first
                // Written as UTF-8 so it matches the UTF-8 decoding in getEncryptedProfile.
                outputStream.use { stream -> stream.write(json.toByteArray(Charsets.UTF_8)) }
                Result.success(filePath)
            }

        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * Deletes an encrypted profile from the file system.
     *
     * This method permanently removes the encrypted profile file at the specified path.
     *
     * **Warning:** This operation is irreversible. The file cannot be recovered after deletion.
     *
     * @param path The file path of the profile to delete
     * @return [Result.success] containing [Unit] if deletion succeeds, or [Result.failure] on error
     *
     * @see [getEncryptedProfile]
     * @see [saveEncryptedProfile]
     */
    override suspend fun deleteEncryptedProfile (path: String): Result<Unit> =
        try {
            // A false return and a thrown exception both end up as Result.failure, so callers
            // cannot tell them apart by type alone.
            val deleted = internalStorageService.deleteFile(path)

            if (deleted) {
                Result.success(Unit)
            } else {
                Result.failure(Exception("Failed to delete file at path: $path"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }


}
