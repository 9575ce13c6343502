package ai.evtalix.aircontrol2.feature.background_directory.repository

import ai.evtalix.aircontrol2.feature.background_directory.model.AddBackgroundDirResult
import ai.evtalix.aircontrol2.feature.background_directory.room.BackgroundDirectoryEntity
import android.net.Uri
import kotlinx.coroutines.flow.Flow

/**
 * Interface representing a repository for background directories.
 *
 * This repository is responsible for managing the background directories, allowing retrieval,
 * addition, deletion, and migration of directories within the application.
 */
 interface BackgroundDirectoryRepository {

    /**
     * Migrates the auto discovery directory stored in shared preferences into the
     * background directory store, clearing the preference once the directory is
     * stored or already present.
     * This operation is suspendable, making it safe to use in coroutine contexts.
     */
    suspend fun migrateExistingDirectory()

    /**
     * Retrieves a flow of background directory entities.
     *
     * @return A [Flow] emitting a list of [BackgroundDirectoryEntity] objects representing the current background directories.
     */
    fun getBackgroundDirectoriesFlow(): Flow<List<BackgroundDirectoryEntity>>

    /**
     * Retrieves a list of background directory entities.
     *
     * This suspending function fetches all background directory entities stored
     * in the repository and returns them as a list.
     *
     * @return A list of `BackgroundDirectoryEntity` objects representing the
     * background directories.
     */
    suspend fun getBackgroundDirectories(): List<BackgroundDirectoryEntity>

    /**
     * Adds a directory to the background directories.
     * 
     * This function persists the URI permission and stores the directory information.
     *
     * @param uri The URI of the directory to add
     * @return A Result containing an [AddBackgroundDirResult] indicating success, already added state, or an error on failure
     */
    suspend fun addBackgroundDirectory(uri: Uri): Result<AddBackgroundDirResult>

    /**
     * Deletes a background directory entry by its URI.
     * 
     * @param uri The URI of the directory to delete
     */
    suspend fun deleteBackgroundDirectory(uri: String)
}
