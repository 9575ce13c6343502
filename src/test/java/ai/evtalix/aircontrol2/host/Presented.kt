package ai.evtalix.aircontrol2.host

import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The pages of [pages] presented as a list on screen presents them, collected on the main thread until closed;
 * [items] is what is presented so far.
 */
class Presented<T : Any>(pages: Flow<PagingData<T>>) : AutoCloseable {
    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
    }
    private val scope = CoroutineScope(Dispatchers.Main)

    init {
        scope.launch { pages.collectLatest { presenter.collectFrom(it) } }
    }

    fun items(): List<T> = presenter.snapshot().items

    /**
     * Awaits the presented items that [until] accepts. Room's paging source misses a write to its table that lands
     * before it has started to watch the table, as a remote mediator's first page can; the list then stays as the
     * source first read it until refreshed. So a list that [until] does not accept is refreshed every 2 s, as pull
     * to refresh does.
     */
    fun awaitItems(until: (List<T>) -> Boolean): List<T> {
        var since = System.currentTimeMillis()
        return await({
            if (System.currentTimeMillis() - since > 2000) {
                presenter.refresh()
                since = System.currentTimeMillis()
            }
            items()
        }, until)
    }

    override fun close() = scope.cancel()
}
