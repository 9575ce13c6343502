/*
 * Stores and reads account profiles through the Room database's profile DAO, converting between
 * stored entities and EvtalixProfile with mapper extensions. Each method wraps its DAO call in a
 * try/catch and, instead of throwing, returns a fallback such as null, 0, false, an empty flow or
 * a failed Result, logging the message under TAG in most cases. The observe methods map DAO flows
 * so that collectors receive domain profiles whenever rows change. Inserting a profile together
 * with its role and permissions runs as one transaction on a private IO scope, so the inserts
 * commit or roll back together.
 */
package ai.evtalix.aircontrol2.feature.account.repository

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.account.mappers.toEvtalixProfile
import ai.evtalix.aircontrol2.feature.account.mappers.toProfileEntity
import ai.evtalix.aircontrol2.feature.account.mappers.toPermissionEntity
import ai.evtalix.aircontrol2.feature.account.mappers.toRoleEntity
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfile

import android.util.Log

import androidx.room.withTransaction

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

class ProfileRepositoryImp(
    private val appDatabase: AppDatabase,
): ProfileRepository {

    /**
     * The IO dispatcher keeps database work off the caller's thread, and SupervisorJob stops one
     * failed launch from cancelling the scope, so later inserts can still run.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())


    override suspend fun getProfileAccountId(
        cognitoSub: String
    ): Long? {
        // Null can mean either that no account id is stored for this sub or that the query failed,
        // and callers cannot tell which.
        return try {
            appDatabase.profileDao().getAccountIdForCognitoSub(
                cognitoSub = cognitoSub
            )
        } catch (e: Exception) {
            Log.d(TAG, "getProfileAccountId: ${e.localizedMessage}")
            null
        }
    }

    override suspend fun setSelectedProfileAccountId(
        cognitoSub: String,
        accountId: Long
    ): Result<Unit> {
        // A failure carries the original exception, unlike the getters, which collapse errors into
        // a default value.
        return try {
            appDatabase.profileDao().setSelectedAccount(
                cognitoSub = cognitoSub,
                accountId = accountId
            )
            Result.success(Unit)
        } catch (e: Exception) {
            Log.d(TAG, "setSelectedProfileAccountId: ${e.localizedMessage}")
            Result.failure(e)
        }
    }


    override fun observeProfileCount(): Flow<Int> {
       return try {
           appDatabase.profileDao().observeProfilesCount()
       } catch (e: Exception) {
           Log.d(TAG, "observeProfileCount: ${e.localizedMessage}")
           emptyFlow()
       }
    }

    override fun observeAllProfiles(): Flow<List<EvtalixProfile>> {
        return try {
            // Each DAO emission is a whole list that is re-mapped element by element, so every
            // change yields a fresh list of profiles.
            appDatabase.profileDao().getProfilesWithRoleAndPermissions().map {
                list -> list.map { it.toEvtalixProfile() }
            }
        } catch (e: Exception) {
            Log.d(TAG, "observeAllProfiles: ${e.localizedMessage}")
            emptyFlow()
        }
    }

    /**
     * Returns 0 on error, which looks the same as an empty table.
     */
    override fun getProfileCount(): Int {
        return try {
            appDatabase.profileDao().getProfilesCount()
        } catch (e: Exception) {
            Log.d(TAG, "getProfileCount: ${e.localizedMessage}")
            0
        }
    }

    /**
     * Bridges a launch on the repository scope back to the suspending caller, which waits until
     * the transaction ends and then receives success or the caught exception.
     */
    override suspend fun insertProfile(
        cognitoSub: String,
        accountId: Long,
        profile: EvtalixProfile
    ): Result<Unit> = suspendCancellableCoroutine { cont ->
        coroutineScope.launch {
            try {
                appDatabase.withTransaction {
                    // The role is inserted first because its returned id is needed for the
                    // permission rows and for the profile's roleId. With no role, roleId stays
                    // null and permissions are skipped.
                    val roleId = profile.role?.let {
                        appDatabase.profileDao().insertRole(it.toRoleEntity())
                    }

                    // Insert Permissions if role exists
                    roleId?.let { id ->
                        profile.role?.let { role ->
                            role.permissions?.let { permissions ->
                                appDatabase.profileDao().insertPermission(
                                    permissions.toPermissionEntity(id)
                                )
                            }
                        }
                    }

                    val profileEntity = profile.toProfileEntity(
                        cognitoSub = cognitoSub,
                        accountId = accountId,
                        roleId = roleId
                    )

                    // Insert Profile
                    appDatabase.profileDao().insertProfile(profileEntity)
                }

                // The isActive check avoids resuming a continuation the caller has already
                // cancelled. The transaction still runs to the end, because it belongs to the
                // repository scope and not to the caller.
                if (cont.isActive) cont.resume(Result.success(Unit))
            } catch (e: Exception) {
                if (cont.isActive) cont.resume(Result.failure(e))

            }
        }
    }


    override fun getProfile(cognitoSub: String): EvtalixProfile? {
        return try {
            // A missing row yields null without calling the mapper.
            appDatabase.profileDao().getProfileByCognitoSub(cognitoSub)?.let {
                it.toEvtalixProfile()
            }
        } catch (e: Exception) {
            Log.d(TAG, "getProfile: ${e.localizedMessage}")
            null
        }
    }

    override fun observeProfile(
        cognitoSub: String
    ): Flow<EvtalixProfile?> {
        return try {
            appDatabase.profileDao().observeProfileByCognitoSub(
                cognitoSub = cognitoSub
            ).map {
              if (it != null) {
                  it.toEvtalixProfile()
              } else {
                  null
              }
            }
        } catch (e: Exception) {
            // Unlike the other fallbacks, this one is not logged.
            emptyFlow()
        }
    }

    override fun doesProfileExistForEmail(email: String): Boolean {
       return try {
           appDatabase.profileDao().doesProfileExistFroEmail(email)
       } catch (e: Exception) {
           Log.d(TAG, "doesProfileExistForEmail: ${e.localizedMessage}")
           // An error returns false, which looks the same as no profile having that email.
           return false
       }
    }

    companion object {
        private const val TAG = "ProfileRepository"
    }

}
