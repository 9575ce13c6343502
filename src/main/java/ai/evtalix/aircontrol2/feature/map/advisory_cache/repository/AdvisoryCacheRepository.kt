package ai.evtalix.aircontrol2.feature.map.advisory_cache.repository

import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoriesEntity
import ai.evtalix.aircontrol2.util.v1_utils.BookmarkIndicator

import com.mapbox.geojson.Point

import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the airspace of the bookmarked point and of recent searches on the device, so they can
 * be shown offline, and tracks the airspace shown last.
 */
interface AdvisoryCacheRepository {
    /**
     * The bookmarked airspace, or null when there is none.
     */
    val bookmark: StateFlow<EvtalixAdvisoriesEntity?>

    /**
     * The airspace shown last.
     */
    val latestAdvisory: StateFlow<EvtalixAdvisoriesEntity?>

    /**
     * When the airspace shown last was read from the cache, the time it was saved, in
     * milliseconds; null while it is live.
     */
    val showCacheInfo: StateFlow<Long?>

    /**
     * The state of the bookmark button for the airspace shown last.
     */
    val bookmarkIndicator: StateFlow<BookmarkIndicator>

    /**
     * The saved searches of the current account and profile, newest first.
     */
    val recentSearches: StateFlow<List<EvtalixAdvisoriesEntity>>

    /**
     * Reads the current account and profile's bookmark from the database.
     */
    suspend fun getBookmark(): EvtalixAdvisoriesEntity?

    suspend fun setCurrentBookmark(bookmark: EvtalixAdvisoriesEntity?)

    /**
     * Stores advisory as the one bookmark, replacing the previous one. A refresh updates the
     * bookmark quietly; otherwise the button shows the save. A null advisory saves nothing.
     */
    suspend fun setBookmark(advisory: EvtalixAdvisoriesEntity?, isRefresh: Boolean)

    /**
     * The saved search at exactly this point, or null.
     */
    suspend fun retrieveSearch(location: Point): EvtalixAdvisoriesEntity?

    suspend fun saveSearch(advisory: EvtalixAdvisoriesEntity)

    suspend fun setLatestAdvisory(advisory: EvtalixAdvisoriesEntity)
}
