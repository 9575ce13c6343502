/*
 * Pages the account's risk assessments from the server into Room for Paging's RemoteMediator. A
 * refresh restarts at page 1 and, inside the same transaction as its writes, drops the old rows
 * and the saved key. An append asks for the page saved under "risk_assessments" in remote_keys. A
 * prepend ends at once. Each page is mapped to entities and stored together with the next page
 * number, keeping key and rows consistent.
 */
package ai.evtalix.aircontrol2.feature.flight_session.paging

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.flight_session.mappers.toRiskAssessmentTaskEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentTaskEntity
import ai.evtalix.aircontrol2.feature.mission.room.remote_keys.RemoteKeyEntity
import ai.evtalix.aircontrol2.services.api.EvtalixApiService

import android.util.Log

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

/**
 * Loads the account's risk assessments page by page into risk_assessment_task_entity. The next
 * page number is kept in remote_keys under "risk_assessments".
 */
@OptIn(ExperimentalPagingApi::class)
class RiskAssessmentRemoteMediator(
    private val appDatabase: AppDatabase,
    private val apiService: EvtalixApiService,
    private val accountId: Int,
    private val token: String,
) : RemoteMediator<Int, RiskAssessmentTaskEntity>() {

    /**
     * The log tag and the remote_keys query name belong only to this mediator.
     */
    companion object {
        private const val TAG = "RiskAssessmentRemoteMediator"
        private const val QUERY = "risk_assessments"
    }

    /**
     * When it ends paging, the mediator returns Success(true), and it returns Error when a load
     * fails.
     */
    override suspend fun load(loadType: LoadType, state: PagingState<Int, RiskAssessmentTaskEntity>): MediatorResult {
        return try {
            val page = when (loadType) {
                LoadType.REFRESH -> 1
                // Pages only grow at the end.
                LoadType.PREPEND -> return MediatorResult.Success(true)
                LoadType.APPEND -> {
                    val remoteKey = appDatabase.remoteKeyDao().remoteKeyByQuery(QUERY)
                    // No key row, or a null nextKey, means the final page was already written, so
                    // no request is made.
                    remoteKey?.nextKey ?: return MediatorResult.Success(true)
                }
            }
            // The request uses the account id, the page and a Bearer header built from the token.
            val response = apiService.getRiskAssessments(accountId, "Bearer $token", page = page)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                // When the response fails or has no body, the load ends in Error before anything
                // is written.
                return MediatorResult.Error(Throwable("Unable to load risk assessments. Please try again."))
            }
            val riskAssessments = body.data?.map { it.toRiskAssessmentTaskEntity() } ?: emptyList()
            val currentPage = body.meta?.page?.currentPage
            val lastPage = body.meta?.page?.lastPage
            // Example: meta reporting page 1 of 3 yields 2; page 3 of 3 yields null. Without meta,
            // both values are null, so they compare equal and there is no next page.
            val nextPage = if (currentPage != lastPage) currentPage?.plus(1) else null
            // Room runs the delete, the key write and the upsert as one transaction; if any step
            // throws, none of them is kept.
            appDatabase.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    appDatabase.remoteKeyDao().deleteByQuery(QUERY)
                    // On refresh, every row in the table is cleared, not only this account's rows.
                    appDatabase.evtalixRiskAssessmentDao().clearAll()
                }
                appDatabase.remoteKeyDao().insertOrReplace(RemoteKeyEntity(QUERY, nextPage))
                appDatabase.evtalixRiskAssessmentDao().upsertAll(riskAssessments)
            }
            // Paging stops when there is no next page or the page came back empty.
            MediatorResult.Success(nextPage == null || riskAssessments.isEmpty())
        } catch (e: Exception) {
            Log.d(TAG, "load: Failed to load risk assessments: ${e.localizedMessage}")
            // Exceptions are caught and returned as Error, so the pager can report them and retry.
            MediatorResult.Error(e)
        }
    }
}
