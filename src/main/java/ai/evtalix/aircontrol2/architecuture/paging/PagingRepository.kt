package ai.evtalix.aircontrol2.architecuture.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

/**
 * All paged repositories should extend this class to match the clean architecture pattern
 * This class allows the implementation of the Jetpack paging library via Flow
 */
@Suppress("UNCHECKED_CAST")
abstract class PagingRepository<T : Any> {

    /**
     * The pagingSource that allows the Jetpack paging library to determine which set of
     * data to load
     *
     * @return [PagingSource]
     */
    abstract fun getPagingSource(accountId: Int, profileId: Int): PagingSource<Int, T>

    /**
     * The remote mediator that paging uses to fetch more data from an external source or database
     *
     * @return [RemoteMediator]
     */
    abstract fun getRemoteMediator(): BaseRemoteMediator<T>

    /**
     * The size of the page to be fetched.
     *
     * @return Int
     */
    abstract fun getPageSize(): Int

    /**
     * Create the received pagination observing flow.
     *
     * @return [Flow] Observing [PagingData] list of expected model
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getPagingFlow(accountId: Int, profileId: Int): Flow<PagingData<T>> = Pager(
        config = PagingConfig(
            pageSize = getPageSize(),
            enablePlaceholders = true
        ),
        remoteMediator = getRemoteMediator(),
        pagingSourceFactory = { getPagingSource(accountId = accountId, profileId = profileId) }
    ).flow

    companion object {
        /**
         * This tag is fixed to the base class name, so log lines written with it do not say which
         * subclass produced them.
         */
        private const val TAG = "PagingRepository"
    }
}
