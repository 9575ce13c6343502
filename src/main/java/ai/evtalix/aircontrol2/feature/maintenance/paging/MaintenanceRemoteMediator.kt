/*
 * Pages maintenance records from the server into the local Room table for the signed-in profile.
 * The base mediator calls fetchResponse with a page number. That method reads the current profile,
 * requests the page with the profile's bearer token and maps each record to an entity.
 * clearRecords and insertRecords then write through the maintenance DAO, and every failure in
 * fetchResponse comes back as null.
 */
package ai.evtalix.aircontrol2.feature.maintenance.paging

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.architecuture.paging.BaseRemoteMediator
import ai.evtalix.aircontrol2.architecuture.paging.PageFetchResponse
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.maintenance.room.mappers.toMaintenanceEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceEntity
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.maintenance.MaintenanceDto
import ai.evtalix.aircontrol2.services.network.NetworkConnection

import android.util.Log

import androidx.paging.ExperimentalPagingApi

import java.util.UUID

@ExperimentalPagingApi
class MaintenanceRemoteMediator(
    private val appDatabase: AppDatabase,
    private val apiService: EvtalixApiService,
    private val networkConnection: NetworkConnection,
    private val evtalixAccountRepository: EvtalixAccountRepository
) : BaseRemoteMediator<MaintenanceEntity>(appDatabase, networkConnection) {
    /**
     * Same name as the Room table that the maintenance DAO queries.
     */
    override val query = "maintenance"
    override val genericError = "Unable to load maintenance records. Please try again."


    override suspend fun fetchResponse(page: Int): PageFetchResponse<MaintenanceEntity>? {
        try {
            // A user state that is not a ProfileState, or one without account data, ends the fetch
            // with null before any request is sent.
            val userState = evtalixAccountRepository.userState.value as? ProfileState
            val account = userState?.toAccountData() ?: return null
            val accountId = account.accountId
            val response = apiService.indexMaintenanceRequest(
                "Bearer ${account.idToken}",
                accountId,
                page = page
            )

            // A missing response, body or data list returns null here, so the success check below
            // runs only once data is present.
            val maintenanceRequests: List<MaintenanceDto> = response?.body()?.data ?: return null
            if (response == null || !response.isSuccessful) {
                return null
            }
            return PageFetchResponse(
                response.body()?.meta,
                maintenanceRequests.map {
                    // Each record gets a fresh local resource id
                    it.toMaintenanceEntity(account.profileId, UUID.randomUUID().toString())
                }
            )
        } catch (e: Exception) {
            // Any thrown exception is logged and turned into a null result, not passed on to the
            // caller.
            Log.d(TAG, "fetchResponse: Exception: ${e.localizedMessage}")
            return null
        }
    }

    /**
     * Does nothing, whether online or not.
     */
    override suspend fun loadPrefix(online: Boolean) {
    }

    /**
     * Deletes every maintenance row for all profiles, not just the current one.
     */
    override suspend fun clearRecords() {
        appDatabase.maintenanceDao().clearAll()
    }

    override suspend fun insertRecords(data: List<MaintenanceEntity>) {
        appDatabase.maintenanceDao().insertAll(data)
    }

    companion object {
        private const val TAG = "MaintenanceRemoteMediator"
    }
}
