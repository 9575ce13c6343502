package ai.evtalix.aircontrol2.feature.account.repository

import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfile
import kotlinx.coroutines.flow.Flow

/**
 * The observe methods return Flows that emit again on change. getProfile, doesProfileExistForEmail
 * and getProfileCount are not suspend functions, so they return a single value synchronously on
 * the calling thread.
 */
interface ProfileRepository {
    /**
     * Observes a profile by Cognito subject identifier and returns a Flow that emits updates.
     * This provides real-time updates similar to LiveData observers.
     *
     * @param cognitoSub The Cognito subject identifier to filter by
     * @return Flow<EvtalixProfile?> that emits the profile when it exists
     */
    fun observeProfile(cognitoSub: String): Flow<EvtalixProfile?>

    /**
     * Observes all profiles and returns a Flow that emits updates.
     * This provides real-time updates of all profiles.
     *
     * @return Flow<List<EvtalixProfile>>
     */
    fun observeAllProfiles(): Flow<List<EvtalixProfile>>

    /**
     * Observes the count of profiles and returns a Flow that emits updates.
     * The Flow will emit a new value whenever the count changes, similar to LiveData observers.
     *
     * @return Flow<Int> that emits the count of profiles
     */
    fun observeProfileCount(): Flow<Int>

    /***
     * Get a profile by Cognito subject identifier.
     * @param cognitoSub The Cognito subject identifier to filter by
     * @return EvtalixProfile? - The profile if it exists, null otherwise
     */
    fun getProfile(cognitoSub: String): EvtalixProfile?

    /***
     * Insert a new profile.
     * @param cognitoSub the Cognito subject identifier for the profile
     * @param accountId the account ID for the profile
     * @param profile the evtalix profile to store
     * @return Result<Unit> indicating success or failure
     */
    suspend fun insertProfile(
        cognitoSub: String,
        accountId: Long,
        profile: EvtalixProfile
    ): Result<Unit>

    /**
     * This is the only lookup keyed by email rather than cognitoSub, and it answers existence
     * only, without returning the profile.
     */
    fun doesProfileExistForEmail(email: String): Boolean

    /**
     * Retrieves the currently selected account ID for the given Cognito subject identifier.
     *
     * @param cognitoSub the Cognito subject identifier of the profile
     * @return The selected account ID
     */
    suspend fun getProfileAccountId(cognitoSub: String): Long?

    /**
     * Sets the selected account ID for the given Cognito subject identifier.
     *
     * @param cognitoSub The unique Cognito subject identifier
     * @param accountId The account ID to set as selected
     * @return Result<Unit> indicating success or failure
     */
    suspend fun setSelectedProfileAccountId(cognitoSub: String, accountId: Long): Result<Unit>

    /**
     * Returns the number of saved profiles
     *
     */
    fun getProfileCount(): Int

}
