/*
 * Serves LAANC logs through Room with Paging 3: a remote mediator fills the database from the API,
 * DAO paging sources read pages back, and each entity is mapped to a list item. Detail lookups go
 * straight to the DAO. Cancellation calls the API as the current user and writes the returned
 * record over the caller's local row.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.repository

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.paging.LaancLogRemoteMediator
import ai.evtalix.aircontrol2.feature.laanc_logs.repository.model.CancelLaancResult
import ai.evtalix.aircontrol2.feature.laanc_logs.room.mappers.toLaancListItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.room.mappers.toLaancLogEntity
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancLogEntity
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.network.NetworkConnection

import android.content.Context
import android.util.Log

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LaancLogRepositoryImpl(
    private val context : Context,
    private val appDatabase: AppDatabase,
    private val apiService: EvtalixApiService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val networkConnection: NetworkConnection
): LaancLogRepository {
    /**
     * This scope backs cachedIn. The SupervisorJob keeps one failed child from cancelling the
     * others, and the scope is never cancelled here.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @OptIn(ExperimentalPagingApi::class)
    override suspend fun getLaancLogFlow(
        accountId: Int,
        profileId: Int,
        token: String
    ): Flow<PagingData<LaancListItemUI>> {
        // This is a factory rather than a single source, so Paging can build a fresh DAO source
        // whenever the old one is invalidated.
        val pagingSourceFactory = { getLaancLogPagingSource(accountId, profileId) }

        // Pages hold 15 rows, with a first load of 50 starting at key 1. Placeholders let the list
        // size itself before rows arrive.
        return Pager(
            config = PagingConfig(
                pageSize = 15,
                initialLoadSize = 50,
                enablePlaceholders = true
            ),
            initialKey = 1,
            remoteMediator = LaancLogRemoteMediator(
                context,
                accountId,
                profileId,
                token,
                appDatabase,
                apiService,
                networkConnection
            ),
            pagingSourceFactory = pagingSourceFactory
        )
            .flow
            .cachedIn(coroutineScope)
            .map { laancLogEntities ->
                laancLogEntities.map {
                    // The mapping runs after cachedIn, so cached entity pages are converted to
                    // list items again for each collector.
                    it.toLaancListItemUI()
                }
            }
    }

    private fun getLaancLogPagingSource(accountId: Int, profileId: Int): PagingSource<Int, LaancLogEntity> {
        // The query is scoped by both account and profile ids.
        return appDatabase.laancLogDao().getAll(accountId, profileId)
    }

    override fun getLaancDetailFlow(id: Long): Flow<LaancLogEntity?> {
        return appDatabase.laancLogDao().getLaancDetailFlow(id)
    }

    override fun getLaancDetail(id: Long): LaancLogEntity? {
        return appDatabase.laancLogDao().getLaancDetail(id)
    }

    override suspend fun cancelLaancRequest(recordId: Long, requestId: Int): CancelLaancResult {
        // The message is resolved once, so every failure path returns the same localized text.
        val errorMessage = context.getString(R.string.cancel_laanc_error)
        try {
            // The current value is read once. A null user state, or one that maps to no account
            // data, returns the error without calling the API.
            val currentUserState = evtalixAccountRepository.userState.value
            val authToken = currentUserState?.toAccountData()

            if (authToken != null) {
                // The account id comes from the signed-in user, and the id token is sent as a
                // bearer header.
                val apiResponse = apiService.cancelLaancRequestLog(
                    authToken.accountId,
                    requestId,
                    authHeader = "Bearer ${authToken.idToken}"
                )

                val results = apiResponse?.body()
                // Success needs a non-null body, a successful status and at least one data item.
                // Only the first item is used.
                if (results != null && apiResponse?.isSuccessful == true && results.data.isNotEmpty()) {
                    val cancelData = results.data[0]
                    // The item is mapped with the user's profile id. A null mapping returns the
                    // error even though the API call succeeded.
                    val cancelledEntity = cancelData.toLaancLogEntity(authToken.profileId)
                    cancelledEntity?.let { localLaancLogEntity ->
                        val updateEntity = localLaancLogEntity.copy(id = recordId)
                        appDatabase.laancLogDao().updateRecord(updateEntity)
                    } ?: return CancelLaancResult.Error(errorMessage)

                    return CancelLaancResult.Success
                } else {
                    return CancelLaancResult.Error(errorMessage)
                }
            } else {
                return CancelLaancResult.Error(errorMessage)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so it propagates instead of becoming a failed-cancel
            // result.
            if (e is CancellationException) throw e
            // Any other exception, such as a network or database error, is logged and turned into
            // the error result.
            Log.d(TAG, "cancelLaancRequest: Error cancelling request: ${e.message}")
            return CancelLaancResult.Error(errorMessage)
        }
    }

    companion object {
        private const val TAG = "LaancLogRepository"
    }
}
