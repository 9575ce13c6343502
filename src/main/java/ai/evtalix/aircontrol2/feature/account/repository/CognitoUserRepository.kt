/*
 * Declares per-user storage operations for Cognito users: observing them as flows, deleting them,
 * reading and updating profile tokens, and managing a profile passcode.
 */
package ai.evtalix.aircontrol2.feature.account.repository

import ai.evtalix.aircontrol2.feature.account.model.CognitoUser
import ai.evtalix.aircontrol2.feature.account.model.ProfileTokenData
import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoUserEntity
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import kotlinx.coroutines.flow.Flow

interface CognitoUserRepository {
    /**
     * Emits room entities, while observeCognitoUser emits the CognitoUser model.
     */
    fun observeAllCognitoUsers(): Flow<List<CognitoUserEntity>>
    fun observeCognitoUser(cognitoSub: String): Flow<CognitoUser?>

    suspend fun deleteCognitoUser(cognitoSub: String): Result<Unit>

    /**
     * Unlike the other suspend members, this returns a bare List instead of a Result.
     */
    suspend fun getCognitoUsersToRemove(limit: Int): List<String>

    suspend fun fetchCognitoUserTokens(cognitoSub: String): Result<ProfileTokenData>

    suspend fun updateCognitoUserTokens(
        profileAccessToken: String,
        profileRefreshToken: String,
        profileIdToken: String,
        cognitoInfo: CognitoHostInfo,
        refreshTokenUpdated: Boolean
    ): Result<Unit>

    suspend fun setProfilePasscode(cognitoSub: String, passcode: String): Result<Unit>

    suspend fun removeProfilePasscode(cognitoSub: String): Result<Unit>

    /**
     * With no Boolean in the return type, callers read the check's outcome from whether the Result
     * is a success or a failure.
     */
    suspend fun validateProfilePasscode(cognitoSub: String, passcode: String): Result<Unit>

    /**
     * Returns a plain String, not a Result like the suspend members; null when the token cannot be
     * decoded or has no sub claim.
     */
    fun getCognitoSubFromJWT(token: String): String?
}
