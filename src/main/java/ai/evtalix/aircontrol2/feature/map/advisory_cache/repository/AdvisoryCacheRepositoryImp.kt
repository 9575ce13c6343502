/*
 * Caches airspace per account and profile in the Room table and publishes it as state flows: one
 * bookmark, a capped list of recent searches, the airspace shown last, and whether that airspace
 * came from the cache. Each read and write first resolves the account and profile ids from the
 * account repository's current user state. A collector started in init reloads the bookmark and
 * search list whenever that state changes. Reads of a cached row remember it in lastCachedRead,
 * and the next setLatestAdvisory compares against it to set showCacheInfo.
 */
package ai.evtalix.aircontrol2.feature.map.advisory_cache.repository

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoriesEntity
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import ai.evtalix.aircontrol2.managers.OfflineMapManager
import ai.evtalix.aircontrol2.util.v1_utils.BookmarkIndicator

import com.mapbox.geojson.Point

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Rows are kept per account and profile: one BOOKMARK row and up to MAX_RECENT_SEARCHES SEARCH
 * rows. Reads and writes for a signed-out user use -1 for both ids.
 */
class AdvisoryCacheRepositoryImp(
    private val appDatabase: AppDatabase,
    private val offlineMapManager: OfflineMapManager,
    private val evtalixAccountRepository: EvtalixAccountRepository
) : AdvisoryCacheRepository {

    companion object {
        private const val TAG = "AdvisoryCacheRepository"
        /**
         * Cap applied after each saveSearch; with 10 rows stored and a search at a new point, the
         * insert makes 11 and the trim removes the oldest.
         */
        const val MAX_RECENT_SEARCHES = 10
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the others; the init collector, the
     * indicator and database work all run here on the IO dispatcher.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _bookmark = MutableStateFlow<EvtalixAdvisoriesEntity?>(null)
    override val bookmark: StateFlow<EvtalixAdvisoriesEntity?> = _bookmark

    private val _latestAdvisory = MutableStateFlow<EvtalixAdvisoriesEntity?>(null)
    override val latestAdvisory: StateFlow<EvtalixAdvisoriesEntity?> = _latestAdvisory

    private val _showCacheInfo = MutableStateFlow<Long?>(null)
    override val showCacheInfo: StateFlow<Long?> = _showCacheInfo

    private val _recentSearches = MutableStateFlow<List<EvtalixAdvisoriesEntity>>(emptyList())
    override val recentSearches: StateFlow<List<EvtalixAdvisoriesEntity>> = _recentSearches

    /**
     * True only while a non-refresh setBookmark is writing; reset in its finally block.
     */
    private val savingBookmark = MutableStateFlow(false)

    /**
     * Saving wins; otherwise the button shows whether the airspace shown last is the bookmarked
     * point.
     */
    override val bookmarkIndicator: StateFlow<BookmarkIndicator> =
        combine(savingBookmark, _bookmark, _latestAdvisory) { saving, bookmark, latest ->
            when {
                saving -> BookmarkIndicator.BOOKMARK_SAVING
                // Points match only on exactly equal coordinates, as isSamePoint compares them.
                bookmark != null && latest != null && bookmark.isSamePoint(latest) -> BookmarkIndicator.BOOKMARKED
                else -> BookmarkIndicator.NONE
            }
        }.stateIn(coroutineScope, SharingStarted.Eagerly, BookmarkIndicator.NONE)

    /**
     * The cached row that was read last, so that an airspace built from it can be recognised as
     * cached in setLatestAdvisory.
     */
    private var lastCachedRead: EvtalixAdvisoriesEntity? = null

    init {
        coroutineScope.launch {
            // Each user state emission, including the current one on start, re-reads both lists
            // for the ids it resolves; loading the bookmark here also sets lastCachedRead to the
            // bookmark row.
            evtalixAccountRepository.userState.collect {
                // The lists follow the signed-in account and profile.
                _bookmark.value = getBookmark()
                refreshRecentSearches()
            }
        }
    }

    private fun accountIds(): Pair<Int, Int> {
        val accountData = evtalixAccountRepository.userState.value.toAccountData()
        // A state for which toAccountData gives null maps to -1 for both ids, so those rows stay
        // apart from any real account's.
        return Pair(accountData?.accountId ?: -1, accountData?.profileId ?: -1)
    }

    override suspend fun getBookmark(): EvtalixAdvisoriesEntity? {
        val (accountId, profileId) = accountIds()
        // The query returns at most one row, the newest bookmark by saved_at, which is also
        // remembered for setLatestAdvisory.
        return appDatabase.evtalixAirspaceDao()
            .getLatestOfCachedType(accountId, profileId, SystemMarkerType.BOOKMARK)
            .firstOrNull()
            ?.also { lastCachedRead = it }
    }

    /**
     * Changes the published bookmark only; nothing is written to the database.
     */
    override suspend fun setCurrentBookmark(bookmark: EvtalixAdvisoriesEntity?) {
        _bookmark.value = bookmark
    }

    override suspend fun setBookmark(advisory: EvtalixAdvisoriesEntity?, isRefresh: Boolean) {
        // A null advisory returns before the saving flag is touched, so the button state is
        // unchanged.
        advisory ?: return
        if (!isRefresh) savingBookmark.value = true
        try {
            val (accountId, profileId) = accountIds()
            val dao = appDatabase.evtalixAirspaceDao()
            // All bookmark rows of this account and profile go first, keeping one bookmark per
            // pair.
            dao.deleteCachedAirspace(accountId, profileId, SystemMarkerType.BOOKMARK)
            // The copy is re-keyed to the current ids with a fresh save time and no id, so
            // upsertAll returns the new row's id, which the published value then carries.
            val entity = advisory.copy(
                id = null,
                accountId = accountId,
                profileId = profileId,
                cacheType = SystemMarkerType.BOOKMARK,
                savedAt = System.currentTimeMillis()
            )
            val id = dao.upsertAll(listOf(entity)).firstOrNull()
            _bookmark.value = entity.copy(id = id)
        } finally {
            // Runs even when a database call throws, so the indicator does not stay on
            // BOOKMARK_SAVING.
            savingBookmark.value = false
        }
    }

    override suspend fun retrieveSearch(location: Point): EvtalixAdvisoriesEntity? {
        val (accountId, profileId) = accountIds()
        // Coordinates must match exactly; the newest match is returned and remembered for
        // setLatestAdvisory.
        return appDatabase.evtalixAirspaceDao()
            .getCachedAirspaceByCacheType(
                accountId,
                profileId,
                location.latitude(),
                location.longitude(),
                SystemMarkerType.SEARCH
            )
            .firstOrNull()
            ?.also { lastCachedRead = it }
    }

    /**
     * A search saved again at the same point replaces the older row. Only the newest
     * MAX_RECENT_SEARCHES searches are kept.
     */
    override suspend fun saveSearch(advisory: EvtalixAdvisoriesEntity) {
        val (accountId, profileId) = accountIds()
        val dao = appDatabase.evtalixAirspaceDao()
        // Removing rows at the same point first keeps one row per point, so a repeated search
        // moves to the top of the list instead of appearing twice.
        dao.getCachedAirspaceByCacheType(
            accountId,
            profileId,
            advisory.latitude,
            advisory.longitude,
            SystemMarkerType.SEARCH
        ).forEach { dao.deleteCachedAirspace(it) }
        dao.upsertAll(
            listOf(
                advisory.copy(
                    id = null,
                    accountId = accountId,
                    profileId = profileId,
                    cacheType = SystemMarkerType.SEARCH,
                    savedAt = System.currentTimeMillis()
                )
            )
        )
        // Trim runs after the insert so the new row counts towards the cap.
        dao.deleteOldestCachedRecords(accountId, profileId, MAX_RECENT_SEARCHES, SystemMarkerType.SEARCH)
        refreshRecentSearches()
    }

    /**
     * When the airspace matches the cached row read last, at the same point and with the same
     * advisories, it was shown from the cache, and its save time is offered for the offline banner.
     */
    override suspend fun setLatestAdvisory(advisory: EvtalixAdvisoriesEntity) {
        // Consumed once: if retrieveSearch returned a row saved at time T, setLatestAdvisory with
        // an airspace built from it sets showCacheInfo to T, and the next call, with
        // lastCachedRead now null, sets it back to null.
        val cached = lastCachedRead
        lastCachedRead = null
        _showCacheInfo.value = if (cached != null && cached.isSamePoint(advisory) && cached.hasSameAirspace(advisory)) {
            cached.savedAt
        } else {
            null
        }
        // Published after showCacheInfo, so reading showCacheInfo when latestAdvisory changes
        // gives the value for this airspace.
        _latestAdvisory.value = advisory
    }

    /**
     * Replaces the whole list, newest first, for the ids current at call time.
     */
    private suspend fun refreshRecentSearches() {
        val (accountId, profileId) = accountIds()
        _recentSearches.value = appDatabase.evtalixAirspaceDao()
            .listCachedRecords(accountId, profileId, SystemMarkerType.SEARCH)
    }

    private fun EvtalixAdvisoriesEntity.isSamePoint(other: EvtalixAdvisoriesEntity) =
        latitude == other.latitude && longitude == other.longitude

    /**
     * Compares only the airspace content with ==, ignoring ids, account, profile, cache type and
     * save time.
     */
    private fun EvtalixAdvisoriesEntity.hasSameAirspace(other: EvtalixAdvisoriesEntity) =
        color == other.color && overview == other.overview && airports == other.airports &&
            classes == other.classes && advisories == other.advisories
}
