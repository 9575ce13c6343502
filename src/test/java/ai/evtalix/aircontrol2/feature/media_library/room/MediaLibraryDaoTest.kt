package ai.evtalix.aircontrol2.feature.media_library.room

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.media_library.model.GeneralMediaInfo

import android.app.Application

import androidx.room.Room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The media library's albums and downloads, through Room's own implementation of the app database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaLibraryDaoTest {

    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    private fun file(name: String) = GeneralMediaInfo("/media/$name", name, 1L, null)

    private fun album(id: Int, files: List<GeneralMediaInfo>) = MediaPreviewEntity(id, 1L, 0L, null, files, null)

    // An album keeps its file list; the list is replaced in place and the album can be removed.
    @Test
    fun albumFilesAreStoredReplacedAndRemoved() = runBlocking(Dispatchers.IO) {
        val dao = database.mediaAlbumDao()
        dao.upsertAll(listOf(album(1, listOf(file("a.jpg"), file("b.mp4"))), album(2, emptyList()), album(3, emptyList())))

        dao.setMediaPreviewFiles(1, listOf(file("b.mp4")))
        dao.deleteMediaAlbumById(3)

        assertEquals(listOf(file("b.mp4")), dao.getPreviewEntity(1)?.files)
        assertEquals(listOf(1, 2), dao.selectMediaAlbumsByIds(listOf(1, 2, 3)).map { it.id }.sorted())
        assertNull(dao.getPreviewEntity(3))
    }

    // A download is removed by its file path, leaving the others.
    @Test
    fun downloadIsRemovedByPath() = runBlocking(Dispatchers.IO) {
        val dao = database.downloadPreviewDao()
        dao.upsertAll(listOf(1, 2).map { DownloadPreviewEntity(it, "/dl/$it.jpg", "$it.jpg", 1L, 0L, null) })

        dao.deleteDownloadByPath("/dl/1.jpg")

        assertEquals(listOf(2), dao.selectDownloadsByIds(listOf(1, 2)).map { it.id })
    }
}
