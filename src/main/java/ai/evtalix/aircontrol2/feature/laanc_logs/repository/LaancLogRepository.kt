/*
 * Defines the data access for LAANC log records: a paged list flow for an account and profile,
 * lookups of a single record by row id (as a flow or a direct read), and cancellation of a request
 * that returns a result type.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.repository

import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.repository.model.CancelLaancResult
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancLogEntity

import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

interface LaancLogRepository {
    suspend fun getLaancLogFlow(
        accountId: Int,
        profileId: Int,
        token: String
    ): Flow<PagingData<LaancListItemUI>>

    fun getLaancDetailFlow(id: Long): Flow<LaancLogEntity?>

    /**
     * This is not a suspend function, so the result is returned synchronously on the caller's
     * thread.
     */
    fun getLaancDetail(id: Long): LaancLogEntity?

    suspend fun cancelLaancRequest(recordId: Long, requestId: Int): CancelLaancResult
}
