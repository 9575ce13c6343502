/*
 * Exercises the offline map DAO against an in-memory Room build of AppDatabase. Areas are written
 * with createOfflineMap, read back by type or all at once, and deleted by type.
 */
package ai.evtalix.aircontrol2.room.offline_map

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.room.offline_map.model.OfflineMapArea
import ai.evtalix.aircontrol2.room.offline_map.model.OfflineMapType

import android.app.Application

import androidx.room.Room

import com.mapbox.geojson.Point

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The record of downloaded offline map areas, through Room's own implementation of the app database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineMapDaoTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty database.
     */
    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .build()
        .offlineMapDao()

    /**
     * Only the id, kind and centre vary between areas, and the id is read back as tileRegionId.
     */
    private fun area(id: String, type: OfflineMapType, lng: Double, lat: Double) =
        OfflineMapArea(id, Point.fromLngLat(lng, lat), "mapbox://styles/a", 1L, type, 10, 16, 5.0)

    // Areas downloaded for missions and bookmarks: kept with their centre, refreshed in place,
    // removed by kind.
    @Test
    fun downloadedAreasAreKeptReplacedAndRemovedByKind() = runBlocking(Dispatchers.IO) {
        val mission = area("mission-1", OfflineMapType.MISSION, 8.5417, 47.3769)
        dao.createOfflineMap(mission)
        dao.createOfflineMap(area("bookmark-1", OfflineMapType.BOOKMARK, -122.4, 37.8))

        val stored = dao.getAllAreasByType(OfflineMapType.MISSION).single()
        // The centre comes back as longitude then latitude, the GeoJSON order it was built in.
        assertEquals(listOf(8.5417, 47.3769), stored.center.coordinates())

        // Writing the same id again replaces the row: one mission area remains, and it has the new
        // style.
        dao.createOfflineMap(mission.copy(stylePath = "mapbox://styles/b"))
        assertEquals(listOf("mapbox://styles/b"), dao.getAllAreasByType(OfflineMapType.MISSION).map { it.stylePath })

        // Only the mission areas go; the bookmark area stays.
        dao.deleteOfflineMapsByType(OfflineMapType.MISSION)
        assertEquals(listOf("bookmark-1"), dao.getAllDownloadedAreas().map { it.tileRegionId })
    }
}
